import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

/**
 * The boot data: loading bar (/18), logo (/5), fonts (/2, /3), the bubbles (/8[5]) and the two
 * menu fish (/9[0], /9[1]), the sounds' MIME types (/0) and tones (/4), and the images s, 1t2, 2t3.
 * Placeholders: solid shapes in colours that tell things apart, short generated WAV tones.
 */
final class GenSprites
{
    static void run(File out) throws Exception
    {
        Pack.get("/18").set(0, loadingBar());
        Pack.get("/5").set(0, logo());
        fonts();
        // Entry 5 of /8 is the one gameplaySprites leaves out.
        Pack.get("/8").set(5, bubbles());
        Pack.get("/9").set(0, fish(0xFFF08C28, 90, 44));
        Pack.get("/9").set(1, fish(0xFF8A5CE6, 120, 56));
        sounds();
        images(out);
    }

    /** 23 frames: 0..21 the bar filled with 0..21 blocks, 22 the load box; anim 0 shows 0..20. */
    static byte[] loadingBar()
    {
        SpriteWriter s = new SpriteWriter(1);
        int back = s.module(506, 30, 0xFF1C2B4A);
        int block = s.module(22, 22, 0xFF5CD65C);
        int box = s.module(440, 240, 0xC0102848);
        // Frame k holds the back plus k blocks. Block 20 starts at x 230 and ends at 252, inside
        // the back's -253..253.
        for (int k = 0; k <= 21; k++)
        {
            // One (module, x, y) triple for the back plus one for each block.
            int[] mxy = new int[3 + k * 3];
            mxy[0] = back;
            mxy[1] = -253;
            mxy[2] = -15;
            for (int i = 0; i < k; i++)
            {
                mxy[3 + i * 3] = block;
                mxy[4 + i * 3] = -250 + i * 24;
                mxy[5 + i * 3] = -11;
            }
            s.frame(mxy);
        }
        s.frame(box, -220, -120);
        // Frames 0..20, one tick each; the full bar (frame 21) and the box (22) are not in the
        // anim.
        int[] anim = new int[21 * 2];
        for (int i = 0; i < 21; i++)
        {
            anim[i * 2] = i;
            anim[i * 2 + 1] = 1;
        }
        s.anim(anim);
        return s.toBytes();
    }

    /** One frame centred on its origin (drawn at the centre of a white screen). */
    static byte[] logo()
    {
        SpriteWriter s = new SpriteWriter(1);
        int m = s.module(360, 140, 0xFFE8641E, "LOGO");
        s.frame(m, -180, -70);
        return s.toBytes();
    }

    /**
     * Fonts: /2[0] the big font (24 px; its palettes are replaced by SetBitmapFontPalette), /2[1]
     * the small font (18 px), /3[0] the art font for numbers (30 px). A char map lists the
     * characters of a font's glyphs in glyph order.
     */
    static void fonts()
    {
        SpriteWriter big = new SpriteWriter(3);
        big.font(24, new int[] { 0xFFFFFECA, 0xFF5D503D, 0xFF00F0FF });
        Pack.get("/2").set(0, big.toBytes());

        SpriteWriter small = new SpriteWriter(3);
        small.font(18, new int[] { 0xFFFFFFFF, 0xFFFFE060, 0xFF202020 });
        Pack.get("/2").set(1, small.toBytes());

        // Characters 32..126: 95 glyphs for the printable ASCII range.
        int[] ascii = new int[127 - 32];
        for (int i = 0; i < ascii.length; i++)
            ascii[i] = 32 + i;
        Pack.get("/2").set(2, Pack.array(1, ascii));

        SpriteWriter art = new SpriteWriter(1);
        art.font(30, new int[] { 0xFFFFD040 });
        Pack.get("/3").set(0, art.toBytes());

        // The art font's glyphs are these characters in this order; the map must match the glyph
        // order.
        String glyphs = "0123456789:./-";
        int[] map = new int[glyphs.length()];
        for (int i = 0; i < map.length; i++)
            map[i] = glyphs.charAt(i);
        Pack.get("/3").set(1, Pack.array(1, map));
    }

    /**
     * Bubbles (SHUI_PAO): six animations of a small group of bubbles rising from the origin, each
     * group its own size and colour. The menu plays 0..2, the world's effects 0..5.
     */
    static byte[] bubbles()
    {
        SpriteWriter s = new SpriteWriter(1);
        int[] colors = { 0xC0A0E8FF, 0xC080D0F0, 0xC0C8F0FF, 0xC070F0D0, 0xC0B0C0FF, 0xC0E0FFFF };
        int steps = 6;
        for (int a = 0; a < 6; a++)
        {
            // Group a uses bubbles of 8 + 2a px, from 8 to 18.
            int size = 8 + a * 2;
            int m = s.module(size, size, colors[a]);
            int small = s.module(size / 2, size / 2, colors[a]);
            int first = -1;
            for (int j = 0; j < steps; j++)
            {
                int rise = j * 14;
                // Each step lifts the group 14 px, to 70 px at the last step. Odd steps shift the
                // bubbles sideways to give a wobble.
                int f = s.frame(m, -size / 2 + (j % 2) * 3, -size - rise,
                        small, size / 2 + 2, -size / 2 - rise - 10,
                        small, -size - 2 + (j % 2) * 2, -rise - 24);
                // Frames are built one after another, so the group's frames are first .. first +
                // steps - 1.
                if (first < 0)
                    first = f;
            }
            int[] anim = new int[steps * 2];
            for (int j = 0; j < steps; j++)
            {
                anim[j * 2] = first + j;
                anim[j * 2 + 1] = 3;
            }
            s.anim(anim);
        }
        return s.toBytes();
    }

    /**
     * A fish of w x h (body) centred on its origin, anims 0..7: SWIM L/R, TURN L/R, FISHED L/R,
     * BITING L/R. It faces left in the L anims (eye and mouth on the left, tail on the right);
     * the R anims are the mirror image. Fished: hanging head up; biting: the mouth opens.
     */
    static byte[] fish(int color, int w, int h)
    {
        SpriteWriter s = new SpriteWriter(1);
        int body = s.module(w, h, color);
        int tail = s.module(h / 2, h * 3 / 4, darker(color));
        int tailBeat = s.module(h / 2, h / 2, darker(color));
        int eye = s.module(8, 8, 0xFF101010);
        int mouth = s.module(12, h / 3, 0xFFC01830);
        int narrow = s.module(w / 3, h, darker(color));
        int hung = s.module(h, w, color);
        int hungTail = s.module(h * 3 / 4, h / 2, darker(color));

        // left-facing layouts as (module, x, y) triples
        int[][] left = {
            { body, -w / 2, -h / 2, tail, w / 2, -h * 3 / 8, eye, -w / 2 + 10, -h / 4 },                   // swim a
            { body, -w / 2, -h / 2, tailBeat, w / 2, -h / 4, eye, -w / 2 + 10, -h / 4 },                   // swim b
            { narrow, -w / 6, -h / 2, eye, -w / 6 + 2, -h / 4 },                                              // turn
            { hung, -h / 2, -w / 2, hungTail, -h * 3 / 8, w / 2, eye, -h / 4, -w / 2 + 10 },                // fished a
            { hung, -h / 2 + 4, -w / 2, hungTail, -h * 3 / 8 + 8, w / 2, eye, -h / 4 + 4, -w / 2 + 10 },    // fished b
            { body, -w / 2, -h / 2, tail, w / 2, -h * 3 / 8, eye, -w / 2 + 10, -h / 4, mouth, -w / 2 - 6, -h / 6 }, // bite a
            { body, -w / 2 + 4, -h / 2, tailBeat, w / 2 + 4, -h / 4, eye, -w / 2 + 14, -h / 4 },          // bite b
        };
        // Indexed by module index. It holds only while the eight modules above are the first built
        // by this writer, in this order: body 0, tail 1, tailBeat 2, eye 3, mouth 4, narrow 5,
        // hung 6, hungTail 7.
        int[] widths = { w, h / 2, h / 2, 8, 12, w / 3, h, h * 3 / 4 };   // of the modules above
        int[] fl = new int[left.length];
        int[] fr = new int[left.length];
        for (int i = 0; i < left.length; i++)
            fl[i] = s.frame(left[i]);
        for (int i = 0; i < left.length; i++)
            fr[i] = s.frame(mirror(left[i], widths));

        s.anim(fl[0], 4, fl[1], 4);                  // 0 swim left
        s.anim(fr[0], 4, fr[1], 4);                  // 1 swim right
        s.anim(fr[0], 2, fr[2], 3, fl[0], 2);        // 2 turn left
        s.anim(fl[0], 2, fl[2], 3, fr[0], 2);        // 3 turn right
        s.anim(fl[3], 3, fl[4], 3);                  // 4 fished left
        s.anim(fr[3], 3, fr[4], 3);                  // 5 fished right
        s.anim(fl[5], 3, fl[6], 3);                  // 6 biting left
        s.anim(fr[5], 3, fr[6], 3);                  // 7 biting right
        return s.toBytes();
    }

    /** The (module, x, y) triples mirrored about the origin's vertical axis. */
    private static int[] mirror(int[] mxy, int[] widths)
    {
        int[] r = mxy.clone();
        for (int i = 0; i < r.length; i += 3)
            r[i + 1] = -mxy[i + 1] - widths[mxy[i]];
        return r;
    }

    private static int darker(int argb)
    {
        // Color(int) drops the alpha byte, so the original alpha is put back around the darkened
        // RGB.
        return (argb & 0xFF000000) | (new Color(argb).darker().getRGB() & 0xFFFFFF);
    }

    /**
     * /0: entry i is the MIME type of sound i (GLLib.Pack_LoadMIME); /4: entry i is sound i, a
     * WAV file. 0..2 are the music loops, 3..12 the effects (DATA.SOUND_*).
     */
    static void sounds()
    {
        int[][] notes = {
            { 523, 659, 784, 659 },   // 0 music 1
            { 440, 554, 659, 554 },   // 1 music 2
            { 392, 494, 587, 494 },   // 2 music 3
            { 880 },                  // 3 fish out of the water
            { 330 },                  // 4 hook in the water
            { 660, 990 },             // 5 throw rod
            { 1200 },                 // 6 throw line
            { 260 },                  // 7 drop in the water
            { 740 },                  // 8 accept line
            { 110, 90 },              // 9 bomb
            { 500, 400 },             // 10 roll to boat
            { 523, 659, 784, 1047 },  // 11 win
            { 1000 },                 // 12 menu touch
        };
        for (int i = 0; i < notes.length; i++)
        {
            Pack.get("/0").set(i, "audio/x-wav".getBytes(StandardCharsets.UTF_8));
            // Music notes last 300 ms, effect notes 90 ms.
            Pack.get("/4").set(i, wav(notes[i], i < 3 ? 300 : 90));
        }
    }

    /** A mono 16-bit 11025 Hz WAV of the notes, each noteMs long, with short fades. */
    static byte[] wav(int[] notesHz, int noteMs)
    {
        int rate = 11025;
        // Samples per note: 11025 * 300 / 1000 = 3307, or 992 for 90 ms.
        int perNote = rate * noteMs / 1000;
        int n = perNote * notesHz.length;
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int k = 0; k < notesHz.length; k++)
        {
            for (int i = 0; i < perNote; i++)
            {
                // Ramps over 110 samples (10 ms) at both ends of each note, so notes start and
                // stop without a click.
                double env = Math.min(1.0, Math.min(i, perNote - i) / (rate * 0.01));
                // A peak of 8000 stays well inside the signed 16-bit range.
                int v = (int) (Math.sin(2 * Math.PI * notesHz[k] * i / rate) * 8000 * env);
                // Samples are written little-endian, low byte first, as WAV requires.
                pcm.write(v & 0xFF);
                pcm.write((v >> 8) & 0xFF);
            }
        }
        byte[] data = pcm.toByteArray();
        ByteArrayOutputStream w = new ByteArrayOutputStream();
        w.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        // RIFF size = 4 ("WAVE") + 24 (fmt chunk) + 8 (data header) + data.
        le32(w, 36 + data.length);
        w.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le32(w, 16);
        le16(w, 1);           // PCM
        le16(w, 1);           // mono
        le32(w, rate);
        // Byte rate and block align for mono 16-bit: 2 bytes per sample.
        le32(w, rate * 2);
        le16(w, 2);
        le16(w, 16);
        w.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        // n * 2 equals data.length: two bytes for each of the n samples.
        le32(w, n * 2);
        w.writeBytes(data);
        return w.toByteArray();
    }

    private static void le16(ByteArrayOutputStream w, int v)
    {
        w.write(v & 0xFF);
        w.write((v >> 8) & 0xFF);
    }

    private static void le32(ByteArrayOutputStream w, int v)
    {
        le16(w, v);
        // >>> 16 takes the upper half without sign extension.
        le16(w, v >>> 16);
    }

    /** The splash (854x480) and the two level-band pictures drawn on the hook-init screen. */
    static void images(File out) throws Exception
    {
        BufferedImage splash = new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = splash.createGraphics();
        g.setColor(new Color(0x6EC6F0));
        g.fillRect(0, 0, 854, 200);
        g.setColor(new Color(0x1E5A96));
        g.fillRect(0, 200, 854, 280);
        g.setColor(new Color(0xE8D49A));
        g.fillRect(0, 440, 854, 40);
        g.setColor(new Color(0xFFD040));
        g.fillOval(680, 40, 100, 100);
        g.setColor(new Color(0xF08C28));
        g.fillRect(280, 250, 120, 50);
        g.setColor(new Color(0x8A5CE6));
        g.fillRect(470, 300, 140, 60);
        g.dispose();
        Pack.write(new File(out, "s.png"), png(splash));
        Pack.write(new File(out, "1t2.png"), png(band("1 > 2", 0x3C9650)));
        Pack.write(new File(out, "2t3.png"), png(band("2 > 3", 0xC8643C)));
    }

    private static BufferedImage band(String word, int rgb)
    {
        BufferedImage img = new BufferedImage(400, 160, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 400, 160);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        FontMetrics fm = g.getFontMetrics();
        // Centres the text: the box top is (160 - height) / 2, and the baseline sits one ascent
        // below it.
        g.drawString(word, (400 - fm.stringWidth(word)) / 2, (160 - fm.getHeight()) / 2 + fm.getAscent());
        g.dispose();
        return img;
    }

    private static byte[] png(BufferedImage img) throws Exception
    {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }
}
