/**
 * Constants for the pathfinding sample: marker types, colours, move costs and a grid layout
 * derived from the screen size.
 */
interface IPathfinding
{
    // Start direction for a marker
    static final int PATHFINDING_DEFAULT_START_DIRECTION = 3;

    // Total markers types for visual distinction
    static final int PATHFINDING_MARKER_TYPES_NUM = 3;

    // The different marker types
    static final int PATHFINDING_START_MARKER = 0;
    /**
     * Marker type values 0 to 2 index PATHFINDING_MARKER_COLORS, so they must stay below
     * PATHFINDING_MARKER_TYPES_NUM.
     */
    static final int PATHFINDING_END_MARKER = 1;
    static final int PATHFINDING_OBSTACLE_MARKER = 2;

    // Colors for markers
    static final int[] PATHFINDING_MARKER_COLORS =
    {
        0xFF00FF00, 0xFFFF0000, 0xFF0000FF
    };

    // Grid color.
    static final int PATHFINDING_GRID_COLOR = 0xFFFFFFFF;

    // Current marker's contour color.
    static final int PATHFINDING_CURRENT_MARKER_CONTOUR_COLOR = 0xFFFF00FF;

    // Path color
    static final int PATHFINDING_PATH_COLOR = 0xFFFFFF00;

    // Start direction marker's color
    static final int PATHFINDING_STARTDIR_COLOR = 0xFFFFFF00;

    // Base path-finding costs.
    static final int PATHFINDING_DEFAULT_COST_MOVE = 10;
    static final int PATHFINDING_DEFAULT_COST_CHANGEDIR = 5;
    /**
     * A diagonal step costs 14 against 10 for a straight one, roughly 10 times the square root of
     * 2, kept in integers.
     */
    static final int PATHFINDING_DEFAULT_COST_MOVEDIAG = 14;

    // Number of directions available in the grid.
    static final int PATHFINDING_DEFAULT_DIR_COUNT = 8;

    // Sidelengths for cells in our grid. To avoid errors, use only sidelengths
    // that can divide both dimensions of the LCD (since grid must always be visible)
    static final int PATHFINDING_GRID_SMALL_CELL_SIDELENGTH = 12;
    /**
     * The big cell is chosen only when both screen width and height are at least 144; otherwise
     * the small one is used.
     */
    static final int PATHFINDING_GRID_BIG_CELL_SIDELENGTH = 16;

    // Check variable resolution
    static final int PATHFINDING_GRID_CELL_SIDELENGTH = (GLLib.GetScreenWidth() >= 144 && GLLib.GetScreenHeight() >= 144) ?
            PATHFINDING_GRID_BIG_CELL_SIDELENGTH : PATHFINDING_GRID_SMALL_CELL_SIDELENGTH;

    // Grid visual bounds.
    static final int PATHFINDING_GRID_MAX_WIDTH = GLLib.GetScreenWidth() - 2;
    /**
     * Width keeps a 2 px margin; height keeps 70 px for the UI.
     */
    static final int PATHFINDING_GRID_MAX_HEIGHT = GLLib.GetScreenHeight() - 70; // 70 is UI height.

    // Size in columns and rows of the grid
    static final int PATHFINDING_NB_COLUMNS = PATHFINDING_GRID_MAX_WIDTH / PATHFINDING_GRID_CELL_SIDELENGTH;
    /**
     * Integer division drops any partial cell, e.g. a 176 px wide screen gives (176 - 2) / 16 = 10
     * columns.
     */
    static final int PATHFINDING_NB_ROWS = PATHFINDING_GRID_MAX_HEIGHT / PATHFINDING_GRID_CELL_SIDELENGTH;

    // Size in pixel
    static final int PATHFINDING_GRID_WIDTH  = (PATHFINDING_NB_COLUMNS * PATHFINDING_GRID_CELL_SIDELENGTH);
    /**
     * Pixel size covers whole cells only, so it can be smaller than the max bounds above.
     */
    static final int PATHFINDING_GRID_HEIGHT = (PATHFINDING_NB_ROWS * PATHFINDING_GRID_CELL_SIDELENGTH);

    // Position of the upper left corner in screen
    static final int PATHFINDING_GRID_POS_X = (GLLib.GetScreenWidth() - PATHFINDING_GRID_WIDTH) >> 1;
    /**
     * Centres the grid: half of the leftover space, e.g. (176 - 160) >> 1 = 8.
     */
    static final int PATHFINDING_GRID_POS_Y = (GLLib.GetScreenHeight() - PATHFINDING_GRID_HEIGHT) >> 1;

    // Size in pixel for path markers.
    static final int PATHFINDING_PATH_MARKER_SIDELENGTH = PATHFINDING_GRID_CELL_SIDELENGTH >> 2;
}
