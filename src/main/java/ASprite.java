import javax.microedition.lcdui.Graphics;

public class ASprite
{
    ASprite() {
    }

    public void BuildCacheFrames(int palette,int firstFrame,int lastFrame) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void BuildCacheImages(int palette,int firstModule,int lastModule,int unused) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public boolean DoesPaletteHaveARGBCache(int palette) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public boolean DoesPaletteHaveImageCache(int palette) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void DrawNumber(Graphics g,int value,int param,int x,int y,int anchor) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void DrawPage(Graphics g,String text,int x,int y,int anchor) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void DrawPageB(Graphics g,String text,short[] wrapInfo,int x,int y,int firstLine,int maxLines,int anchor) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void DrawString(Graphics g,String text,int x,int y,int anchor) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void FreeCacheData() {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void FreeModuleImage(int palette,int module) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public int GetAnimFrame(int anim,int aframe) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public int GetCharSpacing() {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public int GetCurrentPalette() {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public static int GetCurrentStringHeight() {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public static int GetCurrentStringWidth() {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public int GetFrameHeight(int frame) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public int GetFrameWidth(int frame) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public int GetLineHeight() {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public int GetLineSpacing() {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public int GetSpaceWidth() {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void InitBitmapFontCachePool(int size) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void Load(byte[] data,int offset) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void LoadBitmapFont(String resourceName) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void ModifyPaletteAlpha(int palette,int alpha) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void ModifyPaletteAlphaUsingLastPalette(int palette) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void PaintFrame(Graphics g,int frame,int x,int y,int flags) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void PaintModule(Graphics g,int module,int x,int y,int flags) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void SetBitmapFontPalette(int[] rgbColors) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void SetCharMap(short[] map) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void SetCharSpacing(int px) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void SetCurrentPalette(int palette) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void SetLineSpacing(int px) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void SetUseCacheRGB(boolean on) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void UpdateStringSize(String text) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public short[] WraptextB(String text,int maxWidth,int maxHeight) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public int _palettes;

    public void unload() {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }
}
