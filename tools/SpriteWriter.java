import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Writes one sprite entry in the engine's own format, as ASprite.Load reads it. Placeholder art:
 * every module is one solid shape of one colour per palette, optionally with a word on it.
 *
 * The entry (big-endian):
 *   u8 palettes P
 *   u16 modules, each: u16 x, u16 y, u16 w, u16 h (the module's place in the palette images)
 *   u16 frames, each: u16 count, then count times (u16 module, s16 x, s16 y, u8 flags: 1 flip x, 2 flip y)
 *   u16 anims, each: u16 count, then count times (u16 frame, u8 duration, 0 = hold)
 *   u8 font size in px (0: not a font); a font then has P times u32 text colour (ARGB)
 *   P times (u32 length, PNG): the modules' image for each palette (length 0 without modules)
 */
final class SpriteWriter
{
    private static final int ATLAS_WIDTH = 2048;
    /**
     * The gap is kept in pixels between modules, both along a shelf and between shelves.
     */
    private static final int GAP = 2;

    private static Font s_wordFont;

    private final int palettes;
    private final List<int[]> modules = new ArrayList<>();      // w, h, then one argb per palette
    private final List<String> words = new ArrayList<>();
    private final List<int[]> frames = new ArrayList<>();
    private final List<int[]> anims = new ArrayList<>();
    private int fontSize;
    private int[] fontColors;

    /** A sprite with the given number of palettes (1 or more). */
    SpriteWriter(int palettes)
    {
        this.palettes = palettes;
    }

    /** Adds a solid module of w x h in colour argb (palette p > 0 gets a shifted tint); returns its index. */
    int module(int w, int h, int argb)
    {
        return module(w, h, argb, null);
    }

    /** Adds a module with a word drawn centred on it (a button's label); returns its index. */
    int module(int w, int h, int argb, String word)
    {
        int[] colors = new int[palettes];
        for (int p = 0; p < palettes; p++)
            colors[p] = tint(argb, p);
        return module(w, h, colors, word);
    }

    /** Adds a module with one colour per palette and an optional word (null for none); returns its index. */
    int module(int w, int h, int[] argbPerPalette, String word)
    {
        int[] m = new int[2 + palettes];
        m[0] = w;
        m[1] = h;
        for (int p = 0; p < palettes; p++)
            m[2 + p] = argbPerPalette[Math.min(p, argbPerPalette.length - 1)];
        modules.add(m);
        words.add(word);
        return modules.size() - 1;
    }

    /** Adds a frame of modules, given as triples (module, x, y) relative to the frame's origin; returns its index. */
    int frame(int... moduleXY)
    {
        // Cloned so that later changes to the caller's array do not alter the frame.
        frames.add(moduleXY.clone());
        return frames.size() - 1;
    }

    /**
     * Adds an animation, given as pairs (frame, duration in game frames); returns its index.
     * The engine counts a duration unit as 1000 / GLLibConfig.sprite_animFPS = 40 ms; 0 holds the frame.
     */
    int anim(int... frameTime)
    {
        anims.add(frameTime.clone());
        return anims.size() - 1;
    }

    /** Makes this sprite a font: text drawn with the FLBM24 font at sizePx, one text colour per palette. */
    void font(int sizePx, int[] argbPerPalette)
    {
        fontSize = sizePx;
        fontColors = new int[palettes];
        for (int p = 0; p < palettes; p++)
            fontColors[p] = argbPerPalette[Math.min(p, argbPerPalette.length - 1)];
    }

    byte[] toBytes()
    {
        // Shelf packing of the modules into one image per palette.
        int[][] place = new int[modules.size()][];
        // Width and height start at 1, so the image is never zero-sized.
        int x = 0, y = 0, shelf = 0, width = 1;
        for (int i = 0; i < modules.size(); i++)
        {
            int[] m = modules.get(i);
            // The x > 0 test places a module wider than ATLAS_WIDTH alone at the start of a shelf
            // instead of opening empty shelves.
            if (x > 0 && x + m[0] > ATLAS_WIDTH)
            {
                x = 0;
                y += shelf + GAP;
                shelf = 0;
            }
            place[i] = new int[] { x, y };
            // Width includes the trailing gap. Modules 10 and 20 wide sit at x = 0 and 12, and
            // width becomes 34.
            x += m[0] + GAP;
            shelf = Math.max(shelf, m[1]);
            width = Math.max(width, x);
        }
        int height = Math.max(1, y + shelf);

        Pack.Bytes b = new Pack.Bytes();
        b.u8(palettes);
        b.u16(modules.size());
        for (int i = 0; i < modules.size(); i++)
            b.u16(place[i][0]).u16(place[i][1]).u16(modules.get(i)[0]).u16(modules.get(i)[1]);
        b.u16(frames.size());
        for (int[] f : frames)
        {
            // Integers beyond the last full triple are dropped. The flags are always 0, so nothing
            // is flipped, and negative offsets go out as two's complement s16.
            b.u16(f.length / 3);
            for (int i = 0; i + 2 < f.length; i += 3)
                b.u16(f[i]).u16(f[i + 1]).u16(f[i + 2]).u8(0);
        }
        b.u16(anims.size());
        for (int[] a : anims)
        {
            // Durations above 255 keep only their low 8 bits.
            b.u16(a.length / 2);
            for (int i = 0; i + 1 < a.length; i += 2)
                b.u16(a[i]).u8(a[i + 1]);
        }
        b.u8(fontSize);
        // Text colours appear only for a font, matching the reader's u8 size test.
        if (fontSize > 0)
            for (int c : fontColors)
                b.u32(c);
        for (int p = 0; p < palettes; p++)
        {
            byte[] png = modules.isEmpty() ? new byte[0] : png(p, place, width, height);
            b.u32(png.length).bytes(png);
        }
        return b.toByteArray();
    }

    private byte[] png(int palette, int[][] place, int width, int height)
    {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        for (int i = 0; i < modules.size(); i++)
        {
            int[] m = modules.get(i);
            int mx = place[i][0], my = place[i][1], w = m[0], h = m[1];
            Color fill = new Color(m[2 + palette], true);
            g.setColor(fill);
            g.fillRect(mx, my, w, h);
            if (w > 6 && h > 6)
            {
                // A darker edge keeps neighbouring shapes apart.
                g.setColor(new Color(fill.darker().getRGB() & 0xFFFFFF | (fill.getAlpha() << 24), true));
                // drawRect covers w + 1 by h + 1 pixels, so w - 1 keeps the edge inside the
                // module. The two rectangles make a 2 px edge.
                g.drawRect(mx, my, w - 1, h - 1);
                g.drawRect(mx + 1, my + 1, w - 3, h - 3);
            }
            String word = words.get(i);
            if (word != null && !word.isEmpty())
            {
                // The starting size is three fifths of the height, at least 8. For example, h = 40
                // gives 24.
                Font f = wordFont(word).deriveFont((float) Math.max(8, h * 3 / 5));
                FontMetrics fm = g.getFontMetrics(f);
                // The font shrinks until the word fits with 2 px on each side. At size 8 it stops,
                // and the clip cuts off any overflow.
                while (fm.stringWidth(word) > w - 4 && f.getSize() > 8)
                {
                    f = f.deriveFont((float) (f.getSize() - 1));
                    fm = g.getFontMetrics(f);
                }
                // This weights red, green and blue 0.3, 0.6 and 0.1. Yellow (255, 255, 0) gives
                // 229, so black text; blue (0, 0, 255) gives 25, so white text.
                int lum = (fill.getRed() * 3 + fill.getGreen() * 6 + fill.getBlue()) / 10;
                g.setColor(lum > 140 ? Color.BLACK : Color.WHITE);
                g.setFont(f);
                g.setClip(mx, my, w, h);
                // The line box is centred vertically, so the baseline sits at the top gap plus the
                // ascent.
                g.drawString(word, mx + (w - fm.stringWidth(word)) / 2, my + (h - fm.getHeight()) / 2 + fm.getAscent());
                g.setClip(null);
            }
        }
        g.dispose();
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        }
        catch (java.io.IOException e)
        {
            // ImageIO.write declares IOException; wrapping it keeps toBytes free of a throws
            // clause.
            throw new RuntimeException(e);
        }
    }

    /** The colour of palette p for a module whose first palette is argb: the hue turned by p fifths. */
    private static int tint(int argb, int p)
    {
        // Palette 0 keeps the given colour exactly, greys included.
        if (p == 0)
            return argb;
        float[] hsb = Color.RGBtoHSB((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, null);
        // Raising saturation and brightness to at least 0.5 makes the hue turn visible. A grey has
        // saturation 0 and would stay grey at any hue.
        float s = Math.max(hsb[1], 0.5f), v = Math.max(hsb[2], 0.5f);
        // HSBtoRGB uses only the fractional part of the hue, so palette 5 returns to the hue of
        // palette 0. Alpha comes from argb.
        return (argb & 0xFF000000) | (Color.HSBtoRGB(hsb[0] + p * 0.2f, s, v) & 0xFFFFFF);
    }

    /**
     * The words on modules use the game's font file where it has every character (it has CJK but
     * no Latin), else the logical sans-serif font.
     */
    private static Font wordFont(String word)
    {
        // Loaded once. The relative path resolves against the working directory.
        if (s_wordFont == null)
        {
            try
            {
                s_wordFont = Font.createFont(Font.TRUETYPE_FONT, new File("src/main/resources/FLBM24"));
            }
            catch (Exception e)
            {
                throw new RuntimeException("src/main/resources/FLBM24 (run the generator from the project root)", e);
            }
        }
        // canDisplayUpTo returns -1 only when every character is available. The fallback's size 12
        // is replaced later by deriveFont.
        return s_wordFont.canDisplayUpTo(word) < 0 ? s_wordFont : new Font(Font.SANS_SERIF, Font.BOLD, 12);
    }
}
