package javax.microedition.lcdui;

import android.graphics.Paint;

public class Font
{
    public int getHeight() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public int substringWidth(String s, int offset, int len) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    public int getBaselinePosition() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }

    Paint getPaint() {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }
}
