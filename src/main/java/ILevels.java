/**
 * Level tables: the pack "/16" entry of each of the 15 levels, and the three tile sprites of pack
 * "/10" (SKY, DITU, JIAOSHI) each level's tile layers 0, 1 and 2 use, one set per band of five.
 */
public interface ILevels
{
    /**
     * Entry i is level i + 1, in level order.
     */
    int[] FISHTEST_LEVEL_DATA = {
        DATA.FISHTEST_LEVEL1_DATA, DATA.FISHTEST_LEVEL2_DATA, DATA.FISHTEST_LEVEL3_DATA,
        DATA.FISHTEST_LEVEL4_DATA, DATA.FISHTEST_LEVEL5_DATA, DATA.FISHTEST_LEVEL6_DATA,
        DATA.FISHTEST_LEVEL7_DATA, DATA.FISHTEST_LEVEL8_DATA, DATA.FISHTEST_LEVEL9_DATA,
        DATA.FISHTEST_LEVEL10_DATA, DATA.FISHTEST_LEVEL11_DATA, DATA.FISHTEST_LEVEL12_DATA,
        DATA.FISHTEST_LEVEL13_DATA, DATA.FISHTEST_LEVEL14_DATA, DATA.FISHTEST_LEVEL15_DATA
    };

    /**
     * Row i is level i + 1 and column j is tile layer j. Levels 1 to 5 use 4, 5, 6; levels 6 to 10
     * use 7, 8, 9; levels 11 to 15 use 10, 11, 12.
     */
    int[][] TILESPRITES = {
        {4, 5, 6}, {4, 5, 6}, {4, 5, 6}, {4, 5, 6}, {4, 5, 6},
        {7, 8, 9}, {7, 8, 9}, {7, 8, 9}, {7, 8, 9}, {7, 8, 9},
        {10, 11, 12}, {10, 11, 12}, {10, 11, 12}, {10, 11, 12}, {10, 11, 12}
    };
}
