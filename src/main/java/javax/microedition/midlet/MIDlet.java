package javax.microedition.midlet;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The application. Its lifecycle methods are public in this port so the Android activity can call
 * them; the activity also hands over its Context before it creates the MIDlet.
 */
public abstract class MIDlet
{
    private static Context		s_context;
    private static Activity		s_activity;

    private Properties			_properties;
    private boolean				_destroyed;

    protected MIDlet()
    {
    }

    public abstract void startApp();

    public abstract void pauseApp();

    public abstract void destroyApp(boolean unconditional);

    /** Keeps the application Context and, when it is given one, the activity to finish on exit. */
    public static void setContext(Context context)
    {
        // The application Context serves files and system services. The activity is kept
        // separately, only so it can be finished.
        s_context = context.getApplicationContext();
        s_activity = (context instanceof Activity) ? (Activity) context : null;
    }

    /** The application Context: private files, cache files, system services. */
    public static Context getContext()
    {
        return s_context;
    }

    /** A property of the application descriptor, the classpath resource /app.properties; null if absent. */
    public final String getAppProperty(String key)
    {
        // Loaded once, on the first lookup. A missing file leaves the properties empty, so every
        // key returns null. A read error is printed and never retried.
        if (_properties == null)
        {
            _properties = new Properties();

            try
            {
                InputStream in = MIDlet.class.getResourceAsStream("/app.properties");

                if (in != null)
                {
                    _properties.load(new InputStreamReader(in, "UTF-8"));
                    in.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        return _properties.getProperty(key);
    }

    /** Whether the application has ended (notifyDestroyed). */
    public final boolean isDestroyed()
    {
        return _destroyed;
    }

    /** The application has ended: the activity finishes. */
    public final void notifyDestroyed()
    {
        // Copied to a final local so the Runnable finishes the activity held at this moment, even
        // if setContext changes it later.
        final Activity activity = s_activity;
        _destroyed = true;

        if (activity != null)
        {
            // finish is posted to the UI thread, as Android expects for activity calls. _destroyed
            // is already true before it runs.
            activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    activity.finish();
                }
            });
        }
    }
}
