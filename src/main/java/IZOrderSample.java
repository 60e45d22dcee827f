interface IZOrderSample
{
    /* Game configuration */
    static final int TOWERS_NUM = 7;
    /**
     * Soldiers spawn every 200 ms.
     */
    static final int SOLDIERS_SPAWN_RATE = 200; // ms
    static final int SOLDIERS_SPAWN_MARGIN = 20; // px to each side of screen
    /**
     * Speeds are fixed-point values, so compare them only with other fixed-point values.
     */
    static final int SOLDIERS_SPEED_MIN = GLLib.Math_IntToFixedPoint(80);
    static final int SOLDIERS_SPEED_MAX = GLLib.Math_IntToFixedPoint(200);
    static final boolean SOLDIERS_SHOW_BASE = false; /* Shows a cross on the footpoint */
    static final boolean TOWERS_SHOW_BASE = false; /* Shows a cross on the footpoint */

    /* Base sizes */
    static final int SOLDIERS_BASE_SIZE = 10;
    static final int TOWERS_BASE_SIZE = 40;
}
