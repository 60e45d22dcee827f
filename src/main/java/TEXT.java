/**
 * Integer ids grouped by prefix: the GAMEPLAY_ ids run 0 to 13 with GAMEPLAY_STRING_COUNT one past
 * the top, the other MENU_ ids cover 0 to 121 once each with MENU_STRING_COUNT at 122, and the
 * SAMPLES_TEXT_ ids run 0 to 24. The groups reuse the same numbers, so a value only has meaning
 * within its own group. A class that implements the interface can use the names unqualified.
 */
interface TEXT {

	/**
	 * MENU_SK_MENU is the highest of the nine soft-key label ids; the others, 0 to 7, are declared
	 * further down under MENU_SK_SELECT and MENU_SK_YES.
	 */
	public static final int MENU_SK_MENU          =  8;

	/**
	 * Gameplay ids 5 to 13 match the MENU_ ids 0x71 to 0x79 with the same suffixes, always 108
	 * apart: GAMEPLAY_BAITE_UPDATE1 is 6 and MENU_BAITE_UPDATE1 is 0x72, which is 114.
	 */
	public static final int GAMEPLAY_BACK_CHOOSLEVEL_QUESTION = 0x0005;
	public static final int GAMEPLAY_BAITE_UPDATE1 =0x0006;
	public static final int GAMEPLAY_BAITE_UPDATE2 =0x0007;

	public static final int GAMEPLAY_STRENGTH_UPDATE1                                       = 8;
    public static final int GAMEPLAY_STRENGTH_UPDATE2                                       = 9;
	public static final int GAMEPLAY_LINELEN_UPDATE1									   =10;
	public static final int GAMEPLAY_LINELEN_UPDATE2									   =11;

	public static final int GAMEPLAY_HOOKINIT_SHOWLEVEL			                           =12; 
	public static final int GAMEPLAY_HOOKINIT_CONTINUE			                           =13; 

	
	/**
	 * The five score ids 0 to 4 fill the low end below GAMEPLAY_BACK_CHOOSLEVEL_QUESTION, so the
	 * gameplay group has no gaps and no duplicates.
	 */
	public static final int GAMEPLAY_SCORE_FISH                                               = 0;
	public static final int GAMEPLAY_SCORE_FISHWEIGHT                                         = 1;
    public static final int GAMEPLAY_SCORE_REMAINTIME                                          = 2;
	public static final int GAMEPLAY_SCORE_LEVEL_AWARD                                       = 3;
    public static final int GAMEPLAY_SCORE_TOTOL                                            = 4;
	/**
	 * Equals the number of gameplay ids 0 to 13, so a table sized by it has a slot for each of
	 * them.
	 */
	public static final int GAMEPLAY_STRING_COUNT                                         = 14;	
	/**
	 * Language ids run 9 to 26: four menu entries, then MENU_LANGUAGE_EN at 13 and thirteen more
	 * languages declared below in a different order.
	 */
	public static final int MENU_LANGUAGE				  =9;
	public static final int MENU_SELECT_LANGUAGE          = 10;
	public static final int MENU_LANGUAGE_CONFIRM         = 11;
	public static final int MENU_LANGUAGE_CURRENT         = 12;
	public static final int MENU_LANGUAGE_EN              = 13;
	/**
	 * The front-menu ids are declared out of numeric order; 42 to 54 are all taken, with
	 * MENU_NEW_GAME at 43 and MENU_GET_MORE_GAMES at 44 declared further down.
	 */
	public static final int MENU_START_GAME               = 42;   
	
	public static final int MENU_FREE_CHAT                = 46;
	public static final int MENU_MORE_GAMES_AND_FREE_CHAT = 45;
	public static final int MENU_VIP_ZONE                 = 47;
	public static final int MENU_MULTIPLAYER              = 48;
	public static final int MENU_OPTIONS                  = 50;
	public static final int MENU_GAMELOFT_LIVE            = 49;
	public static final int MENU_HELP                     = 51;
	public static final int MENU_CONTROLS                 = 52;
	public static final int MENU_ABOUT                    = 53;
	public static final int MENU_CREDIT                   = 54;
	
	/**
	 * Soft-key label ids 0 to 5; 6 and 7 are MENU_SK_YES and MENU_SK_NO near the end, and 8 is
	 * MENU_SK_MENU at the top.
	 */
	public static final int MENU_SK_SELECT		  =0;
	public static final int MENU_SK_OK            =1;
	public static final int MENU_SK_BACK          =2;
	
	public static final int MENU_SK_CANCEL        =3;
	public static final int MENU_SK_NEXT          =4;
	public static final int MENU_SK_SKIP          =5;
	
	
	/**
	 * The SAMPLES_TEXT_ group runs 0 to 24 and has no count constant; ids 1 to 6 are declared
	 * after the higher values.
	 */
	public final static int SAMPLES_PATHFINDING_SWITCH_MARKER  = 0;
    public final static int SAMPLES_TEXT_AREA_WIDTH            = 7;
    public final static int SAMPLES_TEAT_AREA_HEIGHT           = 8;
    public final static int SAMPLES_TEXT_ANCHOR_VERTICAL       = 9;
    public final static int SAMPLES_TEXT_ANCHOR_HORIZONTAL     = 10;
	public final static int SAMPLES_TEXT_STARTING_LINE         = 11;
    public final static int SAMPLES_TEXT_CHAR_NUM              = 12;
    public final static int SAMPLES_TEXT_STRING_ID             = 13;
    public final static int SAMPLES_TEXT_LANGUAGE              = 14;
    public final static int SAMPLES_TEXT_SAMPLE                = 15;
	public final static int SAMPLES_TEXT_SAMPLE_FORMATTING     = 16;
    public final static int SAMPLES_TEXT_STYLE_NONE            = 17;
    public final static int SAMPLES_TEXT_STYLE_BOLD            = 18;
    public final static int SAMPLES_TEXT_STYLE_UNDERLINE       = 19;
	public final static int SAMPLES_TEXT_ANCHOR_CENTER         = 20;
    public final static int SAMPLES_TEXT_ANCHOR_LEFT           = 21;
    public final static int SAMPLES_TEXT_ANCHOR_RIGHT          = 22;
    public final static int SAMPLES_TEXT_ANCHOR_TOP            = 23;
    public final static int SAMPLES_TEXT_ANCHOR_BOTTOM         = 24;
	
	public final static int SAMPLES_TEXT_PALETTE               =  2;
    public final static int SAMPLES_TEXT_FONT                  =  1;
    public final static int SAMPLES_TEXT_STYLE                 =  3;
    public final static int SAMPLES_TEXT_SPACE_WIDTH           =  6;
    public final static int SAMPLES_TEXT_CHAR_SPACING          =  5;
    public final static int SAMPLES_TEXT_LINE_SPACING          =  4;
	
	/**
	 * The numbers run FR 14, DE 15, ES 16, IT 17, BR 18, then PT through KR at 19 to 26, not in
	 * declaration order.
	 */
	public static final int MENU_LANGUAGE_BR              = 18;
    public static final int MENU_LANGUAGE_DE              = 15;
    public static final int MENU_LANGUAGE_ES              = 16;
    public static final int MENU_LANGUAGE_FR              = 14;
    public static final int MENU_LANGUAGE_IT              = 17;
    public static final int MENU_LANGUAGE_PT              = 19;
    public static final int MENU_LANGUAGE_TR              = 20;
	public static final int MENU_LANGUAGE_RU              = 21;
    public static final int MENU_LANGUAGE_PL              = 22;
    public static final int MENU_LANGUAGE_CZ              = 23;
	public static final int MENU_LANGUAGE_JP              = 24;
    public static final int MENU_LANGUAGE_CN              = 25;
    public static final int MENU_LANGUAGE_KR              = 26;
	
	/**
	 * Each level id is 0x5F plus the level number: MENU_LEVEL_STR1 is 0x60, 96, and
	 * MENU_LEVEL_STR15 is 0x6E, 110.
	 */
	public static final int MENU_LEVEL_STR1  = 0X0060;
	public static final int MENU_LEVEL_STR2  = 0X0061;
	public static final int MENU_LEVEL_STR3  = 0X0062;
	public static final int MENU_LEVEL_STR4  = 0X0063;
	public static final int MENU_LEVEL_STR5  = 0X0064;
	public static final int MENU_LEVEL_STR6  = 0X0065;
	public static final int MENU_LEVEL_STR7  = 0X0066;
	public static final int MENU_LEVEL_STR8  = 0X0067;
	public static final int MENU_LEVEL_STR9  = 0X0068;
	public static final int MENU_LEVEL_STR10  = 0X0069;
	public static final int MENU_LEVEL_STR11  = 0X006A;
	public static final int MENU_LEVEL_STR12  = 0X006B;
	public static final int MENU_LEVEL_STR13  = 0X006C;
	public static final int MENU_LEVEL_STR14  = 0X006D;
	public static final int MENU_LEVEL_STR15  = 0X006E;
	
	/**
	 * Sound ids use 27 to 34, with MENU_MUSIC at 29 and the on and off labels at 33 and 34, after
	 * the three volume levels.
	 */
	public static final int MENU_ENABLE_SOUND_QUESTION    = 27;
	public static final int MENU_SOUND                    = 28;
    public static final int MENU_ON                       = 33;
    public static final int MENU_OFF                      = 34;
    public static final int MENU_MUSIC                    = 29;        

    public static final int MENU_SND_LOW                  = 30;
    public static final int MENU_SND_MEDIUM               = 31;
    public static final int MENU_SND_LOUD                 = 32;       
    public static final int MENU_GAME_OVER                = 39;
    public static final int MENU_ARE_YOU_SURE             = 40;
    public static final int MENU_MAIN_MENU                = 41;
	/**
	 * MENU_SCENE_1T2 and MENU_SCENE_2T3 take 111 and 112, directly after the last level id.
	 */
	public static final int MENU_SCENE_1T2				  = 0X006F;
	
	public static final int MENU_SCENE_2T3  = 0X0070;
	/**
	 * 62 follows the pause ids 58 to 61 numerically, while the 0x71 to 0x79 block after it
	 * continues on from the scene ids.
	 */
	public static final int MENU_BACK_MAINMENU_QUESTION   = 62;
	public static final int MENU_BACK_CHOOSLEVEL_QUESTION = 0x0071;
	

	public static final int MENU_BAITE_UPDATE1            = 0x0072;
    public static final int MENU_BAITE_UPDATE2            = 0x0073;

    public static final int MENU_STRENGTH_UPDATE1            = 0x0074;
    public static final int MENU_STRENGTH_UPDATE2            = 0x0075;

	public static final int MENU_LINELEN_UPDATE1                 = 0x0076;
    public static final int MENU_LINELEN_UPDATE2                 = 0x0077;

	public static final int MENU_HOOKINIT_SHOWLEVEL							= 0x0078;
	public static final int MENU_HOOKINIT_CONTINUE							= 0x0079;

	/**
	 * One past the highest menu id 0x79, so it equals the count of ids 0 to 121 and can size a
	 * menu table.
	 */
	public static final int MENU_STRING_COUNT                 = 0x007a;

	/**
	 * Ids 55 to 61 are split across this block and the next: MENU_EXIT 55, the cheats 56 and 57,
	 * then pause 58, continue 59, resume 60 and restart 61.
	 */
	public final static int MENU_CHEAT_UNLOCK_ALL         = 56;
    public final static int MENU_CHEAT_INVINCIBLE         = 57;
	public static final int MENU_RESUME                   = 60;
	public static final int MENU_RESTART_LEVEL            = 61;
	public static final int MENU_CONTINUE                 = 59;
	public static final int MENU_GET_MORE_GAMES           = 44;
	public static final int MENU_PAUSE                    = 58;
	public static final int MENU_EXIT_GAME_QUESTION       = 38;
	
	public static final int MENU_EXIT                     = 55;
	public static final int MENU_NEW_GAME                 = 43;
	/**
	 * Note ids count up from 0x45, 69: MENU_NOTEn is 69 plus n, so MENU_NOTE25 is 0x5E, 94, and
	 * MENU_TOUCH_SCREEN takes 95.
	 */
	public static final int MENU_NOTE							= 0x0045;
	public static final int MENU_NOTE1							= 0x0046;
	public static final int MENU_NOTE2							= 0x0047;
	public static final int MENU_NOTE3							= 0x0048;
	public static final int MENU_NOTE4							= 0x0049;
	public static final int MENU_NOTE5							= 0x004a;
	public static final int MENU_NOTE6							= 0x004b;
	public static final int MENU_NOTE7							= 0x004c;
	public static final int MENU_NOTE8							= 0x004d;
	public static final int MENU_NOTE9							= 0x004e;
	public static final int MENU_NOTE10							= 0x004f;
	public static final int MENU_NOTE11							= 0x0050;
	public static final int MENU_NOTE12							= 0x0051;
	public static final int MENU_NOTE13							= 0x0052;
	public static final int MENU_NOTE14							= 0x0053;
	public static final int MENU_NOTE15							= 0x0054;
	public static final int MENU_NOTE16							= 0x0055;
	public static final int MENU_NOTE17							= 0x0056;
	public static final int MENU_NOTE18							= 0x0057;
	public static final int MENU_NOTE19							= 0x0058;
	public static final int MENU_NOTE20							= 0x0059;
	public static final int MENU_NOTE21							= 0x005a;
	public static final int MENU_NOTE22							= 0x005b;
	public static final int MENU_NOTE23							= 0x005c;
	public static final int MENU_NOTE24							= 0x005d;
	public static final int MENU_NOTE25							= 0x005e;
	public static final int MENU_TOUCH_SCREEN					= 0x005f;
	/**
	 * Ids 65 to 68 fill the range between MENU_SCRIPTING_WIN at 64 and the notes starting at 69.
	 */
	public static final int MENU_ABOUT_CONTENT            = 65;
	public static final int MENU_FONT_OTHER_CHARACTERS    = 66;
	public static final int MENU_HELP_CONTENT             = 67;
    public static final int MENU_HELP_CONTENT_IGM         = 68;

	/**
	 * 35 to 37 are the loading and key-prompt ids, directly after the sound block that ends at 34.
	 */
	public static final int MENU_LOADING                  = 35;
	public final static int MENU_PRESS_ANY_KEY             = 36;
	public final static int MENU_PRESS_5                   = 37;
	public final static   int MENU_SK_YES                   = 6;
	public static final int MENU_SK_NO                    = 7;
	
	public static final int MENU_SCRIPTING_WIN                = 64;
    public static final int MENU_TRY_AGAIN_QUESTION           = 63;
}
