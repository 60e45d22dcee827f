public interface ILevels
{
    int[] FISHTEST_LEVEL_DATA = null;

    int[][] TILESPRITES = null;
}
