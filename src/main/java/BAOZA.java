/**
 * Defines sprite sizes (35 frames, 11 animations, 39 modules) and animation indices 0 to 10,
 * paired left and right, with one unpaired explode last.
 */
interface BAOZA { 
	int NUM_FRAMES  = 35;  
	int NUM_ANIMS   = 11;   
	int NUM_MODULES = 39;	

	int ANIM_SWIM_LEFT     = 0;
	int ANIM_SWIM_RIGHT    = 1;
	int ANIM_TRUN_LEFT     = 2;
	int ANIM_TRUN_RIGHT    = 3;
	int ANIM_FISHED_LEFT   = 4;
	int ANIM_FISHED_RIGHT  = 5;
	int ANIM_SHANGGOU_LEFT = 6;
	int ANIM_SHANGGOU_RIGHT= 7;
	int ANIM_EXPLODE_LEFT  = 8;
	int ANIM_EXPLODE_RIGHT = 9;
	int ANIM_EXPLODE       = 10;
}
