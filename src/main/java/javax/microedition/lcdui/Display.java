package javax.microedition.lcdui;

import android.content.Context;
import android.os.Vibrator;

import javax.microedition.midlet.MIDlet;

/**
 * The device screen: it holds the current Canvas. The static call* methods are the host's public
 * bridges to the Canvas callbacks, which MIDP keeps protected.
 */
public class Display
{
    private static Display	s_display;

    private Canvas			_current;

    private Display()
    {
    }

    /** The one display of the one MIDlet. */
    public static Display getDisplay(MIDlet m)
    {
        // Made on the first call and shared after that. The MIDlet argument plays no part in which
        // display is returned.
        if (s_display == null)
        {
            s_display = new Display();
        }

        return s_display;
    }

    public void setCurrent(Canvas canvas)
    {
        // Takes effect from the next bridged callback. Setting null stops all delivery.
        _current = canvas;
    }

    /** Vibrates for ms milliseconds. */
    public void vibrate(int ms)
    {
        ((Vibrator) MIDlet.getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ms);
    }

    /**
     * Null until getDisplay has run, and while no canvas is set. In both cases every bridge below
     * drops the event without notice.
     */
    private static Canvas current()
    {
        return (s_display == null) ? null : s_display._current;
    }

    public static void callPaint(Graphics g)
    {
        // Read once into a local, so the callback reaches the canvas that was current on entry,
        // even if setCurrent runs during it.
        Canvas c = current();

        if (c != null)
        {
            c.paint(g);
        }
    }

    public static void callShowNotify()
    {
        Canvas c = current();

        if (c != null)
        {
            c.showNotify();
        }
    }

    public static void callHideNotify()
    {
        Canvas c = current();

        if (c != null)
        {
            c.hideNotify();
        }
    }

    public static void callPointerPressed(int x, int y)
    {
        Canvas c = current();

        if (c != null)
        {
            c.pointerPressed(x, y);
        }
    }

    public static void callPointerReleased(int x, int y)
    {
        Canvas c = current();

        if (c != null)
        {
            c.pointerReleased(x, y);
        }
    }

    public static void callPointerDragged(int x, int y)
    {
        Canvas c = current();

        if (c != null)
        {
            c.pointerDragged(x, y);
        }
    }

    public static void callKeyPressed(int keyCode)
    {
        Canvas c = current();

        if (c != null)
        {
            c.keyPressed(keyCode);
        }
    }

    public static void callKeyReleased(int keyCode)
    {
        Canvas c = current();

        if (c != null)
        {
            c.keyReleased(keyCode);
        }
    }
}
