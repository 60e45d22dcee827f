package javax.microedition.lcdui;

/**
 * The game's screen. The host reaches the protected callbacks through Display's public bridges;
 * it delivers them all on the thread that runs the frames.
 */
public abstract class Canvas
{
    protected abstract void paint(Graphics g);

    /**
     * Empty defaults: a subclass overrides only the callbacks it needs, and every other event is
     * ignored.
     */
    protected void hideNotify()
    {
    }

    protected void showNotify()
    {
    }

    protected void pointerPressed(int x, int y)
    {
    }

    protected void pointerReleased(int x, int y)
    {
    }

    protected void pointerDragged(int x, int y)
    {
    }

    protected void keyPressed(int keyCode)
    {
    }

    protected void keyReleased(int keyCode)
    {
    }
}
