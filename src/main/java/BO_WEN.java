/**
 * Defines sprite sizes of 7 frames and 7 modules, with one animation at index 0.
 */
interface BO_WEN { 
	int NUM_FRAMES  = 7;  
	int NUM_ANIMS   = 1;   
	int NUM_MODULES = 7;	

	int ANIM_0     	= 0;
}
