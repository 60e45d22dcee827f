/**
 * Sprite slot indices: the logo index equals the managed-sprite count (24), fonts run from
 * SPR_FIRST_FONT 25 to SPR_LAST_FONT 28, and SPR_NUM (29) is one past the last slot.
 */
interface ISprites
{
    /* SYSTEM SPRITES */
    static final int SPR_NUM_SYSTEM_SPRITES = 5;
    static final int SPR_PALMLINK_LOGO = 24;                     // main palmlink logo
    static final int SPR_NUM_MANAGED_SPRITES = 24;

    static final int SPR_FIRST_FONT = 25;

    static final int SPR_FONT_SMALL = 25;
    static final int SPR_FONT_BIG = 26;
    /**
     * Index 27 lies inside the font range but has no name here.
     */
    static final int SPR_FONT_COFFEE = 28;
    static final int SPR_DEFAULT_FONT = SPR_FONT_BIG;
    static final int SPR_MENUS_FONT = SPR_FONT_BIG;

    static final int SPR_LAST_FONT = 28;

    static final int SPR_NUM = 29;
}
