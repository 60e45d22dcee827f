interface ITextSample
{
	// menu item indices
	static final int FONT = 0;
	static final int PALETTE = 1;

	static final boolean DEBUG_LINES  = false;

	static final int TEXT_AREA_X = 5;
	static final int TEXT_AREA_Y = 30;

	/**
	 * With TEXT_AREA_X at 5, this leaves a 5 px margin on each side.
	 */
	static final int TEXT_AREA_WIDTH = GLLib.GetScreenWidth() - 10;
	static final int TEXT_AREA_HEIGHT = 130;


	// debug: sample menu for changing some settings during runtime
	static final int MENU_FONT = 25;     // font used for menu
	static final int MENU_PALETTE = 1;   // palette used for menu
	/**
	 * Menu is drawn 30 px above the bottom of the screen.
	 */
	static final int MENU_Y = GLLib.GetScreenHeight() - 30;       // the Y in which to draw the menu

	static final int STARTING_LINE = 10;
	static final int SPACE_WIDTH = 5;
	static final int CHAR_SPACING = 4;
	static final int LINE_SPACING = 3;

	// each item on the menu
	static final int ITEM_VALUE = 0;
	static final int ITEM_MIN = 1;
	/**
	 * Columns stored for each menu item. Their values overlap the item indices below, which are a
	 * separate numbering.
	 */
	static final int ITEM_MAX = 2;

	// the different valid values for each item
	static final int STYLE = 2;
	static final int STYLE_BOLD = 1;

	// anchor
	static final int ANCHOR_HORIZONTAL = 9;
	static final int ANCHOR_VERTICAL   = 8;

	static final int HEIGHT = 7;
	static final int WIDTH = 6;

	static final int STYLE_NORMAL = 0;
	static final int STYLE_UNDERLINE = 2;
	/**
	 * Number of styles, 0 to 2.
	 */
	static final int STYLE_COUNT  = 3;

	// needed just to numerate the number of elements on the ITEM enumeration
	static final int STRING_ID = 12;
	static final int CHAR_NUM = 11;
	/**
	 * 11 + 2 = 13, one past STRING_ID (12), so items run 0 to 12.
	 */
	static final int ITEM_COUNT = CHAR_NUM + 2;
}
