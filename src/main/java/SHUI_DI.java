/**
 * Frame indices 0 to 12 for a sprite with no animations; each FRAME_n equals n, and NUM_FRAMES is
 * 13, one past the last index.
 */
interface SHUI_DI{
	static final int NUM_ANIMS = 0;
	static final int NUM_FRAMES = 13;
	static final int NUM_MODULES = 12;
	static final int FRAME_0 = 0;
	static final int FRAME_1 = 1;
	static final int FRAME_2 = 2;
	static final int FRAME_3 = 3;
	static final int FRAME_4 = 4;
	static final int FRAME_5 = 5;
	static final int FRAME_6 = 6;
	static final int FRAME_7 = 7;
	static final int FRAME_8 = 8;
	static final int FRAME_9 = 9;
	static final int FRAME_10 = 10;
	static final int FRAME_11 = 11;
	static final int FRAME_12 = 12;
}
