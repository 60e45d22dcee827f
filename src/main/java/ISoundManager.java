/**
 * Numbers the sound data actions; each flag is one shifted left by its action number, so flags
 * combine as bits.
 */
interface ISoundManager
{
    // data handling
    static final int SND_UNLOAD = 1;
    static final int SND_LOAD = 0;
    static final int SND_LOAD_PERSISTENT = 2;

    static final int SND_FLAG_LOAD = (1 << SND_LOAD);
    static final int SND_FLAG_UNLOAD = (1 << SND_UNLOAD);
    static final int SND_FLAG_LOAD_PERSISTENT = (1 << SND_LOAD_PERSISTENT);

    static final int SND_UNLOAD_FORCE = 3;
    /**
     * Force unload is bit 3, value 8.
     */
    static final int SND_FLAG_UNLOAD_FORCE = (1 << SND_UNLOAD_FORCE);
}
