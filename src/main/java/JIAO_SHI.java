/**
 * Component counts: no animations, four modules, one frame at index 0.
 */
interface JIAO_SHI
{
    static final int NUM_ANIMS = 0;
    static final int NUM_MODULES = 4;
    static final int NUM_FRAMES = 1;
    static final int FRAME_0 = 0;
}
