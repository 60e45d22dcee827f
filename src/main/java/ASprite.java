import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

/**
 * A sprite in the engine's own format (tools/SpriteWriter.java writes it): modules placed in one
 * PNG per palette, frames made of modules, animations made of frames. A font sprite draws its text
 * with the platform font made from the resource /FLBM24, at the size and palette colours of its
 * entry.
 */
public class ASprite
{
    /**
     * The flag bits are also the index into FLIP_TO_TRANSFORM, so only the low two bits of any
     * flags value are ever used.
     */
    static final int FLAG_FLIP_X = 1;
    static final int FLAG_FLIP_Y = 2;

    // MIDP Sprite.TRANS_* for the flip flags 0..3: none, flip x (MIRROR), flip y (MIRROR_ROT180),
    // both (ROT180)
    private static final int[] FLIP_TO_TRANSFORM = { 0, 2, 1, 3 };

    private static final String DEFAULT_FONT = "/FLBM24";

    private static Typeface s_fontFace;
    private static int s_stringWidth;
    private static int s_stringHeight;

    public int _palettes;

    private int _crtPal;

    // modules: place in the palette image and size
    private short[] _modX, _modY, _modW, _modH;

    // frames: their modules as (module, x, y, flags), and their bounding rectangles
    private short[][] _frameModules;
    private int[] _frameRect;

    // animations: (frame, duration) pairs
    private short[][] _animFrames;

    // per palette: the PNG data, pixels rewritten by the alpha calls, and the cached image
    private byte[][] _palData;
    private int[][] _palPixels;
    private int _imgW, _imgH;
    private Image[] _palImage;
    private boolean _useCacheRGB;

    // fonts
    private int _fontSize;
    private int[] _fontColors;
    private Font _font;
    private short[] _charMap;
    private int _charSpacing;
    private int _lineSpacing;

    ASprite() {
    }

    /**
     * Reads one sprite, big-endian, from offset. The layout is a palette count (u8), then modules
     * (u16 count, then x, y, w, h as u16), then frames (u16 count, then per frame a u16 module
     * count and 7 bytes per module: u16 module, s16 x, s16 y, u8 flags). Animations follow (u16
     * count, then per animation a u16 count and 3 bytes per entry: u16 frame, u8 duration). Then
     * come the font size (u8), one u32 colour per palette only when that size is non-zero, and per
     * palette a u32 length and that many PNG bytes.
     */
    public void Load(byte[] data,int offset) {
        int p = offset;
        _palettes = data[p++] & 0xFF;

        int nModules = u16(data, p);
        p += 2;
        _modX = new short[nModules];
        _modY = new short[nModules];
        _modW = new short[nModules];
        _modH = new short[nModules];
        for (int i = 0; i < nModules; i++)
        {
            _modX[i] = (short)u16(data, p);
            _modY[i] = (short)u16(data, p + 2);
            _modW[i] = (short)u16(data, p + 4);
            _modH[i] = (short)u16(data, p + 6);
            p += 8;
        }

        int nFrames = u16(data, p);
        p += 2;
        _frameModules = new short[nFrames][];
        _frameRect = new int[nFrames * 4];
        for (int f = 0; f < nFrames; f++)
        {
            int n = u16(data, p);
            p += 2;
            short[] fm = new short[n * 4];
            int x0 = 0, y0 = 0, x1 = 0, y1 = 0;
            for (int i = 0; i < n; i++)
            {
                int m = u16(data, p);
                // The short cast sign-extends, so a stored 0xFFF6 places the module at -10.
                int x = (short)u16(data, p + 2);
                int y = (short)u16(data, p + 4);
                fm[i * 4] = (short)m;
                fm[i * 4 + 1] = (short)x;
                fm[i * 4 + 2] = (short)y;
                fm[i * 4 + 3] = data[p + 6];
                p += 7;
                // The first module seeds the bounding rectangle and later ones only widen it; a
                // frame with no modules keeps 0, 0, 0, 0.
                if (i == 0 || x < x0) x0 = x;
                if (i == 0 || y < y0) y0 = y;
                // Module sizes come from the module table read above, so every module index in a
                // frame must be below the module count.
                if (i == 0 || x + _modW[m] > x1) x1 = x + _modW[m];
                if (i == 0 || y + _modH[m] > y1) y1 = y + _modH[m];
            }
            _frameModules[f] = fm;
            _frameRect[f * 4] = x0;
            _frameRect[f * 4 + 1] = y0;
            // For example, modules at x = -4 (width 10) and x = 8 (width 6) give x0 = -4, x1 = 14
            // and a width of 18.
            _frameRect[f * 4 + 2] = x1 - x0;
            _frameRect[f * 4 + 3] = y1 - y0;
        }

        int nAnims = u16(data, p);
        p += 2;
        _animFrames = new short[nAnims][];
        for (int a = 0; a < nAnims; a++)
        {
            int n = u16(data, p);
            p += 2;
            short[] af = new short[n * 2];
            for (int i = 0; i < n; i++)
            {
                af[i * 2] = (short)u16(data, p);
                af[i * 2 + 1] = (short)(data[p + 2] & 0xFF);
                p += 3;
            }
            _animFrames[a] = af;
        }

        // A size of 0 marks a sprite that is not a font; no colours are stored then, and
        // _fontColors stays null until SetBitmapFontPalette.
        _fontSize = data[p++] & 0xFF;
        if (_fontSize > 0)
        {
            _fontColors = new int[_palettes];
            for (int i = 0; i < _palettes; i++)
            {
                _fontColors[i] = (u16(data, p) << 16) | u16(data, p + 2);
                p += 4;
            }
        }

        _palData = new byte[_palettes][];
        _palPixels = new int[_palettes][];
        _palImage = new Image[_palettes];
        for (int i = 0; i < _palettes; i++)
        {
            // A length of 0 leaves that palette without PNG data, so no image can ever be built
            // for it.
            int len = (u16(data, p) << 16) | u16(data, p + 2);
            p += 4;
            if (len > 0)
            {
                _palData[i] = new byte[len];
                System.arraycopy(data, p, _palData[i], 0, len);
            }
            p += len;
        }
        // Palette 0 is current after every Load.
        _crtPal = 0;
    }

    private static int u16(byte[] data, int p) {
        // Unsigned, 0..65535; callers that need a signed value cast the result to short.
        return ((data[p] & 0xFF) << 8) | (data[p + 1] & 0xFF);
    }

    //--------------------------------------------------------------------------------------------
    // Caches
    //--------------------------------------------------------------------------------------------

    public void SetUseCacheRGB(boolean on) {
        // Only changes which of the two DoesPaletteHave... queries answers true; images are built
        // the same way either way.
        _useCacheRGB = on;
    }

    /**
     * Pixels that are fully transparent stay so; every other pixel gets the new alpha. For
     * example, alpha 128 turns 0xFF112233 into 0x80112233.
     */
    public void ModifyPaletteAlpha(int palette,int alpha) {
        int[] px = GetPalettePixels(palette);
        if (px == null)
            return;
        for (int i = 0; i < px.length; i++)
        {
            if ((px[i] >>> 24) != 0)
                px[i] = (px[i] & 0xFFFFFF) | ((alpha & 0xFF) << 24);
        }
        // Dropping the image makes the next draw rebuild it from the edited pixels, which
        // BuildCacheImages prefers over the PNG.
        _palImage[palette] = null;
    }

    /** The last palette is an alpha mask: its red channel becomes the alpha of palette `palette`. */
    public void ModifyPaletteAlphaUsingLastPalette(int palette) {
        int[] px = GetPalettePixels(palette);
        int[] mask = GetPalettePixels(_palettes - 1);
        if (px == null || mask == null)
            return;
        for (int i = 0; i < px.length; i++)
            px[i] = (px[i] & 0xFFFFFF) | ((mask[i] >> 16 & 0xFF) << 24);
        _palImage[palette] = null;
    }

    /**
     * Decodes once and keeps the pixels. _imgW and _imgH are shared by all palettes, so every
     * palette image is taken to be the same size. Returns null when the palette has no PNG data.
     */
    private int[] GetPalettePixels(int palette) {
        if (_palPixels[palette] == null && _palData[palette] != null)
        {
            Bitmap bmp = BitmapFactory.decodeByteArray(_palData[palette], 0, _palData[palette].length);
            _imgW = bmp.getWidth();
            _imgH = bmp.getHeight();
            _palPixels[palette] = new int[_imgW * _imgH];
            bmp.getPixels(_palPixels[palette], 0, _imgW, 0, 0, _imgW, _imgH);
            // The pixels have already been copied out, so the bitmap's memory can be freed at
            // once.
            bmp.recycle();
        }
        return _palPixels[palette];
    }

    /** Decodes the modules of a palette into one cached image; lastModule -1 means all of them. */
    public void BuildCacheImages(int palette,int firstModule,int lastModule,int unused) {
        // The whole palette is one image, so the module range does not narrow what is built.
        if (palette >= _palettes || _palImage[palette] != null)
            return;
        // Pixels come first so that alpha edits win over the original PNG.
        if (_palPixels[palette] != null)
            _palImage[palette] = Image.createRGBImage(_palPixels[palette], _imgW, _imgH, true);
        else if (_palData[palette] != null)
            _palImage[palette] = Image.createImage(_palData[palette], 0, _palData[palette].length);
    }

    /** Frames are drawn from the module images, so caching frames builds those. */
    public void BuildCacheFrames(int palette,int firstFrame,int lastFrame) {
        BuildCacheImages(palette, 0, -1, -1);
    }

    /**
     * Source data is dropped only where an image exists. After that, an image that is freed again
     * cannot be rebuilt until the next Load.
     */
    public void FreeCacheData() {
        for (int i = 0; i < _palettes; i++)
        {
            if (_palImage[i] != null)
            {
                _palData[i] = null;
                _palPixels[i] = null;
            }
        }
    }

    public boolean DoesPaletteHaveImageCache(int palette) {
        // This and DoesPaletteHaveARGBCache never both answer true; _useCacheRGB picks which one
        // can.
        return !_useCacheRGB && palette < _palettes && _palImage[palette] != null;
    }

    public boolean DoesPaletteHaveARGBCache(int palette) {
        return _useCacheRGB && palette < _palettes && _palImage[palette] != null;
    }

    /** All modules of a palette share one image, so any module frees the palette's image. */
    public void FreeModuleImage(int palette,int module) {
        if (palette < _palettes)
            _palImage[palette] = null;
    }

    /**
     * Module, frame and animation tables, and the shared font face, are kept. Drawing does nothing
     * until Load supplies image data again.
     */
    public void unload() {
        _palData = new byte[_palettes][];
        _palPixels = new int[_palettes][];
        _palImage = new Image[_palettes];
        _font = null;
        _charMap = null;
    }

    //--------------------------------------------------------------------------------------------
    // Frames, modules, animations, palettes
    //--------------------------------------------------------------------------------------------

    /** Draws frame `frame` with its origin at (x,y); flags 1 and 2 flip it in x and y. */
    public void PaintFrame(Graphics g,int frame,int x,int y,int flags) {
        PaintFrame(g, frame, x, y, flags, 0);
    }

    /** PaintFrame turned by angle (Trigonometry units: 256 a turn, clockwise on screen) about (x,y). */
    void PaintFrame(Graphics g,int frame,int x,int y,int flags,int angle) {
        short[] fm = _frameModules[frame];
        for (int i = 0; i < fm.length; i += 4)
        {
            int m = fm[i];
            // The frame's flags are XORed with the module's own, so a flipped module in a flipped
            // frame comes out unflipped.
            int f = (fm[i + 3] ^ flags) & 3;
            // Flipping mirrors the module about the frame origin: a module at x = 4 with width 10
            // ends up spanning -14..-4.
            int mx = (flags & FLAG_FLIP_X) != 0 ? -fm[i + 1] - _modW[m] : fm[i + 1];
            int my = (flags & FLAG_FLIP_Y) != 0 ? -fm[i + 2] - _modH[m] : fm[i + 2];
            if (angle == 0)
            {
                PaintModule(g, m, x + mx, y + my, f);
            }
            else
            {
                Image img = PaletteImage();
                if (img != null)
                    g.drawRegion(img, _modX[m], _modY[m], _modW[m], _modH[m], FLIP_TO_TRANSFORM[f], x, y, mx, my, -2 * angle);
            }
        }
    }

    /** Draws module `module` with its top-left corner at (x,y), in the current palette. */
    public void PaintModule(Graphics g,int module,int x,int y,int flags) {
        // With no image (no PNG, or data freed) the module is skipped silently.
        Image img = PaletteImage();
        if (img == null)
            return;
        g.drawRegion(img, _modX[module], _modY[module], _modW[module], _modH[module],
                FLIP_TO_TRANSFORM[flags & 3], x, y, Graphics.TOP | Graphics.LEFT);
    }

    /** The current palette's image, built on first use; null if it cannot be. */
    private Image PaletteImage() {
        if (_palImage[_crtPal] == null)
            BuildCacheImages(_crtPal, 0, -1, -1);
        return _palImage[_crtPal];
    }

    public int GetFrameWidth(int frame) {
        return _frameRect[frame * 4 + 2];
    }

    public int GetFrameHeight(int frame) {
        return _frameRect[frame * 4 + 3];
    }

    public int GetAnimFrame(int anim,int aframe) {
        return _animFrames[anim][aframe * 2];
    }

    int GetAFrames(int anim) {
        return _animFrames[anim].length / 2;
    }

    int GetAFrameTime(int anim,int aframe) {
        return _animFrames[anim][aframe * 2 + 1];
    }

    public void SetCurrentPalette(int palette) {
        // Not range-checked; a palette index past the count fails on the next draw.
        _crtPal = palette;
    }

    public int GetCurrentPalette() {
        return _crtPal;
    }

    //--------------------------------------------------------------------------------------------
    // Fonts and text
    //--------------------------------------------------------------------------------------------

    public void SetCharMap(short[] map) {
        _charMap = map;
    }

    /**
     * The font file is a TrueType font: it is copied once from the classpath into the cache
     * directory, where Typeface can read it.
     */
    public void LoadBitmapFont(String resourceName) {
        // The face is static, so the file is copied once per process for all sprites, and a later
        // resourceName has no effect.
        if (s_fontFace != null)
            return;
        // Named by the last path component of the resource, so "/FLBM24" becomes the file
        // "FLBM24".
        File file = new File(MIDlet.getContext().getCacheDir(), resourceName.substring(resourceName.lastIndexOf('/') + 1));
        try
        {
            InputStream in = ASprite.class.getResourceAsStream(resourceName);
            OutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
            out.close();
            in.close();
        }
        catch (java.io.IOException e)
        {
            // Any I/O failure is rethrown unchecked from the first font use.
            throw new RuntimeException(e);
        }
        s_fontFace = Typeface.createFromFile(file);
    }

    /** Palette i of the font then draws in colour rgbColors[i] (0xRRGGBB). */
    public void SetBitmapFontPalette(int[] rgbColors) {
        // The array is kept, not copied, so later changes to it show in the next draw.
        _fontColors = rgbColors;
    }

    /** The platform font caches its own glyphs. */
    public void InitBitmapFontCachePool(int size) {
    }

    public void SetCharSpacing(int px) {
        _charSpacing = px;
    }

    public int GetCharSpacing() {
        return _charSpacing;
    }

    public void SetLineSpacing(int px) {
        _lineSpacing = px;
    }

    public int GetLineSpacing() {
        return _lineSpacing;
    }

    private Font GetFont() {
        if (_font == null)
        {
            LoadBitmapFont(DEFAULT_FONT);
            // Built once per sprite at the size from Load, then reused.
            _font = Font.getFont(s_fontFace, _fontSize);
        }
        return _font;
    }

    public int GetLineHeight() {
        return GetFont().getHeight();
    }

    public int GetSpaceWidth() {
        return GetFont().stringWidth(" ");
    }

    /** A backslash followed by a digit switches the palette (the text colour) from there on. */
    private static boolean IsEscape(String s,int i,int end) {
        // A backslash at the end of the range, or one before a non-digit, is plain text. The digit
        // selects palette 0..9.
        return s.charAt(i) == '\\' && i + 1 < end && s.charAt(i + 1) >= '0' && s.charAt(i + 1) <= '9';
    }

    /** Width of s[start,end) without its palette escapes. */
    private int LineWidth(String s,int start,int end) {
        Font font = GetFont();
        int w = 0;
        int seg = start;
        for (int i = start; i < end; i++)
        {
            if (IsEscape(s, i, end))
            {
                // The two escape characters take no width: for "ab\1cd" the width is that of "ab"
                // plus that of "cd".
                w += font.substringWidth(s, seg, i - seg);
                seg = i + 2;
                i++;
            }
        }
        return w + font.substringWidth(s, seg, end - seg);
    }

    /**
     * Draws the lines given as (start, end) pairs of `lines`, from index first, n lines, as one
     * block anchored at (x,y); each line is placed by the horizontal part of the anchor.
     */
    private void DrawLines(Graphics g,String s,short[] lines,int first,int n,int x,int y,int anchor) {
        Font font = GetFont();
        int pitch = font.getHeight() + _lineSpacing;
        // Spacing falls only between lines. For example, 3 lines of height 20 with spacing 4 give
        // 3 * 24 - 4 = 68.
        int blockH = n * pitch - _lineSpacing;
        if ((anchor & Graphics.BOTTOM) != 0)
            y -= blockH;
        else if ((anchor & Graphics.VCENTER) != 0)
            y -= blockH >> 1;
        else if ((anchor & Graphics.BASELINE) != 0)
            y -= font.getBaselinePosition();

        Font oldFont = g.getFont();
        int oldColor = g.getColor();
        g.setFont(font);
        // An escape's palette carries on into the following lines of the same call, but _crtPal
        // itself never changes.
        int pal = _crtPal;
        for (int l = first; l < first + n; l++)
        {
            int start = lines[l * 2], end = lines[l * 2 + 1];
            int lx = x;
            if ((anchor & Graphics.RIGHT) != 0)
                lx -= LineWidth(s, start, end);
            else if ((anchor & Graphics.HCENTER) != 0)
                lx -= LineWidth(s, start, end) >> 1;
            int seg = start;
            // i runs up to end inclusive so the last segment is flushed.
            for (int i = start; i <= end; i++)
            {
                boolean esc = i < end && IsEscape(s, i, end);
                if (esc || i == end)
                {
                    if (i > seg)
                    {
                        String part = s.substring(seg, i);
                        // The palette from an escape must be below the length of _fontColors.
                        g.setColor(_fontColors[pal]);
                        g.drawString(part, lx, y, Graphics.TOP | Graphics.LEFT);
                        lx += font.stringWidth(part);
                    }
                    if (esc)
                    {
                        pal = s.charAt(i + 1) - '0';
                        seg = i + 2;
                        i++;
                    }
                }
            }
            y += pitch;
        }
        // The caller's colour and font are restored.
        g.setColor(oldColor);
        g.setFont(oldFont);
    }

    /** The lines of s as split by '\n', as (start, end) pairs. */
    private static short[] SplitLines(String s) {
        // Lines = newlines + 1, so an empty string gives one empty line and a trailing '\n' gives
        // a trailing empty line.
        int n = 1;
        for (int i = 0; i < s.length(); i++)
            if (s.charAt(i) == '\n')
                n++;
        short[] lines = new short[n * 2];
        int l = 0, start = 0;
        for (int i = 0; i <= s.length(); i++)
        {
            if (i == s.length() || s.charAt(i) == '\n')
            {
                // Ends are exclusive and leave out the '\n'.
                lines[l++] = (short)start;
                lines[l++] = (short)i;
                start = i + 1;
            }
        }
        return lines;
    }

    public void DrawString(Graphics g,String text,int x,int y,int anchor) {
        short[] lines = SplitLines(text);
        DrawLines(g, text, lines, 0, lines.length / 2, x, y, anchor);
    }

    public void DrawPage(Graphics g,String text,int x,int y,int anchor) {
        DrawString(g, text, x, y, anchor);
    }

    public void DrawNumber(Graphics g,int value,int param,int x,int y,int anchor) {
        DrawString(g, Integer.toString(value), x, y, anchor);
    }

    /** Stores the size of text drawn with this font, read through GetCurrentStringWidth/Height. */
    public void UpdateStringSize(String text) {
        // The result is static, so the last call on any sprite wins. The height follows the same
        // formula as the block height in DrawLines.
        short[] lines = SplitLines(text);
        int w = 0;
        for (int l = 0; l < lines.length; l += 2)
            w = Math.max(w, LineWidth(text, lines[l], lines[l + 1]));
        s_stringWidth = w;
        s_stringHeight = (lines.length / 2) * (GetLineHeight() + _lineSpacing) - _lineSpacing;
    }

    public static int GetCurrentStringWidth() {
        return s_stringWidth;
    }

    public static int GetCurrentStringHeight() {
        return s_stringHeight;
    }

    /**
     * Wraps text into lines of at most maxWidth px, breaking at '\n', else after the last space
     * that fits, else between characters. Returns [0] = line count, then (start, end) per line,
     * at most GLLibConfig.MAX_WRAP_TEXT_INFO shorts in all.
     */
    public short[] WraptextB(String text,int maxWidth,int maxHeight) {
        // For example, MAX_WRAP_TEXT_INFO = 201 allows 100 lines; lines past that are dropped.
        int maxLines = (GLLibConfig.MAX_WRAP_TEXT_INFO - 1) / 2;
        short[] info = new short[1 + maxLines * 2];
        int n = 0;
        int len = text.length();
        int pos = 0;
        // pos may equal len, so a text ending in '\n' gets a final empty line and an empty text
        // gives one empty line.
        while (pos <= len && n < maxLines)
        {
            int para = text.indexOf('\n', pos);
            if (para < 0)
                para = len;
            int end = pos;
            int lastSpace = -1;
            // the longest run from pos that fits; an escape is never split
            while (end < para)
            {
                int next = IsEscape(text, end, para) ? end + 2 : end + 1;
                // The end > pos test always lets one character (or escape) through, even when it
                // is wider than maxWidth, so every pass moves forward.
                if (end > pos && LineWidth(text, pos, next) > maxWidth)
                    break;
                if (text.charAt(end) == ' ')
                    lastSpace = end;
                end = next;
            }
            // Mid-word, the break moves back to the last space; lastSpace > pos keeps a line that
            // starts with a space from coming out empty.
            if (end < para && text.charAt(end) != ' ' && lastSpace > pos)
                end = lastSpace;
            info[1 + n * 2] = (short)pos;
            info[2 + n * 2] = (short)end;
            n++;
            // At the end of a paragraph the '\n' is skipped; otherwise the spaces at the start of
            // the next line are.
            if (end >= para)
                pos = para + 1;
            else
            {
                pos = end;
                while (pos < para && text.charAt(pos) == ' ')
                    pos++;
            }
        }
        info[0] = (short)n;
        // The result is trimmed so that its length matches the line count in [0].
        short[] result = new short[1 + n * 2];
        System.arraycopy(info, 0, result, 0, result.length);
        return result;
    }

    /** Draws lines firstLine .. firstLine + maxLines - 1 of a text wrapped by WraptextB. */
    public void DrawPageB(Graphics g,String text,short[] wrapInfo,int x,int y,int firstLine,int maxLines,int anchor) {
        // This is zero or negative when firstLine is at or past the last line.
        int n = Math.min(wrapInfo[0] - firstLine, maxLines);
        if (n <= 0)
            return;
        // The count is stripped so that DrawLines can index pairs from 0; firstLine is then
        // applied there.
        short[] lines = new short[wrapInfo[0] * 2];
        System.arraycopy(wrapInfo, 1, lines, 0, lines.length);
        DrawLines(g, text, lines, firstLine, n, x, y, anchor);
    }
}
