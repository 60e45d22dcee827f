/**
 * Frame indices for one sprite holding 29 frames built from 35 modules, alongside a count of four
 * animations that get no named constants here. Each FRAME_n equals n exactly, from 0 through 28,
 * so a caller can also compute a frame as a plain number.
 */
interface PLANT_UNDERWATER{
	static final int NUM_ANIMS = 4;
	static final int NUM_FRAMES = 29;
	static final int NUM_MODULES = 35;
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
	static final int FRAME_22 = 22;
	static final int FRAME_23 = 23;
	static final int FRAME_24 = 24;
	static final int FRAME_25 = 25;
	static final int FRAME_26 = 26;
	static final int FRAME_27 = 27;
	static final int FRAME_28 = 28;
}
