/**
 * One animation in a sprite of 7 frames and 12 modules.
 */
interface RUNE{
	static final int NUM_ANIMS = 1;
	static final int NUM_FRAMES = 7;
	static final int NUM_MODULES = 12;
	static final int ANIM_0 = 0;
}
