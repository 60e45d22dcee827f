/**
 * Writes one sprite entry in the engine's own format, as ASprite.Load reads it. Placeholder art:
 * every module is one solid shape of one colour per palette, optionally with a word on it.
 */
final class SpriteWriter
{
    /** A sprite with the given number of palettes (1 or more). */
    SpriteWriter(int palettes)
    {
        throw new UnsupportedOperationException("SpriteWriter");
    }

    /** Adds a solid module of w x h in colour argb (palette p > 0 gets a shifted tint); returns its index. */
    int module(int w, int h, int argb)
    {
        throw new UnsupportedOperationException("SpriteWriter");
    }

    /** Adds a module with a word drawn centred on it (a button's label); returns its index. */
    int module(int w, int h, int argb, String word)
    {
        throw new UnsupportedOperationException("SpriteWriter");
    }

    /** Adds a module with one colour per palette and an optional word (null for none); returns its index. */
    int module(int w, int h, int[] argbPerPalette, String word)
    {
        throw new UnsupportedOperationException("SpriteWriter");
    }

    /** Adds a frame of modules, given as triples (module, x, y) relative to the frame's origin; returns its index. */
    int frame(int... moduleXY)
    {
        throw new UnsupportedOperationException("SpriteWriter");
    }

    /** Adds an animation, given as pairs (frame, duration in game frames); returns its index. */
    int anim(int... frameTime)
    {
        throw new UnsupportedOperationException("SpriteWriter");
    }

    /** Makes this sprite a font: text drawn with the FLBM24 font at sizePx, one text colour per palette. */
    void font(int sizePx, int[] argbPerPalette)
    {
        throw new UnsupportedOperationException("SpriteWriter");
    }

    byte[] toBytes()
    {
        throw new UnsupportedOperationException("SpriteWriter");
    }
}
