/**
 * Component counts and indices for the loading-bar asset: one animation, 11 modules and 23 frames.
 * The frames are 22 numbered frames, 0 to 21, plus a box frame.
 */
interface LOADING_BAR
{
	static final int NUM_ANIMS = 1;
	static final int ANIM_0 = 0;
	static final int NUM_MODULES = 11;
	static final int NUM_FRAMES = 23;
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
	static final int FRAME_13 = 13;
	static final int FRAME_14 = 14;
	static final int FRAME_15 = 15;
	static final int FRAME_16 = 16;
	static final int FRAME_17 = 17;
	static final int FRAME_18 = 18;
	static final int FRAME_19 = 19;
	static final int FRAME_20 = 20;
	static final int FRAME_21 = 21;
	/**
	 * The box frame takes the last index, NUM_FRAMES - 1 = 22, after the numbered frames.
	 */
	static final int FRAME_LOAD_BOX = 22;

}
