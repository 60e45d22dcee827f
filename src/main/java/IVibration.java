/**
 * Single constant: how long vibration stays on once started, 300.
 */
interface IVibration
{
    /* 震动的时间 */
    static final int VIBRATION_TURN_ON_TIME = 300;
}
