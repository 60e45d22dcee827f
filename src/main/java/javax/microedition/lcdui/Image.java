package javax.microedition.lcdui;

import javax.microedition.khronos.opengles.GL10;

public class Image
{
    int _txShiftX;
    int _txShiftY;

    public static Image createImage(String name) throws java.io.IOException {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public static Image createRGBImage(int[] argb, int w, int h, boolean processAlpha) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public int getWidth() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public int getHeight() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    void uploadTexture(GL10 gl) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    int getGlHandle() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }
}
