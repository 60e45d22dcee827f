/**
 * One sprite with a single frame, FRAME_MAIN, and no animations.
 */
interface PALMLINK_LOGO{
	static final int NUM_ANIMS = 0;
	static final int NUM_FRAMES = 1;
	static final int NUM_MODULES = 7;
	static final int FRAME_MAIN = 0;
}
