package javax.microedition.lcdui;

public abstract class Canvas
{
    protected abstract void paint(Graphics g);

    protected void hideNotify() {
    }

    protected void showNotify() {
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void pointerReleased(int x, int y) {
    }

    protected void pointerDragged(int x, int y) {
    }
}
