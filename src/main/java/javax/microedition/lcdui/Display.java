package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

public class Display
{
    public static Display getDisplay(MIDlet m) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }
}
