package javax.microedition.midlet;

public abstract class MIDlet
{
    protected MIDlet() {
    }

    public abstract void startApp();

    public abstract void pauseApp();

    public abstract void destroyApp(boolean unconditional);

    public final String getAppProperty(String key) {
        throw new UnsupportedOperationException("Start the game on Android: the MIDP port layer, GLLib's frame, and a start command");
    }
}
