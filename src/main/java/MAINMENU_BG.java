/**
 * Indices for the main-menu background asset: no animations, six modules, seven frames 0 to 6,
 * with water at 0 and background at 1.
 */
interface MAINMENU_BG
{
	static final int NUM_ANIMS = 0;
	static final int FRAME_MANU_WATER = 0;
	static final int NUM_MODULES = 6;
	static final int NUM_FRAMES = 7;
	static final int FRAME_MANU_BG = 1;
	static final int FRAME_2 = 2;
	static final int FRAME_3 = 3;
	static final int FRAME_4 = 4;
	static final int FRAME_5 = 5;
	static final int FRAME_6 = 6;

}
