interface ISound
{
    /* SAMPLES */
    static final int MENU_Touch = 12;
   /* LEAVE ALWAYS LAST IN THE ENUM */
    static final int TOTAL = 13;

    /* MUSIC */
    static final int MUSIC_SPLASH = 0;

    /**
     * Channel numbers are separate from the sample and music ids above.
     */
    static final int CHANNEL_MUSIC = 0;
    static final int CHANNEL_SFX = 1;
    static final int CHANNEL_OTHER = 2;

    static final int MASTER_VOLUME_LEVEL = 100;
}
