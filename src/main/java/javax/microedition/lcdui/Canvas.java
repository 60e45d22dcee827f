package javax.microedition.lcdui;

/**
 * The game's screen. The host reaches the protected callbacks through Display's public bridges;
 * it delivers them all on the thread that runs the frames.
 */
public abstract class Canvas
{
    protected abstract void paint(Graphics g);

    /** The logical screen the game is laid out for (GLLibConfig's); the host scales to it. */
    public int getWidth()
    {
        return 854;
    }

    public int getHeight()
    {
        return 480;
    }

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
