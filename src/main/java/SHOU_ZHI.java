/**
 * Two animation indices, 0 and 1, in a three-frame sprite.
 */
interface SHOU_ZHI{
	static final int NUM_ANIMS = 2;
	static final int NUM_FRAMES = 3;
	static final int NUM_MODULES = 3;
	static final int ANIM_SHOUZHI_HUADONG = 0;
	static final int ANIM_SHOUZHI_SHAN = 1;
}
