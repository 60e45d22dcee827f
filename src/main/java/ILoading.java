/**
 * ILoading contains the loading bar height width and offset,
 * and the list of each loading stage number.
 */
interface ILoading
{
	/**
	 * Loading stage ids are not in step order, but they must be unique because each selects one
	 * step.
	 */
	int LOADING_PACK_CLOSE					=  0;
	int LOADING_PACK_OPEN_FONT				=  1;
	int LOADING_PACK_OPEN_MAP				=  2;
	int LOADING_PACK_OPEN_PALBLENDDEMO		=  3;
	int LOADING_PACK_OPEN_PFXTILESETDEMO	=  4;
	int LOADING_PACK_OPEN_SPRITES			=  6;
	int LOADING_PACK_OPEN_GUI				=  7;
	int LOADING_PACK_OPEN_FISHTEST			=  8;
	int LOADING_PACK_OPEN_TILESPRITES		=  9;
	int LOADING_GAMEPLAY_MENUS				= 48;
	int LOADING_GAMEPLAY_TILESETS			= 46;
	int LOADING_GAMEPLAY_SPRITES			= 45;
	int LOADING_TILESET_SPRITES				= 49;
	int LOADING_GAMEPLAY_ENTITIES 			= 47;
	int LOADING_MATH_TABLES					= 37;
	int LOADING_PACK_OPEN_FISHSPRITES  		= 44;
	int LOADING_SYSTEM_COMMON_TEXT			= 30;
	int LOADING_SYSTEM_SPLASH_IMAGE 		= 33;
	int LOADING_SYSTEM_CHARMAP 				= 32;
	int LOADING_SYSTEM_FONTS 				= 31;
	int LOADING_SYSTEM_SOUNDS 				= 39;
	int LOADING_SYSTEM_MENUS				= 40;
	int LOADING_GUI_SPRITES					= 41;
	int LOADING_GUI_IGM_SPRITES				= 42;
	int LOADING_SYSTEM_IGM					= 43;
	int LOADING_CHECK_FISH_ANIMOBJ			= 52;
	/**
	 * Resolves to 38, between math tables and sounds.
	 */
	int LOADING_READ_RMS 			= LOADING_MATH_TABLES + 1;
	/**
	 * IGP, jad read and next-state choice resolve to 34, 35 and 36 after the splash image at 33.
	 */
	int LOADING_SYSTEM_IGP 					= LOADING_SYSTEM_SPLASH_IMAGE + 1;

	// used to read the jad params and store in the global array paramsJad
	int LOADING_SYSTEM_READ_JAD_PARAMS		= LOADING_SYSTEM_IGP + 1 ;

	// When the jad params are read we can identify what state to go next
	int LOADING_SYSTEM_CHOOSE_NEXT_STATE 	= LOADING_SYSTEM_READ_JAD_PARAMS + 1;

	int LOADING_SPECIFIC_SPRITES			= 152;

	int LOADING_FISHTEST_LEVEL				= 108;
	int LOADING_PACK_OPEN_ART_FONT 			= 109;
	int LOADING_ART_CHARMAP					= 111;
	int LOADING_ART_FONTS					= 112;

	int LOADING_EXECUTE_SPRITE_REQUESTS		= 140;
	int LOADING_EXECUTE_SOUND_REQUESTS		= 141;

	int LOADING_BAR_HEIGHT 					= 14;

	/**
	 * Half the screen width. For example, 240 gives a 120 pixel bar.
	 */
	int LOADING_BAR_WIDTH					= GLLib.GetScreenWidth() >> 1;
	/**
	 * Screen centre on X, taken from cGame rather than GLLib.
	 */
	int LOADING_BAR_OFFSET_X				= cGame.GetScreenWidth() >> 1;
	/**
	 * Three quarters down the screen. For example, height 320 gives 240.
	 */
	int LOADING_BAR_OFFSET_Y				= cGame.GetScreenHeight() * 9 / 12;

	int LOADING_MENUBG_SPRITES				= 150;
	int LOADING_GAMEPLAY_TEXT				= 151;
	int LOADING_GAMEPLAY_FISHSPRITES		= 153;
	int LOADING_MENUBG_FISHSPRITES			= 154;
	int LOADING_CATCH_FISHFRAMES			= 250;

	/*
	* This Constant is for choosing that you set which sprite Palette will be having Alpha Passed.
	*/
	int SPRITE_PALETTE_ALPHA_NONE	= 0 ;	// when No Alpha Channel is to be passed for the sprite you pass this const as flag
	/**
	 * Flags choose how alpha is passed for a sprite palette. Only one applies at a time.
	 */
	int SPRITE_PALETTE_ALPHA_CONSTANT	= 1 ;	// when Only Constant Alpha has to be passed for the sprite Palette you pass this const as flag
	int SPRITE_PALETTE_ALPHA_FROM_PAL	= 2 ;	// when You give specific Alpha Channel Value per Color in the Pal u pass this const as flag

    /**
     * Unloading steps use 20 to 23, apart from the loading stage ids.
     */
    int UNLOADING_RELEASE_NON_SYSTEM_SPRITES = 20;
    int UNLOADING_RELEASE_TILESETS = 21;

    int UNLOADING_RELEASE_ACTORS = 22;
    
    int UNLOADING_MENU_SPRITES = 23;

}
