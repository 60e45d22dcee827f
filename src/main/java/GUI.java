/**
 * Shared GUI constants: element limit, menu state codes, transition time, button and text type
 * codes, sprite count and menu box animation rates.
 */
interface GUI {
  int MAX_GUI_ELEMENTS = 40;

  int MENU_STATE_NONE = -1;
  int MENU_STATE_INTRO = 0;
  int MENU_STATE_MENU = 1;
  int MENU_STATE_OUTRO = 2;
  int MENU_STATE_TRANSITION = 3;

  int GUI_TRANSITION_TIME = 500;

  int BUTTON_TYPE_BASIC = 0;
  int BUTTON_TYPE_FIRST = BUTTON_TYPE_BASIC;
  int BUTTON_TYPE_SELECTED = 1;
  int BUTTON_TYPE_DISABLED = 2;
  int BUTTON_TYPE_NUM = 3;

  /**
   * Text types continue after the three button types, so codes 0 to 5 form one range.
   */
  int TEXT_TYPE_BASIC = 3;
  int TEXT_TYPE_FIRST = TEXT_TYPE_BASIC;
  int TEXT_TYPE_SELECTED = 4;
  int TEXT_TYPE_DISABLED = 5;
  int TEXT_TYPE_NUM = 3;

  int GUI_SPRITES_NUM = 5;

  /**
   * The qualified name allows use before the declaration below; 50 * 2 = 100.
   */
  int MENU_BOX_BOUNCING = GUI.MENU_BOX_FPS * 2;

  int MENU_BOX_FPS = 50;
  int MENU_BOX_BOUNCING_PERCENT = 5;
}
