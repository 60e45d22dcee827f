/*
 * MIDlet entry point that builds one cGame on the first startApp, then passes each start, pause
 * and destroy on to it.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class TestApp extends MIDlet
{
	public static TestApp s_cMIDletInstance;
	public static cGame s_gameInstance;

    public TestApp()
    {
		this.s_cMIDletInstance = this;
    }

    public void startApp()
    {        
        // startApp runs again after each pause, so this check limits Init to the first start while
        // Resume runs every time.
        if (s_gameInstance == null)
        {
			s_gameInstance = new cGame(this, Display.getDisplay(this));
			s_gameInstance.Init();
        }
        
		s_gameInstance.Resume();
    }

    public void pauseApp()
    {
        s_gameInstance.Pause();
    }

    public void destroyApp(boolean unconditional)
    {
		if (s_gameInstance != null)
			cGame.Quit();
    }
}
