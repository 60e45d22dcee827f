/**
 * Holds only compile-time constants: groups of int indices followed by a list of string pack
 * names. Each int group starts at 0, and each one ends with a *_MAX entry equal to the number of
 * entries before it, so MAX can size an array or bound a loop over that group. From MAP on, most
 * entries are the previous entry plus 1, so inserting or removing one renumbers every later entry
 * in its group, including MAX. Interface fields are implicitly public, static and final, so a
 * class implementing DATA can use these names unqualified. Because the values are constant
 * expressions, they are inlined into the code that reads them, so changing a value means
 * recompiling those users.
 */
interface DATA {
	/**
	 * Unlike the later groups, these are plain literals rather than chained, so a new entry needs
	 * MAX renumbered by hand: COFFEE 0, TABLE 1, MAX 2.
	 */
	public final int ART_FONT_COFFEE = 0;
	public final int ART_FONT_TABLE = 1;
	public final int ART_FONT_MAX = 2;

	/**
	 * Literal group: FONT_01 0, FONT_02 1, FONT_TABLE 2, and FONT_MAX 3 must be raised by hand if
	 * an entry is added.
	 */
	public final int FONT_01 = 0;
	public final int FONT_02 = 1;
	public final int FONT_TABLE = 2;
	public final int FONT_MAX = 3;

	/**
	 * Literal group of three entries, 0 to 2, with MATH_MAX 3 as the count.
	 */
	public final int MATH_COS = 0;
	public final int MATH_SQRT = 1;
	public final int MATH_TRA = 2;
	public final int MATH_MAX = 3;

	/**
	 * A group of a single entry, so IMAGE_MAX is 1.
	 */
	public final int IMAGE_SPLASH = 0;
	public final int IMAGE_MAX = 1;

	/**
	 * Two layers of SIZE, DATA, FLIP triples: BG takes 0 to 2 and FG takes 3 to 5, and MAP_MAX is
	 * 6. Within a layer the three parts are consecutive, so DATA is SIZE + 1 and FLIP is SIZE + 2,
	 * as with FG at 3, 4 and 5.
	 */
	public final int MAP_BG_SIZE = 0;
	public final int MAP_BG_DATA = 1;
	public final int MAP_BG_FLIP = (MAP_BG_DATA + 1);
	/**
	 * FG starts right after BG_FLIP, so its triple begins at 3; moving BG entries would shift all
	 * of FG.
	 */
	public final int MAP_FG_SIZE = (MAP_BG_FLIP + 1);
	public final int MAP_FG_DATA = (MAP_FG_SIZE + 1);
	public final int MAP_FG_FLIP = (MAP_FG_DATA + 1);
	public final int MAP_MAX = (MAP_FG_FLIP + 1);

	/**
	 * One triple only: SIZE 0, DATA 1, FLIP 2, and the count is 3.
	 */
	public final int PALBLENDDEMO_BG_CP_SIZE = 0;
	public final int PALBLENDDEMO_BG_CP_DATA = 1;
	public final int PALBLENDDEMO_BG_CP_FLIP = (PALBLENDDEMO_BG_CP_DATA + 1);
	public final int PALBLENDDEMO_MAX = (PALBLENDDEMO_BG_CP_FLIP + 1);

	/**
	 * Same layout as the MAP group: BG at 0 to 2 and LT at 3 to 5, giving a count of 6.
	 */
	public final int PFXTILESETDEMO_PFX_BG_SIZE = 0;
	public final int PFXTILESETDEMO_PFX_BG_DATA = 1;
	public final int PFXTILESETDEMO_PFX_BG_FLIP = (PFXTILESETDEMO_PFX_BG_DATA + 1);
	public final int PFXTILESETDEMO_PFX_LT_SIZE = (PFXTILESETDEMO_PFX_BG_FLIP + 1);
	public final int PFXTILESETDEMO_PFX_LT_DATA = (PFXTILESETDEMO_PFX_LT_SIZE + 1);
	public final int PFXTILESETDEMO_PFX_LT_FLIP = (PFXTILESETDEMO_PFX_LT_DATA + 1);
	public final int PFXTILESETDEMO_MAX = (PFXTILESETDEMO_PFX_LT_FLIP + 1);

	/**
	 * A one-entry group, separate from the SPRITES group below, which also starts at 0. Values in
	 * different groups overlap, so an index means something only together with its group.
	 */
	public final int SPRITE_PALMLINK_LOGO = 0;
	public final int SPRITE_MAX = 1;

	/**
	 * Twenty-four chained entries numbered 0 to 23, for example SHUI_PAO 5, BOAT 17 and GEM 19.
	 */
	public final int SPRITES_MC = 0;
	public final int SPRITES_YUN = (SPRITES_MC + 1);
	public final int SPRITES_PLANTSUNDERWATER = (SPRITES_YUN + 1);
	public final int SPRITES_LEVELINFO = (SPRITES_PLANTSUNDERWATER + 1);
	public final int SPRITES_ALPHA_BANNER = (SPRITES_LEVELINFO + 1);
	public final int SPRITES_SHUI_PAO = (SPRITES_ALPHA_BANNER + 1);
	public final int SPRITES_SHUI_HUA = (SPRITES_SHUI_PAO + 1);
	public final int SPRITES_BO_WEN = (SPRITES_SHUI_HUA + 1);
	public final int SPRITES_YUER = (SPRITES_BO_WEN + 1);
	public final int SPRITES_PFX_TEST = (SPRITES_YUER + 1);
	public final int SPRITES_SHUI_DI = (SPRITES_PFX_TEST + 1);
	public final int SPRITES_SURFACE_WAVE = (SPRITES_SHUI_DI + 1);
	public final int SPRITES_SURFACE_WAVE2 = (SPRITES_SURFACE_WAVE + 1);
	public final int SPRITES_TANHAO = (SPRITES_SURFACE_WAVE2 + 1);
	/**
	 * Entries with a number suffix are not next to their base name: SHUI_DI is 10, SHUI_DI2 is 14
	 * and SHUI_DI3 is 18, so one cannot be reached from another by adding 1.
	 */
	public final int SPRITES_SHUI_DI2 = (SPRITES_TANHAO + 1);
	public final int SPRITES_TUTENG = (SPRITES_SHUI_DI2 + 1);
	public final int SPRITES_FEIXU = (SPRITES_TUTENG + 1);
	public final int SPRITES_BOAT = (SPRITES_FEIXU + 1);
	public final int SPRITES_SHUI_DI3 = (SPRITES_BOAT + 1);
	public final int SPRITES_GEM = (SPRITES_SHUI_DI3 + 1);
	public final int SPRITES_YUN_BOAT = (SPRITES_GEM + 1);
	public final int SPRITES_SUN = (SPRITES_YUN_BOAT + 1);
	public final int SPRITES_PLANTS3 = (SPRITES_SUN + 1);
	public final int SPRITES_SHOU_ZHI = (SPRITES_PLANTS3 + 1);
	/**
	 * Equals SHOU_ZHI 23 plus 1, which gives 24, the number of SPRITES entries.
	 */
	public final int SPRITES_MAX = (SPRITES_SHOU_ZHI + 1);

	/**
	 * TRACK 0, CP 1, PFX_BG 2 and PFX_LT 3, then three rounds of SKY, DITU and JIAOSHI from 4 on.
	 * Round r (1 to 3) puts SKY at 4 + 3(r - 1), DITU one after it and JIAOSHI two after it, so
	 * SKY2 is 7 and JIAOSHI3 is 12.
	 */
	public final int TILESPRITES_TRACK = 0;
	public final int TILESPRITES_CP_TILESET = (TILESPRITES_TRACK + 1);
	public final int TILESPRITES_PFX_BG_TILESET = (TILESPRITES_CP_TILESET + 1);
	public final int TILESPRITES_PFX_LT_TILESET = (TILESPRITES_PFX_BG_TILESET + 1);
	/**
	 * The expression is split over two lines but is still a single value, 3 + 1 = 4.
	 */
	public final int TILESPRITES_SKY_TILSET = (TILESPRITES_PFX_LT_TILESET
			+ 1);
	public final int TILESPRITES_DITU_TILSET = (TILESPRITES_SKY_TILSET + 1);
	public final int TILESPRITES_JIAOSHI_TILSET = (TILESPRITES_DITU_TILSET + 1);
	public final int TILESPRITES_SKY2_TILSET = (TILESPRITES_JIAOSHI_TILSET + 1);
	public final int TILESPRITES_DITU2_TILSET = (TILESPRITES_SKY2_TILSET + 1);
	public final int TILESPRITES_JIAOSHI2_TILSET = (TILESPRITES_DITU2_TILSET + 1);
	public final int TILESPRITES_SKY3_TILSET = (TILESPRITES_JIAOSHI2_TILSET + 1);
	public final int TILESPRITES_DITU3_TILSET = (TILESPRITES_SKY3_TILSET + 1);
	public final int TILESPRITES_JIAOSHI3_TILSET = (TILESPRITES_DITU3_TILSET + 1);
	/**
	 * JIAOSHI3 12 plus 1, so the count is 13.
	 */
	public final int TILESPRITES_MAX = (TILESPRITES_JIAOSHI3_TILSET + 1);

	/**
	 * BOSS sits at 2, between FISH2 and FISH3. As a result FISH1 is 0 and FISH2 is 1, one less
	 * than their numbers, while from FISH3 on the index equals the number (FISH3 3, FISH17 17).
	 * FISHSPRITES_MAX is 18.
	 */
	public final int FISHSPRITES_FISH1 = 0;
	public final int FISHSPRITES_FISH2 = (FISHSPRITES_FISH1 + 1);
	public final int FISHSPRITES_BOSS = (FISHSPRITES_FISH2 + 1);
	public final int FISHSPRITES_FISH3 = (FISHSPRITES_BOSS + 1);
	public final int FISHSPRITES_FISH4 = (FISHSPRITES_FISH3 + 1);
	public final int FISHSPRITES_FISH5 = (FISHSPRITES_FISH4 + 1);
	public final int FISHSPRITES_FISH6 = (FISHSPRITES_FISH5 + 1);
	public final int FISHSPRITES_FISH7 = (FISHSPRITES_FISH6 + 1);
	public final int FISHSPRITES_FISH8 = (FISHSPRITES_FISH7 + 1);
	/**
	 * Split over two lines, but still a single value: FISH8 8 plus 1 gives 9.
	 */
	public final int FISHSPRITES_FISH9 = (FISHSPRITES_FISH8
			+ 1);
	public final int FISHSPRITES_FISH10 = (FISHSPRITES_FISH9 + 1);
	public final int FISHSPRITES_FISH11 = (FISHSPRITES_FISH10 + 1);
	public final int FISHSPRITES_FISH12 = (FISHSPRITES_FISH11 + 1);
	public final int FISHSPRITES_FISH13 = (FISHSPRITES_FISH12 + 1);
	public final int FISHSPRITES_FISH14 = (FISHSPRITES_FISH13 + 1);
	public final int FISHSPRITES_FISH15 = (FISHSPRITES_FISH14 + 1);
	public final int FISHSPRITES_FISH16 = (FISHSPRITES_FISH15 + 1);
	public final int FISHSPRITES_FISH17 = (FISHSPRITES_FISH16 + 1);
	public final int FISHSPRITES_MAX = (FISHSPRITES_FISH17 + 1);

	/**
	 * LEVELn_DATA is always n - 1, running from LEVEL1 at 0 to LEVEL15 at 14, so a level number
	 * maps to its index by subtracting 1. FISHTEST_MAX is 15.
	 */
	public final int FISHTEST_LEVEL1_DATA = 0;
	public final int FISHTEST_LEVEL2_DATA = (FISHTEST_LEVEL1_DATA + 1);
	public final int FISHTEST_LEVEL3_DATA = (FISHTEST_LEVEL2_DATA + 1);
	public final int FISHTEST_LEVEL4_DATA = (FISHTEST_LEVEL3_DATA + 1);
	public final int FISHTEST_LEVEL5_DATA = (FISHTEST_LEVEL4_DATA + 1);
	public final int FISHTEST_LEVEL6_DATA = (FISHTEST_LEVEL5_DATA + 1);
	public final int FISHTEST_LEVEL7_DATA = (FISHTEST_LEVEL6_DATA + 1);
	public final int FISHTEST_LEVEL8_DATA = (FISHTEST_LEVEL7_DATA + 1);
	public final int FISHTEST_LEVEL9_DATA = (FISHTEST_LEVEL8_DATA + 1);
	public final int FISHTEST_LEVEL10_DATA = (FISHTEST_LEVEL9_DATA + 1);
	public final int FISHTEST_LEVEL11_DATA = (FISHTEST_LEVEL10_DATA + 1);
	public final int FISHTEST_LEVEL12_DATA = (FISHTEST_LEVEL11_DATA + 1);
	public final int FISHTEST_LEVEL13_DATA = (FISHTEST_LEVEL12_DATA + 1);
	public final int FISHTEST_LEVEL14_DATA = (FISHTEST_LEVEL13_DATA + 1);
	public final int FISHTEST_LEVEL15_DATA = (FISHTEST_LEVEL14_DATA + 1);
	public final int FISHTEST_MAX = (FISHTEST_LEVEL15_DATA + 1);

	/**
	 * INT 0, SHORT 1, BYTE 2, and the count is 3.
	 */
	public final int ARRAY_INT = 0;
	public final int ARRAY_SHORT = (ARRAY_INT + 1);
	public final int ARRAY_BYTE = (ARRAY_SHORT + 1);
	public final int ARRAY_MAX = (ARRAY_BYTE + 1);

	/**
	 * Three BG entries take 0 to 2 and the SFX_ entries follow from 3 (FISHOUTWATER) to 11 (WIN).
	 */
	public final int SOUND_BG_1 = 0;
	public final int SOUND_BG_2 = (SOUND_BG_1 + 1);
	public final int SOUND_BG_3 = (SOUND_BG_2 + 1);
	public final int SOUND_SFX_FISHOUTWATER = (SOUND_BG_3 + 1);
	public final int SOUND_SFX_HOOKINTHEWATER = (SOUND_SFX_FISHOUTWATER + 1);
	public final int SOUND_SFX_THROWROD = (SOUND_SFX_HOOKINTHEWATER + 1);
	public final int SOUND_SFX_THROWLINE = (SOUND_SFX_THROWROD + 1);
	public final int SOUND_SFX_DROPINWATER = (SOUND_SFX_THROWLINE + 1);
	public final int SOUND_SFX_ACCEPTLINE = (SOUND_SFX_DROPINWATER + 1);
	public final int SOUND_SFX_BOMB = (SOUND_SFX_ACCEPTLINE + 1);
	public final int SOUND_SFX_ROLLTOBOAT = (SOUND_SFX_BOMB + 1);
	public final int SOUND_SFX_WIN = (SOUND_SFX_ROLLTOBOAT + 1);
	/**
	 * SOUND_SFX is 12, one past SFX_WIN, and is an entry of its own, so SOUND_MAX counts it and
	 * comes to 13.
	 */
	public final int SOUND_SFX = (SOUND_SFX_WIN + 1);
	public final int SOUND_MAX = (SOUND_SFX + 1);

	/**
	 * Thirteen entries, 0 to 12, for example IGMON 8, IGMOFF 9 and IGM 10, with MENUDEMO_MAX 13.
	 */
	public final int MENUDEMO_SPLASH = 0;
	public final int MENUDEMO_MENU_MAIN = (MENUDEMO_SPLASH + 1);
	public final int MENUDEMO_MENU_GENERIC = (MENUDEMO_MENU_MAIN + 1);
	public final int MENUDEMO_MENU_ITEMS = (MENUDEMO_MENU_GENERIC + 1);
	public final int MENUDEMO_MENU_LEVELBT = (MENUDEMO_MENU_ITEMS + 1);
	public final int MENUDEMO_UI_ITEMS = (MENUDEMO_MENU_LEVELBT + 1);
	public final int MENUDEMO_MENU_LEVEL = (MENUDEMO_UI_ITEMS + 1);
	public final int MENUDEMO_MENU_LEVELBG = (MENUDEMO_MENU_LEVEL + 1);
	public final int MENUDEMO_MENU_IGMON = (MENUDEMO_MENU_LEVELBG + 1);
	public final int MENUDEMO_MENU_IGMOFF = (MENUDEMO_MENU_IGMON + 1);
	public final int MENUDEMO_MENU_IGM = (MENUDEMO_MENU_IGMOFF + 1);
	public final int MENUDEMO_MENU_IGM_ITEMS = (MENUDEMO_MENU_IGM + 1);
	public final int MENUDEMO_MENU_SCORE = (MENUDEMO_MENU_IGM_ITEMS + 1);
	public final int MENUDEMO_MAX = (MENUDEMO_MENU_SCORE + 1);

	/**
	 * A single entry, so INITRES_MAX is 1.
	 */
	public final int INITRES_LOADING_BAR_UI = 0;
	public final int INITRES_MAX = (INITRES_LOADING_BAR_UI + 1);

	/**
	 * SPLASH 0 through SCORE_UI 4, and the count is 5.
	 */
	public final int GUISPRITES_SPLASH = 0;
	public final int GUISPRITES_MAIN_UI = (GUISPRITES_SPLASH + 1);
	public final int GUISPRITES_MAINMENU_BG = (GUISPRITES_MAIN_UI + 1);
	public final int GUISPRITES_IGMMENU_UI = (GUISPRITES_MAINMENU_BG + 1);
	public final int GUISPRITES_SCORE_UI = (GUISPRITES_IGMMENU_UI + 1);
	public final int GUISPRITES_MAX = (GUISPRITES_SCORE_UI + 1);

	/**
	 * A single entry, so TEXT_CN_MAX is 1.
	 */
	public final int TEXT_CN_MENU = 0;
	public final int TEXT_CN_MAX = (TEXT_CN_MENU + 1);

	/**
	 * Fifteen sets, each holding SKY, FBG and FFG layers of SIZE, DATA and FLIP, which makes 9
	 * entries per set. The unsuffixed set is set 1. The index is 9(n - 1) + 3 × layer + part,
	 * where layer is SKY 0, FBG 1, FFG 2 and part is SIZE 0, DATA 1, FLIP 2. For example,
	 * FBG2_DATA is 9 + 3 + 1 = 13.
	 */
	public final int FISHMAP_SKY_SIZE = 0;
	public final int FISHMAP_SKY_DATA = (FISHMAP_SKY_SIZE + 1);
	public final int FISHMAP_SKY_FLIP = (FISHMAP_SKY_DATA + 1);
	public final int FISHMAP_FBG_SIZE = (FISHMAP_SKY_FLIP + 1);
	public final int FISHMAP_FBG_DATA = (FISHMAP_FBG_SIZE + 1);
	public final int FISHMAP_FBG_FLIP = (FISHMAP_FBG_DATA + 1);
	public final int FISHMAP_FFG_SIZE = (FISHMAP_FBG_FLIP + 1);
	public final int FISHMAP_FFG_DATA = (FISHMAP_FFG_SIZE + 1);
	public final int FISHMAP_FFG_FLIP = (FISHMAP_FFG_DATA + 1);
	/**
	 * Set 2 begins at 9, right after FFG_FLIP at 8.
	 */
	public final int FISHMAP_SKY2_SIZE = (FISHMAP_FFG_FLIP + 1);
	public final int FISHMAP_SKY2_DATA = (FISHMAP_SKY2_SIZE + 1);
	public final int FISHMAP_SKY2_FLIP = (FISHMAP_SKY2_DATA + 1);
	public final int FISHMAP_FBG2_SIZE = (FISHMAP_SKY2_FLIP + 1);
	public final int FISHMAP_FBG2_DATA = (FISHMAP_FBG2_SIZE + 1);
	public final int FISHMAP_FBG2_FLIP = (FISHMAP_FBG2_DATA + 1);
	public final int FISHMAP_FFG2_SIZE = (FISHMAP_FBG2_FLIP + 1);
	public final int FISHMAP_FFG2_DATA = (FISHMAP_FFG2_SIZE + 1);
	public final int FISHMAP_FFG2_FLIP = (FISHMAP_FFG2_DATA + 1);
	public final int FISHMAP_SKY3_SIZE = (FISHMAP_FFG2_FLIP + 1);
	public final int FISHMAP_SKY3_DATA = (FISHMAP_SKY3_SIZE + 1);
	public final int FISHMAP_SKY3_FLIP = (FISHMAP_SKY3_DATA + 1);
	public final int FISHMAP_FBG3_SIZE = (FISHMAP_SKY3_FLIP + 1);
	public final int FISHMAP_FBG3_DATA = (FISHMAP_FBG3_SIZE + 1);
	public final int FISHMAP_FBG3_FLIP = (FISHMAP_FBG3_DATA + 1);
	public final int FISHMAP_FFG3_SIZE = (FISHMAP_FBG3_FLIP + 1);
	public final int FISHMAP_FFG3_DATA = (FISHMAP_FFG3_SIZE + 1);
	public final int FISHMAP_FFG3_FLIP = (FISHMAP_FFG3_DATA + 1);
	public final int FISHMAP_SKY4_SIZE = (FISHMAP_FFG3_FLIP + 1);
	public final int FISHMAP_SKY4_DATA = (FISHMAP_SKY4_SIZE + 1);
	public final int FISHMAP_SKY4_FLIP = (FISHMAP_SKY4_DATA + 1);
	public final int FISHMAP_FBG4_SIZE = (FISHMAP_SKY4_FLIP + 1);
	public final int FISHMAP_FBG4_DATA = (FISHMAP_FBG4_SIZE + 1);
	public final int FISHMAP_FBG4_FLIP = (FISHMAP_FBG4_DATA + 1);
	public final int FISHMAP_FFG4_SIZE = (FISHMAP_FBG4_FLIP + 1);
	public final int FISHMAP_FFG4_DATA = (FISHMAP_FFG4_SIZE + 1);
	public final int FISHMAP_FFG4_FLIP = (FISHMAP_FFG4_DATA + 1);
	public final int FISHMAP_SKY5_SIZE = (FISHMAP_FFG4_FLIP + 1);
	public final int FISHMAP_SKY5_DATA = (FISHMAP_SKY5_SIZE + 1);
	public final int FISHMAP_SKY5_FLIP = (FISHMAP_SKY5_DATA + 1);
	public final int FISHMAP_FBG5_SIZE = (FISHMAP_SKY5_FLIP + 1);
	public final int FISHMAP_FBG5_DATA = (FISHMAP_FBG5_SIZE + 1);
	public final int FISHMAP_FBG5_FLIP = (FISHMAP_FBG5_DATA + 1);
	public final int FISHMAP_FFG5_SIZE = (FISHMAP_FBG5_FLIP + 1);
	public final int FISHMAP_FFG5_DATA = (FISHMAP_FFG5_SIZE + 1);
	public final int FISHMAP_FFG5_FLIP = (FISHMAP_FFG5_DATA + 1);
	public final int FISHMAP_SKY6_SIZE = (FISHMAP_FFG5_FLIP + 1);
	public final int FISHMAP_SKY6_DATA = (FISHMAP_SKY6_SIZE + 1);
	public final int FISHMAP_SKY6_FLIP = (FISHMAP_SKY6_DATA + 1);
	public final int FISHMAP_FBG6_SIZE = (FISHMAP_SKY6_FLIP + 1);
	public final int FISHMAP_FBG6_DATA = (FISHMAP_FBG6_SIZE + 1);
	public final int FISHMAP_FBG6_FLIP = (FISHMAP_FBG6_DATA + 1);
	public final int FISHMAP_FFG6_SIZE = (FISHMAP_FBG6_FLIP + 1);
	public final int FISHMAP_FFG6_DATA = (FISHMAP_FFG6_SIZE + 1);
	public final int FISHMAP_FFG6_FLIP = (FISHMAP_FFG6_DATA + 1);
	public final int FISHMAP_SKY7_SIZE = (FISHMAP_FFG6_FLIP + 1);
	public final int FISHMAP_SKY7_DATA = (FISHMAP_SKY7_SIZE + 1);
	public final int FISHMAP_SKY7_FLIP = (FISHMAP_SKY7_DATA + 1);
	public final int FISHMAP_FBG7_SIZE = (FISHMAP_SKY7_FLIP + 1);
	public final int FISHMAP_FBG7_DATA = (FISHMAP_FBG7_SIZE + 1);
	public final int FISHMAP_FBG7_FLIP = (FISHMAP_FBG7_DATA + 1);
	public final int FISHMAP_FFG7_SIZE = (FISHMAP_FBG7_FLIP + 1);
	public final int FISHMAP_FFG7_DATA = (FISHMAP_FFG7_SIZE + 1);
	public final int FISHMAP_FFG7_FLIP = (FISHMAP_FFG7_DATA + 1);
	public final int FISHMAP_SKY8_SIZE = (FISHMAP_FFG7_FLIP + 1);
	public final int FISHMAP_SKY8_DATA = (FISHMAP_SKY8_SIZE + 1);
	public final int FISHMAP_SKY8_FLIP = (FISHMAP_SKY8_DATA + 1);
	public final int FISHMAP_FBG8_SIZE = (FISHMAP_SKY8_FLIP + 1);
	public final int FISHMAP_FBG8_DATA = (FISHMAP_FBG8_SIZE + 1);
	public final int FISHMAP_FBG8_FLIP = (FISHMAP_FBG8_DATA + 1);
	public final int FISHMAP_FFG8_SIZE = (FISHMAP_FBG8_FLIP + 1);
	public final int FISHMAP_FFG8_DATA = (FISHMAP_FFG8_SIZE + 1);
	public final int FISHMAP_FFG8_FLIP = (FISHMAP_FFG8_DATA + 1);
	public final int FISHMAP_SKY9_SIZE = (FISHMAP_FFG8_FLIP + 1);
	public final int FISHMAP_SKY9_DATA = (FISHMAP_SKY9_SIZE + 1);
	public final int FISHMAP_SKY9_FLIP = (FISHMAP_SKY9_DATA + 1);
	public final int FISHMAP_FBG9_SIZE = (FISHMAP_SKY9_FLIP + 1);
	public final int FISHMAP_FBG9_DATA = (FISHMAP_FBG9_SIZE + 1);
	public final int FISHMAP_FBG9_FLIP = (FISHMAP_FBG9_DATA + 1);
	public final int FISHMAP_FFG9_SIZE = (FISHMAP_FBG9_FLIP + 1);
	public final int FISHMAP_FFG9_DATA = (FISHMAP_FFG9_SIZE + 1);
	public final int FISHMAP_FFG9_FLIP = (FISHMAP_FFG9_DATA + 1);
	/**
	 * Two-digit set numbers follow the same formula: SKY10_SIZE is 9 × 9 = 81.
	 */
	public final int FISHMAP_SKY10_SIZE = (FISHMAP_FFG9_FLIP + 1);
	public final int FISHMAP_SKY10_DATA = (FISHMAP_SKY10_SIZE + 1);
	public final int FISHMAP_SKY10_FLIP = (FISHMAP_SKY10_DATA + 1);
	public final int FISHMAP_FBG10_SIZE = (FISHMAP_SKY10_FLIP + 1);
	public final int FISHMAP_FBG10_DATA = (FISHMAP_FBG10_SIZE + 1);
	public final int FISHMAP_FBG10_FLIP = (FISHMAP_FBG10_DATA + 1);
	public final int FISHMAP_FFG10_SIZE = (FISHMAP_FBG10_FLIP + 1);
	public final int FISHMAP_FFG10_DATA = (FISHMAP_FFG10_SIZE + 1);
	public final int FISHMAP_FFG10_FLIP = (FISHMAP_FFG10_DATA + 1);
	public final int FISHMAP_SKY11_SIZE = (FISHMAP_FFG10_FLIP + 1);
	public final int FISHMAP_SKY11_DATA = (FISHMAP_SKY11_SIZE + 1);
	public final int FISHMAP_SKY11_FLIP = (FISHMAP_SKY11_DATA + 1);
	public final int FISHMAP_FBG11_SIZE = (FISHMAP_SKY11_FLIP + 1);
	public final int FISHMAP_FBG11_DATA = (FISHMAP_FBG11_SIZE + 1);
	public final int FISHMAP_FBG11_FLIP = (FISHMAP_FBG11_DATA + 1);
	public final int FISHMAP_FFG11_SIZE = (FISHMAP_FBG11_FLIP + 1);
	public final int FISHMAP_FFG11_DATA = (FISHMAP_FFG11_SIZE + 1);
	public final int FISHMAP_FFG11_FLIP = (FISHMAP_FFG11_DATA + 1);
	public final int FISHMAP_SKY12_SIZE = (FISHMAP_FFG11_FLIP + 1);
	public final int FISHMAP_SKY12_DATA = (FISHMAP_SKY12_SIZE + 1);
	public final int FISHMAP_SKY12_FLIP = (FISHMAP_SKY12_DATA + 1);
	public final int FISHMAP_FBG12_SIZE = (FISHMAP_SKY12_FLIP + 1);
	public final int FISHMAP_FBG12_DATA = (FISHMAP_FBG12_SIZE + 1);
	public final int FISHMAP_FBG12_FLIP = (FISHMAP_FBG12_DATA + 1);
	public final int FISHMAP_FFG12_SIZE = (FISHMAP_FBG12_FLIP + 1);
	public final int FISHMAP_FFG12_DATA = (FISHMAP_FFG12_SIZE + 1);
	public final int FISHMAP_FFG12_FLIP = (FISHMAP_FFG12_DATA + 1);
	public final int FISHMAP_SKY13_SIZE = (FISHMAP_FFG12_FLIP + 1);
	public final int FISHMAP_SKY13_DATA = (FISHMAP_SKY13_SIZE + 1);
	public final int FISHMAP_SKY13_FLIP = (FISHMAP_SKY13_DATA + 1);
	public final int FISHMAP_FBG13_SIZE = (FISHMAP_SKY13_FLIP + 1);
	public final int FISHMAP_FBG13_DATA = (FISHMAP_FBG13_SIZE + 1);
	public final int FISHMAP_FBG13_FLIP = (FISHMAP_FBG13_DATA + 1);
	public final int FISHMAP_FFG13_SIZE = (FISHMAP_FBG13_FLIP + 1);
	public final int FISHMAP_FFG13_DATA = (FISHMAP_FFG13_SIZE + 1);
	public final int FISHMAP_FFG13_FLIP = (FISHMAP_FFG13_DATA + 1);
	public final int FISHMAP_SKY14_SIZE = (FISHMAP_FFG13_FLIP + 1);
	public final int FISHMAP_SKY14_DATA = (FISHMAP_SKY14_SIZE + 1);
	public final int FISHMAP_SKY14_FLIP = (FISHMAP_SKY14_DATA + 1);
	public final int FISHMAP_FBG14_SIZE = (FISHMAP_SKY14_FLIP + 1);
	public final int FISHMAP_FBG14_DATA = (FISHMAP_FBG14_SIZE + 1);
	public final int FISHMAP_FBG14_FLIP = (FISHMAP_FBG14_DATA + 1);
	public final int FISHMAP_FFG14_SIZE = (FISHMAP_FBG14_FLIP + 1);
	public final int FISHMAP_FFG14_DATA = (FISHMAP_FFG14_SIZE + 1);
	public final int FISHMAP_FFG14_FLIP = (FISHMAP_FFG14_DATA + 1);
	/**
	 * The last set starts at 9 × 14 = 126, so FBG15_SIZE is 129 and FFG15_FLIP is 134.
	 */
	public final int FISHMAP_SKY15_SIZE = (FISHMAP_FFG14_FLIP + 1);
	public final int FISHMAP_SKY15_DATA = (FISHMAP_SKY15_SIZE + 1);
	public final int FISHMAP_SKY15_FLIP = (FISHMAP_SKY15_DATA + 1);
	public final int FISHMAP_FBG15_SIZE = (FISHMAP_SKY15_FLIP + 1);
	public final int FISHMAP_FBG15_DATA = (FISHMAP_FBG15_SIZE + 1);
	public final int FISHMAP_FBG15_FLIP = (FISHMAP_FBG15_DATA + 1);
	public final int FISHMAP_FFG15_SIZE = (FISHMAP_FBG15_FLIP + 1);
	public final int FISHMAP_FFG15_DATA = (FISHMAP_FFG15_SIZE + 1);
	public final int FISHMAP_FFG15_FLIP = (FISHMAP_FFG15_DATA + 1);
	/**
	 * 134 + 1 = 135, which is 15 sets of 9. A sixteenth set would have to chain from FFG15_FLIP
	 * and MAX would have to chain from its last FLIP.
	 */
	public final int FISHMAP_MAX = (FISHMAP_FFG15_FLIP + 1);

	/**
	 * These strings are literals, not chained: "/" plus a decimal number from 0 to 18 in
	 * declaration order, and all of them differ, so adding one means choosing an unused string by
	 * hand.
	 */
	public final String PACK_MIME_TYPE = "/0";
	public final String PACK_MATH = "/1";
	public final String PACK_FONT = "/2";
	public final String PACK_ART_FONT = "/3";
	public final String PACK_SOUND = "/4";
	public final String PACK_SPRITE = "/5";
	public final String PACK_IMAGE = "/6";
	public final String PACK_ARRAY = "/7";
	public final String PACK_SPRITES = "/8";
	public final String PACK_FISHSPRITES = "/9";
	public final String PACK_TILESPRITES = "/10";
	public final String PACK_GUISPRITES = "/11";
	public final String PACK_MAP = "/12";
	public final String PACK_FISHMAP = "/13";
	public final String PACK_PALBLENDDEMO = "/14";
	public final String PACK_PFXTILESETDEMO = "/15";
	public final String PACK_FISHTEST = "/16";
	public final String PACK_MENUDEMO = "/17";
	public final String PACK_INITRES = "/18";
	/**
	 * The only pack name whose suffix is letters rather than a number.
	 */
	public final String PACK_TEXT_CN = "/CN";
}
