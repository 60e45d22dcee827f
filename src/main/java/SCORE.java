/**
 * Frame indices for a sprite with 14 frames and no animations; each of the three buttons takes a
 * released frame with its pressed frame next (1–2, 3–4, 5–6), and 7 to 13 are single images.
 */
interface SCORE{
	static final int NUM_ANIMS = 0;
	static final int NUM_FRAMES = 14;
	static final int NUM_MODULES = 28;
	static final int FRAME_SCORE_BG = 0;
	static final int FRAME_BUTTON_RESTART_RELEASED = 1;
	static final int FRAME_BUTTON_RESTART_PRESSED = 2;
	static final int FRAME_BUTTON_CONTINUE_RELEASED = 3;
	static final int FRAME_BUTTON_CONTINUE_PRESSED = 4;
	static final int FRAME_BUTTON_LEVEL_CHOOSE_RELEASED = 5;
	static final int FRAME_BUTTON_LEVEL_CHOOSE_PRESSED = 6;
	static final int FRAME_SCORE_ICON = 7;
	static final int FRAME_WEIGHT_ICON = 8;
	static final int FRAME_TIME_ICON = 9;
	static final int FRAME_SCORE_TOTAL = 10;
	static final int FRAME_STAR = 11;
	static final int FRAME_PASS = 12;
	static final int FRAME_FAIL = 13;
}
