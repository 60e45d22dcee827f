/**
 * Level tables: the pack "/16" entry of each of the 15 levels, and the three tile sprites of pack
 * "/10" (SKY, DITU, JIAOSHI) each level's tile layers 0, 1 and 2 use, one set per band of five.
 */
public interface ILevels
{
    int[] FISHTEST_LEVEL_DATA = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};

    int[][] TILESPRITES = {
        {4, 5, 6}, {4, 5, 6}, {4, 5, 6}, {4, 5, 6}, {4, 5, 6},
        {7, 8, 9}, {7, 8, 9}, {7, 8, 9}, {7, 8, 9}, {7, 8, 9},
        {10, 11, 12}, {10, 11, 12}, {10, 11, 12}, {10, 11, 12}, {10, 11, 12}
    };
}
