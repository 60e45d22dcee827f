package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A platform font at a pixel size, measured and drawn with one Android Paint. The Paint is made on
 * first use, since it needs the Android runtime.
 */
public class Font
{
    /** Pixel size of the default font. */
    private static final int	DEFAULT_SIZE = 20;

    private static Font			s_defaultFont;

    private final Typeface		_face;
    private final int			_size;
    private Paint				_paint;

    private Font(Typeface face, int sizePx)
    {
        _face = face;
        _size = sizePx;
    }

    public static Font getDefaultFont()
    {
        if (s_defaultFont == null)
        {
            // One shared instance. Every beginFrame resets to this same Font, so its Paint is
            // built only once.
            s_defaultFont = new Font(null, DEFAULT_SIZE);
        }

        return s_defaultFont;
    }

    /** The font made from face (null: the system default) at sizePx pixels. */
    public static Font getFont(Typeface face, int sizePx)
    {
        // Not cached: each call makes a new Font that builds its own Paint.
        return new Font(face, sizePx);
    }

    /** Line height: from the highest ascent to the lowest descent. */
    public int getHeight()
    {
        Paint.FontMetricsInt fm = getPaint().getFontMetricsInt();
        // Android gives ascent as a negative number, so this adds both extents. For example,
        // ascent -15 and descent 4 give 19.
        return fm.descent - fm.ascent;
    }

    public int stringWidth(String s)
    {
        return substringWidth(s, 0, s.length());
    }

    /** Width of s[offset, offset+len). */
    public int substringWidth(String s, int offset, int len)
    {
        // Rounded up so the text fits in the measured width. For example, 12.3 px gives 13.
        return (int) Math.ceil(getPaint().measureText(s, offset, offset + len));
    }

    /** Distance from the top of the line to the baseline. */
    public int getBaselinePosition()
    {
        return -getPaint().getFontMetricsInt().ascent;
    }

    Paint getPaint()
    {
        if (_paint == null)
        {
            _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            _paint.setTypeface(_face == null ? Typeface.DEFAULT : _face);
            _paint.setTextSize(_size);
            _paint.setTextAlign(Paint.Align.LEFT);
        }

        return _paint;
    }
}
