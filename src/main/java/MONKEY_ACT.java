/**
 * Index constants for nine animations in a sprite with 20 frames and 65 modules; ANIM_6 to ANIM_8
 * carry only their numbers.
 */
interface MONKEY_ACT{
	static final int NUM_ANIMS = 9;
	static final int NUM_FRAMES = 20;
	static final int NUM_MODULES = 65;
	static final int ANIM_THROW = 0;
	static final int ANIM_NONE = 1;
	static final int ANIM_FISHING = 2;
	static final int ANIM_PULL = 3;
	static final int ANIM_TO_BOAT = 4;
	static final int ANIM_LINE_BREAK = 5;
	static final int ANIM_6 = 6;
	static final int ANIM_7 = 7;
	static final int ANIM_8 = 8;
}
