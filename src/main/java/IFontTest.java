/**
 * Layout values and slot indices for a font test screen. The area and menu values come from GLLib
 * screen sizes, which are read once when the interface is initialized. For example,
 * TEXT_AREA_WIDTH is the screen width minus 10, which with TEXT_AREA_X at 5 leaves 5 pixels on
 * each side.
 */
interface IFontTest
{
	int TEXT_AREA_X			= 5;
	int TEXT_AREA_Y			= 35;
	int TEXT_AREA_WIDTH		= GLLib.GetScreenWidth() - 10;
	int TEXT_AREA_HEIGHT	= GLLib.GetScreenHeight() - 70;

	int CHAR_SPACING		= 10;

	int LINE_SPACING		= 9;

	int SPACE_WIDTH			= 11;
	int ANCHOR_VERTICAL		= 4;
	int ANCHOR_HORIZONTAL	= 5;
	int WIDTH				= 6;
	int HEIGHT				= 7;
	int PALETTE				= 8;

	int MENU_Y = GLLib.GetScreenHeight() - 18;
	int MENU_FONT	= 25;
	int MENU_PALETTE		= 1;

	int ITEM_MIN	= 1;
	int ITEM_MAX	= 2;
	int ITEM_VALUE	= 0;
	int FONT		= 0;
	int LANGUAGE	= 1;
	int STRING_ID	= 2;
	int COLORS		= 3;

	int ITEM_COUNT		= 12;



}
