import javax.microedition.lcdui.Graphics;

public class GLLibPlayer
{
    GLLibPlayer(ASprite sprite,int x,int y) {
    }

    public int GetAnim() {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public int GetFrame() {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public int GetNbFrame() {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public ASprite GetSprite() {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public boolean IsAnimOver() {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void Render() {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void SetAngle(int angle) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void SetAnim(int anim,int nbLoops) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void SetFrame(int aframe) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public void SetPos(int x,int y) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public static void Snd_Init(int nbSounds) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public static boolean Snd_IsLoaded(int soundId) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public static void Snd_LoadSound(String packName,int soundId) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public static void Snd_Play(int channel,int soundId,int loopCount,int volumePercent,int priority) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public static void Snd_SetMasterVolume(int volumePercent) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public static void Snd_Stop(int channel) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public static void Snd_UnLoadSound(int soundId) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public static void Snd_Update() {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public static void Tileset_Destroy(int layer) {
        throw new UnsupportedOperationException("Fishing: tilesets, camera, fixed point, schools and the 15 levels");
    }

    public static void Tileset_Draw(Graphics g,int layer) {
        throw new UnsupportedOperationException("Fishing: tilesets, camera, fixed point, schools and the 15 levels");
    }

    public static int Tileset_GetCameraX(int layer) {
        throw new UnsupportedOperationException("Fishing: tilesets, camera, fixed point, schools and the 15 levels");
    }

    public static int Tileset_GetCameraY(int layer) {
        throw new UnsupportedOperationException("Fishing: tilesets, camera, fixed point, schools and the 15 levels");
    }

    public static int Tileset_GetLayerHeight(int layer) {
        throw new UnsupportedOperationException("Fishing: tilesets, camera, fixed point, schools and the 15 levels");
    }

    public static int Tileset_GetLayerWidth(int layer) {
        throw new UnsupportedOperationException("Fishing: tilesets, camera, fixed point, schools and the 15 levels");
    }

    public static void Tileset_Init(int viewW,int viewH,int a,int b) {
        throw new UnsupportedOperationException("Fishing: tilesets, camera, fixed point, schools and the 15 levels");
    }

    public static void Tileset_LoadLayer(int layer,byte[] sizeData,byte[] mapData,byte[] flipData,ASprite tiles,boolean b,int i1,int i2,int i3) {
        throw new UnsupportedOperationException("Fishing: tilesets, camera, fixed point, schools and the 15 levels");
    }

    public void Update(int dtMs) {
        throw new UnsupportedOperationException("Sprites, fonts, animations and sound: ASprite and GLLibPlayer, with the boot data");
    }

    public static int s_snd_masterVolume;

    public ASprite sprite;
}
