/**
 * Names index numbers into one sprite's frame table, so drawing code can ask for a menu button,
 * star, background or caption by constant instead of a raw index. Most buttons come as a released
 * frame with the pressed frame at the next index, so the pressed look sits at released + 1. The
 * frame numbers run without gaps from 0 to 112.
 */
interface MENU_UI{
	/**
	 * One animation, 113 frames and 136 modules; NUM_FRAMES must stay one more than the highest
	 * FRAME_ index below, 112.
	 */
	static final int NUM_ANIMS = 1;
	static final int NUM_FRAMES = 113;
	static final int NUM_MODULES = 136;
	static final int ANIM_0 = 0;
	static final int FRAME_START_RELEASED = 0;
	static final int FRAME_START_PRESSED = 1;
	static final int FRAME_HELP_RELEASED = 2;
	static final int FRAME_HELP_PRESSED = 3;
	static final int FRAME_ABOUT_RELEASED = 4;
	static final int FRAME_ABOUT_PRESSED = 5;
	static final int FRAME_ACHIEVEMENT_RELEASED = 6;
	static final int FRAME_ACHIEVEMENT_PRESSED = 7;
	/**
	 * The sound frames break the released-then-pressed pairing: both pressed frames come first (8,
	 * 9), then both released frames (10, 11), so neither can be found by adding one to a released
	 * index.
	 */
	static final int FRAME_SOUND_ON_PRESSED = 8;
	static final int FRAME_SOUND_OFF_PRESSED = 9;
	static final int FRAME_SOUND__ON__RELEASED = 10;
	static final int FRAME_SOUND__OFF_RELEASED = 11;
	static final int FRAME_BUTTON_BACK_RELEASED = 12;
	static final int FRAME_BUTTON_BACK_PRESSED = 13;
	/**
	 * Numbered level buttons 1 to 15 sit at released = 12 + 2n and pressed = 13 + 2n; level 5
	 * gives 22 and 23, and level 15 gives 42 and 43.
	 */
	static final int FRAME_1_RELEASED = 14;
	static final int FRAME_1_PRESSED = 15;
	static final int FRAME_2_RELEASED = 16;
	static final int FRAME_2_PRESSED = 17;
	static final int FRAME_3_RELEASED = 18;
	static final int FRAME_3_PRESSED = 19;
	static final int FRAME_4_RELEASED = 20;
	static final int FRAME_4_PRESSED = 21;
	static final int FRAME_5_RELEASED = 22;
	static final int FRAME_5_PRESSED = 23;
	static final int FRAME_6_RELEASED = 24;
	static final int FRAME_6_PRESSED = 25;
	static final int FRAME_7_RELEASED = 26;
	static final int FRAME_7_PRESSED = 27;
	static final int FRAME_8_RELEASED = 28;
	static final int FRAME_8_PRESSED = 29;
	static final int FRAME_9_RELEASED = 30;
	static final int FRAME_9_PRESSED = 31;
	static final int FRAME_10_RELEASED = 32;
	static final int FRAME_10_PRESSED = 33;
	static final int FRAME_11_RELEASED = 34;
	static final int FRAME_11_PRESSED = 35;
	static final int FRAME_12_RELEASED = 36;
	static final int FRAME_12_PRESSED = 37;
	static final int FRAME_13_RELEASED = 38;
	static final int FRAME_13_PRESSED = 39;
	static final int FRAME_14_RELEASED = 40;
	static final int FRAME_14_PRESSED = 41;
	static final int FRAME_15_RELEASED = 42;
	static final int FRAME_15_PRESSED = 43;
	static final int FRAME_INFINITE_RELEASED = 44;
	static final int FRAME_INFINITE_PRESSED = 45;
	/**
	 * From here to 64 the frames are single images with no pressed partner, apart from the pause
	 * pair at 60 and 61.
	 */
	static final int FRAME_LOCKED_INFINITEMODE = 46;
	static final int FRAME_LOCKED_LEVEL = 47;
	static final int FRAME_9_FISHAMOUNT = 48;
	static final int FRAME_GHOST_STAR = 49;	
	static final int FRAME_NORMAL_STAR = 50;
	static final int FRAME_ACHIEVEMENT = 51;
	static final int FRAME_LEVEL_CHOOSE_BG = 52;
	static final int FRAME_LEVEL_CHOOSE_BG_REMADE = 53;	
	static final int FRAME_SCORE_BG = 54;
	static final int FRAME_GTEXT_STARTGAME = 55;
	static final int FRAME_GTEXT_HELP = 56;	
	static final int FRAME_GTEXT_ABOUT = 57;
	static final int FRAME_GTEXT_ACHIEVEMENT = 58;
	static final int FRAME_GTEXT_QUIT = 59;
	static final int FRAME_PAUSE_RELEASED = 60;
	static final int FRAME_PAUSE_PRESSED = 61;	
	static final int FRAME_QUIT_GAME = 62;
	static final int FRAME_BACK_TO_LEVEL_CHOOSE = 63;
	static final int FRAME_SCORE_TOTAL = 64;
	/**
	 * The yellow set covers only levels 1 to 11 plus infinite, with released = 63 + 2n, so level 1
	 * is 65 and level 11 is 85; here released indices are odd and pressed even.
	 */
	static final int FRAME_1_RELEASED_YELLOW = 65;
	static final int FRAME_1_PRESSED_YELLOW = 66;
	static final int FRAME_2_RELEASED_YELLOW = 67;
	static final int FRAME_2_PRESSED_YELLOW = 68;
	static final int FRAME_3_RELEASED_YELLOW = 69;
	static final int FRAME_3_PRESSED_YELLOW = 70;	
	static final int FRAME_4_RELEASED_YELLOW = 71;
	static final int FRAME_4_PRESSED_YELLOW = 72;
	static final int FRAME_5_RELEASED_YELLOW = 73;
	static final int FRAME_5_PRESSED_YELLOW = 74;
	static final int FRAME_6_RELEASED_YELLOW = 75;
	static final int FRAME_6_PRESSED_YELLOW = 76;
	static final int FRAME_7_RELEASED_YELLOW = 77;
	static final int FRAME_7_PRESSED_YELLOW = 78;
	static final int FRAME_8_RELEASED_YELLOW = 79;
	static final int FRAME_8_PRESSED_YELLOW = 80;
	static final int FRAME_9_RELEASED_YELLOW = 81;
	static final int FRAME_9_PRESSED_YELLOW = 82;
	static final int FRAME_10_RELEASED_YELLOW = 83;
	static final int FRAME_10_PRESSED_YELLOW = 84;
	static final int FRAME_11_RELEASED_YELLOW = 85;
	static final int FRAME_11_PRESSED_YELLOW = 86;
	static final int FRAME_INFINITE_RELEASED_YELLOW = 87;
	static final int FRAME_INFINITE_PRESSED_YELLOW = 88;
	/**
	 * The green set repeats that layout 24 frames later: released = 87 + 2n, so level 1 is 89,
	 * level 11 is 109, and infinite takes 111 and 112.
	 */
	static final int FRAME_1_RELEASED_GREEN = 89;
	static final int FRAME_1_PRESSED_GREEN = 90;
	static final int FRAME_2_RELEASED_GREEN = 91;
	static final int FRAME_2_PRESSED_GREEN = 92;
	static final int FRAME_3_RELEASED_GREEN = 93;
	static final int FRAME_3_PRESSED_GREEN = 94;	
	static final int FRAME_4_RELEASED_GREEN = 95;
	static final int FRAME_4_PRESSED_GREEN = 96;
	static final int FRAME_5_RELEASED_GREEN = 97;
	static final int FRAME_5_PRESSED_GREEN = 98;
	static final int FRAME_6_RELEASED_GREEN = 99;
	static final int FRAME_6_PRESSED_GREEN = 100;
	static final int FRAME_7_RELEASED_GREEN = 101;
	static final int FRAME_7_PRESSED_GREEN = 102;
	static final int FRAME_8_RELEASED_GREEN = 103;
	static final int FRAME_8_PRESSED_GREEN = 104;
	static final int FRAME_9_RELEASED_GREEN = 105;
	static final int FRAME_9_PRESSED_GREEN = 106;
	static final int FRAME_10_RELEASED_GREEN = 107;
	static final int FRAME_10_PRESSED_GREEN = 108;
	static final int FRAME_11_RELEASED_GREEN = 109;
	static final int FRAME_11_PRESSED_GREEN = 110;
	static final int FRAME_INFINITE_RELEASED_GREEN = 111;
	static final int FRAME_INFINITE_PRESSED_GREEN = 112;

}
