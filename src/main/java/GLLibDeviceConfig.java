/**
 * Holds a portrait 480 by 800 screen size and the same softkey, fire and arrow key codes as
 * GLLibConfig, in separate reassignable static fields.
 */
class GLLibDeviceConfig {
	
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	
	//--- Key codes ---
	public static int keycodeLeftSoftkey = -6;
	public static int keycodeRightSoftkey = -7;
	public static int keycodeFire = -5;			// return
	public static int keycodeUp = -1;
	public static int keycodeDown = -2;
	public static int keycodeLeft = -3;
	public static int keycodeRight = -4;
	
	public static boolean softkeyOKOnLeft = true;
}
