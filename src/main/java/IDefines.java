/**
 * IDefines holds constants that will enable or disable a functionality according to the application's needs.
 * This set of constants can also change a set of text properties. It is up to the programmer to control its itens. <br><br>
 *
 * <u>List of toggles that can affect text properties:</u><br>
 * <li>FLIP_SOFTKEYS</li>
 */
interface IDefines
{
	/**
	 * Debug mode to show heap usage.
	 */
	boolean SHOW_HEAP							= false;
	/**
	 * Debug mode to show FPS.
	 */
	boolean SHOW_FPS							= false;


	/**
	 * Debug mode - detailed sprites loading (loading menu).
	 */

	boolean OUTPUT_DETAILED_LOADING				= false;
	/**
	 * Debug switches are compile-time constants, so branches guarded by false are dropped by the
	 * Java compiler.
	 */
	boolean OUTPUT_DETAILED_LOADING_SPRITE_MANAGER   = false;
	/**
	 * Turn these on only for debug builds, since the output code is otherwise compiled out.
	 */
	boolean SHOW_DETAILED_LOADING				= false;
	boolean OUTPUT_DETAILED_LOADING_SOUND_MANAGER   = false;
	/**
	 * SAMPLE_HELP_LINE_SPACE defines the space between help menus lines.
	 */
	int SAMPLE_HELP_LINE_SPACE					= 12;


	/**
	 * ABOUT_TEXT_SCROLLING_SPEED defines the scroll speed in the about box.
	 */
	int ABOUT_TEXT_SCROLLING_SPEED				= 2;

	/**
	 * FLIP_SOFTKEYS toggles displaying of soft key text bars at the bottom of the screen.
	 * Clearing the flag reverts to displaying soft key text bars at the top of the screen.
	 */
	boolean FLIP_SOFTKEYS = true;

	// menu constants
	/**
	 * MENU_BACKGROUND_QUALITY defines the number of blur effects applied to the background image.
	 */
	int MENU_BACKGROUND_QUALITY		= 2;
	/**
	 * MENU_SELECTOR_QUALITY defines the number of blur effects applied to the selected item image.
	 */
	int MENU_SELECTOR_QUALITY		= 2;

	/**
	 * Logo screen display time (in miliseconds).
	 */
	int GAMELOFT_LOGO_WAIT_TIME		= 2000;

	// Display & alignment of the soft keys

	/** Distance from screen edge of Soft Key Icon/Text */
	int SOFTKEY_MARGIN = 3;

	/**
	 * Palette index used for soft key text.
	 */
	int SOFTKEY_PALETTE = 0;

	/**
	 * Toogle for debugging menu creation sequence
	 */
	boolean OUTPUT_MENU_CREATION = false;

	/**
	 * Toggle for debugging GUI creation sequence
	 */
	boolean OUTPUT_GUI_CREATION = false;

	/**
	 * Toggle for debugging MenuItem creation sequence
	 */
	boolean OUTPUT_MENU_ITEM_CREATION = false;

	/**
	 * Like the other OUTPUT toggles, this is a constant false and only affects debug output.
	 */
	boolean OUTPUT_MENU_LAYER_LOAD = false;

	/**
	 * Toggle for debugging state changes
	 */
	boolean OUTPUT_STATE_CHANGES = false;
}
