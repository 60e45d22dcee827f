import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.palmlink.fish2.AndroidActivityNimbus;
import com.palmlink.fish2.PortTestRunner;
import com.palmlink.fish2.StubGL10;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The game started the Android way: the activity, a GL surface, and frames. */
@RunWith(PortTestRunner.class)
public class AndroidActivityNimbusTest
{
	@Test
	public void theGameShowsTheLogoThenLoadsDrawingEveryFrame()
	{
		final GL10 stub = new StubGL10();
		final int[] draws = new int[1];
		// The proxy counts glDrawElements and forwards every call to the stub, so each frame can
		// be checked for having drawn something.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, new InvocationHandler()
		{
			public Object invoke(Object proxy, Method method, Object[] args) throws Exception
			{
				if (method.getName().equals("glDrawElements"))
				{
					draws[0]++;
				}

				return method.invoke(stub, args);
			}
		});

		// The game instance is static: start from none, as a fresh process does.
		TestApp.s_gameInstance = null;
		AndroidActivityNimbus activity = Robolectric.buildActivity(AndroidActivityNimbus.class).setup().get();
		activity.onSurfaceCreated(gl, null);
		// The surface is created and given its size before the first onDrawFrame, in the order
		// GLSurfaceView uses.
		activity.onSurfaceChanged(gl, 854, 480);

		ArrayList<Integer> states = new ArrayList<Integer>();
		states.add(cGame.s_stateCurrent);
		// A 10 s wall-clock bound, so a stuck state fails the final assertion instead of hanging
		// the test.
		long end = System.currentTimeMillis() + 10000;

		while (cGame.s_stateCurrent != IStates.STATE_LOADING && System.currentTimeMillis() < end)
		{
			int before = draws[0];
			activity.onDrawFrame(gl);
			assertTrue("a frame drew nothing", draws[0] > before);

			// Only changes are recorded, so each state appears once however many frames it lasts.
			if (cGame.s_stateCurrent != states.get(states.size() - 1))
			{
				states.add(cGame.s_stateCurrent);
			}
		}

		assertEquals(Arrays.asList(IStates.STATE_INIT, IStates.STATE_PALMLINK_LOGO, IStates.STATE_LOADING), states);
	}
}
