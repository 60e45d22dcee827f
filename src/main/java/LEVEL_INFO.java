/**
 * Component counts and frame indices for the level-info asset: two animations, 38 modules and 33
 * frames. The frame indices run 0 to 32 and each is used once, so NUM_FRAMES is one past the
 * highest index.
 */
interface LEVEL_INFO
{
    /* component count constants */
    static final int NUM_ANIMS = 2;
    static final int NUM_MODULES = 38;
    static final int NUM_FRAMES = 33;
    
    /* Animation bar constants */
    static final int ANIM_EAT_BAR = 0;
    static final int ANIM_WHEEL_RUNNING = 1;
    
    static final int FRAME_0 = 0;
    static final int FRAME_1 = 1;
    static final int FRAME_2 = 2;
    static final int FRAME_TIME_BAR = 3;
    static final int FRAME_FISH_BOX = 4;
    static final int FRAME_SCORE_BOX = 5;
    static final int FRAME_WEIGHT_BOX = 6;
    static final int FRAME_LEVEL_BOX = 7;
    /**
     * The eight wheel frames occupy indices 8 to 15 in order, so FRAME_WHEELn is 7 + n.
     */
    static final int FRAME_WHEEL1 = 8;
    static final int FRAME_WHEEL2 = 9;
    static final int FRAME_WHEEL3 = 10;
    static final int FRAME_WHEEL4 = 11;
    static final int FRAME_WHEEL5 = 12;
    static final int FRAME_WHEEL6 = 13;
    static final int FRAME_WHEEL7 = 14;
    static final int FRAME_WHEEL8 = 15;
    /**
     * Released and pressed pause frames are adjacent, 16 and 17.
     */
    static final int FRAME_PAUSE_RELEASED = 16;
    static final int FRAME_PAUSE_PRESSED = 17;
    /**
     * The numbers in the fish frame names skip 2, 8 and 9 while the indices stay consecutive, so a
     * name's number is not its index: FISH3 is 20 and FISH10 is 25.
     */
    static final int FRAME_FISH0 = 18;
    static final int FRAME_FISH1 = 19;
    static final int FRAME_FISH3 = 20;
    static final int FRAME_FISH4 = 21;
    static final int FRAME_FISH5 = 22;
    static final int FRAME_FISH6 = 23;
    static final int FRAME_FISH7 = 24;
    static final int FRAME_FISH10 = 25;
    static final int FRAME_FISH11 = 26;
    static final int FRAME_FISH12 = 27;
    static final int FRAME_FISH13 = 28;
    static final int FRAME_FISH14 = 29;
    static final int FRAME_FISH15 = 30;
    static final int FRAME_FISH_TOTEM = 31;
    static final int FRAME_FISH_RANDOM = 32;
}
