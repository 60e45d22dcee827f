package javax.microedition.lcdui;

public class Graphics
{
    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;
    public static final int BASELINE = 64;

    static GraphicsCall[] getRenderCalls() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    static int getRenderCallCount() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public void setColor(int rgb) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public void fillRect(int x, int y, int w, int h) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public void drawRect(int x, int y, int w, int h) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public void setClip(int x, int y, int w, int h) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public void drawImage(Image img, int x, int y, int anchor) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public void drawString(String s, int x, int y, int anchor) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public Font getFont() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }
}
