/**
 * Message codes a hierarchical state machine sends to its states (enter, update, paint, exit, show
 * and hide notifications), plus integer ids for the game states. The ids are declared out of
 * numeric order but no two share a value: 1 to 36 are all taken and 100 to 104 form a separate
 * group. A new state therefore needs a number not listed here, and code should compare against
 * these names rather than assume ranges.
 */
interface IStates
{
   /* HSM MESSAGES */
    static final int MESSAGE_ENTER = 0;
    static final int MESSAGE_UPDATE = 1;
    static final int MESSAGE_PAINT = 2;
    static final int MESSAGE_EXIT = 3;
    static final int MESSAGE_SHOWNOTIFY = 4;
    static final int MESSAGE_HIDENOTIFY = 5;
   
    /**
     * Quit is -1, below every game-state id, so it cannot collide with a real state.
     */
    static final int STATE_QUIT = -1;
    
    /* GAME STATES */	
	
    static final int STATE_INIT = 1;
    static final int STATE_PALMLINK_LOGO = 2;
    static final int STATE_SOUND_QUESTION = 3;
    static final int STATE_SPLASH = 5;/*一开始显示的LOGO界面*/
    static final int STATE_MENU_MAIN = 6;
    static final int STATE_LEVEL_CHOOSE = 7;
    static final int STATE_MENU_OPTIONS = 8;
    static final int STATE_MENU_LANGUAGE = 9;
    static final int STATE_MENU_ONOFF = 10;
    static final int STATE_MENU_INGAME = 11;
    static final int STATE_MENU_INGAME_OPTIONS = 12;
    static final int STATE_MENU_INGAME_ONOFF = 13;
    static final int STATE_GAMEPLAY = 14;
    static final int STATE_MENU_LANGUAGES = 16;
    static final int STATE_MENU_FONT_TEST = 17;
    static final int STATE_MENU_SOUND_TEST = 18;
    static final int STATE_LANGUAGE_QUESTION = 19;
        

    /**
     * Help sits at 103 in the 100 to 104 group, while about stays at 15 among the low ids.
     */
    static final int STATE_HELP = 103;

    static final int STATE_ABOUT = 15;
    

    /**
     * Loading fills the slot 4 between the sound question (3) and the splash (5).
     */
    static final int STATE_LOADING = 4;
    
    // ONLINE STATES
    static final int STATE_ONLINE = 35;
    static final int STATE_MULTIPLAYER = 36;

    // SAMPLE STATES
    static final int STATE_SAMPLE_PATHFINDING = 20;
    static final int STATE_SAMPLE_SPECTRUM_ANALYZER = 21;
    static final int STATE_SAMPLE_TEXT = 22;
    static final int STATE_SAMPLE_ALPHA_SPRITE = 23;
    static final int STATE_SAMPLE_ALPHA_SPRITE_2 = 24;

    static final int STATE_SAMPLE_MENUS = 25;
    static final int STATE_SAMPLE_PALETTE_BLENDING_MENU = 26;
    static final int STATE_SAMPLE_PALETTE_BLENDING = 27;
    static final int STATE_SAMPLE_PIXEL_EFFECTS_MENU = 28;
    static final int STATE_SAMPLE_PFX_FULLSCREENBLEND = 29;
    static final int STATE_SAMPLE_PFX_TILESET = 30;
    static final int STATE_SAMPLE_PFX_SPRITE = 31;
    static final int STATE_SAMPLE_CACHE_EFFECTS = 32;
    static final int STATE_SAMPLE_ZORDER = 33;
    static final int STATE_SAMPLE_SCRIPTING = 34;
    
    
    /**
     * DIAOYU (101) is declared before HOOKINIT (100); declaration order does not follow value
     * order.
     */
    static final int STATE_DIAOYU = 101;
    static final int STATE_HOOKINIT = 100;
    
    static final int STATE_SHOWSCORE  = 102;
        
    static final int STATE_ACHIEVEMENT = 104;
}
