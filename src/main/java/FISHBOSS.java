/**
 * Animation indices 0 to 9 come in left and right pairs, left even and right odd, with NUM_ANIMS
 * 10 as their count. Frame and module counts are both 23.
 */
interface FISHBOSS {
	public final int ANIM_SWIM_LEFT = 0;
	public final int ANIM_SWIM_RIGHT = 1;
	public final int ANIM_TRUN_LEFT = 2;
	public final int ANIM_TRUN_RIGHT = 3;
	public final int ANIM_EAT_FISH_LEFT = 4;
	public final int ANIM_EAT_FISH_RIGHT = 5;
	public final int ANIM_EAT_LEFT = 6;
	public final int ANIM_EAT_RIGHT = 7;
	public final int ANIM_FAXIAN_LEFT = 8;
	public final int ANIM_FAXIAN_RIGHT = 9;
	public final int NUM_ANIMS = 10;

	public final int NUM_FRAMES = 23;
	public final int NUM_MODULES = 23;
}
