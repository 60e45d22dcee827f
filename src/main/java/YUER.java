/**
 * Counts and frame indices for a single sprite asset: one animation, 12 frames and 13 modules,
 * with FRAME_0 to FRAME_11 naming each frame index below NUM_FRAMES.
 */
interface YUER
{
	public final static int NUM_ANIMS = 1;

	public static final int NUM_FRAMES = 12;
	

	public static final int NUM_MODULES = 13;	

	public final static int FRAME_0 = 0;
	public final static int FRAME_1 = 1;
	public final static int FRAME_2 = 2;
	public final static int FRAME_3 = 3;
	public final static int FRAME_4 = 4;
	public final static int FRAME_5 = 5;
	public final static int FRAME_6 = 6;
	public final static int FRAME_7 = 7;
	public final static int FRAME_8 = 8;
	public final static int FRAME_9 = 9;
	public final static int FRAME_10 = 10;
	public final static int FRAME_11 = 11;	
}
