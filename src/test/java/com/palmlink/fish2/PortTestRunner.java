package com.palmlink.fish2;

import java.util.ArrayList;
import java.util.Collection;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * RobolectricTestRunner that also loads the MIDP port (javax.microedition.lcdui and .midlet) in
 * Robolectric's class loader. Robolectric never loads a "javax." class itself: it leaves them to
 * the JVM's class loader, where the port would see the plain android-all jar instead of
 * Robolectric's Android (no natives for Bitmap or Paint, and a LinkageError as soon as game code
 * passes a Context or Typeface to the port). Every test that runs the port under Robolectric
 * uses this runner.
 */
public class PortTestRunner extends RobolectricTestRunner
{
    public PortTestRunner(Class<?> testClass) throws InitializationError
    {
        super(testClass);
    }

    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method)
    {
        // Starts from Robolectric's own configuration, so all its settings are kept.
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        // Differs from Robolectric's own configuration, so its sandboxes are not shared with ours.
        Collection<String> classesToNotAcquire = new ArrayList<String>(b.classesToNotAcquire);
        classesToNotAcquire.add(PortTestRunner.class.getName() + ".port");

        // Every setting is passed through unchanged. Only the acquire rule below is widened.
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses, classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument, b.classesToNotInstrumentRegex)
        {
            public boolean shouldAcquire(String name)
            {
                // Only the lcdui and midlet packages are added. Every other "javax." class is
                // still left to the JVM's class loader.
                return name.startsWith("javax.microedition.lcdui.") || name.startsWith("javax.microedition.midlet.") || super.shouldAcquire(name);
            }
        };
    }
}
