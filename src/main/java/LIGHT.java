/**
 * Component counts and indices for the light asset: two animations (big at 0, small at 1), 91
 * modules and 14 frames numbered 0 to 13 in order.
 */
interface LIGHT
{
	static final int NUM_ANIMS = 2;
	static final int ANIM_LIGHT_BIG = 0;
	static final int ANIM_LIGHT_SMALL = 1;
	static final int NUM_MODULES = 91;
	static final int NUM_FRAMES = 14;
	/**
	 * Each FRAME_n equals n, up to NUM_FRAMES - 1 = 13.
	 */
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

}
