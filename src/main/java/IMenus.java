/**
 * IMenus defines the sizes and palettes used in menus.
 */
interface IMenus
{
	/**
	 * Palette indices chosen by item state: selected, normal, disabled or red.
	 */
	int MENU_SELECTED_PALETTE			= 0;
	int MENU_DEFAULT_PALETTE			= 1;
	int MENU_DISABLED_PALETTE			= 2;
	int MENU_RED_PALETTE				= 3;

	/**
	 * With 9 rows, the middle row has 4 rows above it and 4 below.
	 */
	int MENU_MAX_VISIBLE_ITEMS			= 9; // MUST BE ODD!!!

	int MENU_BOX_REVEAL_TIME			= 300;
	int MENU_BOX_BORDER_COLOR			= 0xFFFFFFFF;
	int MENU_BOX_BACKGROUND_COLOR		= 0x800000FF;
	int MENU_BOX_TITLE_PADDING			= 10;
	int MENU_BOX_TITLE_HEIGHT			= 20;

	/**
	 * Covers the top four bits, where the three flag constants below sit (bits 31, 30 and 29).
	 * Clearing it, as in 0x80000005 & ~0xF0000000, leaves 5.
	 */
	int MENU_FLAGS_MASK					= 0xF0000000;

	/**
	 * This is the int sign bit, so any value carrying it is negative.
	 */
	int MENU_DISABLED					= 0x80000000;

	int MENU_RED_ITEM					= 0x20000000;

	int MENU_IGP_ITEM					= 0x40000000;

	int MENU_TRIANGLE_COLOR				= 0xFFFFFFFF;
	int MENU_TRIANGLE_SIZE				= 5;

	int MENU_TRIANGLE_UP				= 0;
	int MENU_TRIANGLE_DOWN				= 1;
	int MENU_TRIANGLE_LEFT				= 2;
	int MENU_TRIANGLE_RIGHT				= 3;

	int MENU_ARROW_OFFSETS				= 16;

	int MENU_SELECTION_BAR_COLOR		= 0x222222;

	int MENU_SPACING					= 21;

	int OVERLAY_STATUS_NO				= 0;
	int OVERLAY_STATUS_YES				= 1;
	int OVERLAY_STATUS_BACK				= 2;

	int MENU_TRANSITION_NONE			= 0;
	int MENU_TRANSITION_LOADING			= 1;
	int MENU_TRANSITION_OVERLAY			= 2;
	int MENU_TRANSITION_CLOSE_OVERLAY	= 3;

	int OVERLAY_HORIZONTAL_INSET		= 10;
	int OVERLAY_VERTICAL_INSET			= 16;

	int SOFTKEY_NONE					= -1;
	int SOFTKEY_ARROW					= -2;
	int SOFTKEY_BACK_TEXT				= 2;

 	int SOFTKEY_ARROW_SIZE				= 10;  // width of the arrow
    int SOFTKEY_ARROW_COLOR				= 0xFFFFFF;

	int	MENU_CHANGE_STATE			= 4;

	int	MENU_MAX_NUM_ITEMS			= 20;

	/**
	 * Counts the menu ids 0 (MENU_MAIN) through 8 (MENU_PIXEL_EFFECTS_SUB).
	 */
	int MENU_NUM					= 9;

	int MENU_MAIN					= 0;
	int MENU_LEVEL_CHOOSE			= 1;
	int MENU_OPTIONS				= 2;
	int MENU_INGAME					= 3;
	int MENU_CONFIRM				= 4;
	int MENU_SAMPLE_MENU			= 5;
	int MENU_LANGUAGES				= 6;
	/**
	 * Menu flag the translation in pixel options.
	 */
	int MENU_PIXEL_EFFECTS			= 7;
	int MENU_PIXEL_EFFECTS_SUB		= 8;

	int MENU_LANGUAGE_MENU_Y		= 20;
	int MENU_LANGUAGE_TEXT_Y		= 48;

	int MENU_LANGUAGE_MAX_VISIBLE_ITEMS = 8;

	boolean MENU_TEXT_USEGFX			= true;



	/**
	 * These are computed once at interface initialization. On a 240x320 screen they give width
	 * 220, height 260, bottom 300, window x 10, window y 40 and title y 40-10-20 = 10.
	 */
	int MENU_BOX_WIDTH				= GLLib.GetScreenWidth() - 20;
	int MENU_BOX_HEIGHT				= GLLib.GetScreenHeight() - 60;
	int MENU_BOX_BOTTOM_Y			= GLLib.GetScreenHeight() - 20;
	int MENU_WINDOW_X				= (GLLib.GetScreenWidth() - MENU_BOX_WIDTH)>>1;
	int MENU_WINDOW_Y				= MENU_BOX_BOTTOM_Y - MENU_BOX_HEIGHT;
	int MENU_TITLE_WINDOW_Y			= MENU_BOX_BOTTOM_Y - MENU_BOX_HEIGHT - MENU_BOX_TITLE_PADDING - MENU_BOX_TITLE_HEIGHT;


	/**
	 * On a 240-pixel-wide screen this gives width 210 and x 15, centring the box.
	 */
	int OVERLAY_BOX_WIDTH			= GLLib.GetScreenWidth() - 30;
	int OVERLAY_BOX_CENTER_Y		= GLLib.GetScreenHeight() >> 1;
	int OVERLAY_BOX_WINDOW_X		= (GLLib.GetScreenWidth() - OVERLAY_BOX_WIDTH)>>1;

	int OVERLAY_TYPE_MESSAGE 		= 0;
	int OVERLAY_TYPE_CONFIRM		= 1;


	int SUBSTATE_SOUND		= 1;
	int SUBSTATE_VIBRATION	= 2;
	int SUBSTATE_ACCELEROMETER =3;

}
