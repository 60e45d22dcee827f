/*
 * Static touch-input registry shared by the whole program. Screens register rectangles with
 * addArea, switch them on with setActiveArea, and choose soft-key rectangles with setSoftKeyArea
 * followed by initSoftKeyArea. The pointer callbacks record raw coordinates; update then hit-tests
 * them against the active areas and the soft keys, and the getters report the resulting ids and
 * states. clearEvents resets coordinates to -1000 so they are not read again. init must run before
 * any method that indexes the area arrays, and the static block reads the screen size from cGame
 * when the class loads.
 */
import javax.microedition.lcdui.Graphics;

public class TouchManager
{
    public static final int KEY_NONE = 0;
    public static final int KEY_BACK = 1;
    public static final int KEY_YES = 2;
    public static final int KEY_NO = 3;
	public static  TouchIDs touchIDs;
    /**
     * paint draws area outlines only while this is true.
     */
    private static boolean debugAreas = false;
    static int MAX_TOUCH_AREAS = 40;
    /**
     * Colours are 0xRRGGBB: red outlines for active areas, blue for inactive ones.
     */
    static int AREAS_ACTIVE_COLOR = 0xff0000;
    static int AREAS_NoACTIVE_COLOR = 0x0000ff;
    /**
     * Each slot holds {x, y, width, height}; only the first areasCount slots are hit-tested or
     * drawn.
     */
    private static int[][] areas = null;
    /**
     * addArea leaves this flag unchanged, so update only tests an area after setActiveArea has
     * turned it on.
     */
    private static boolean[] activeAreas = null;
    /**
     * Set only through setAreaState; cleared for a new slot by addArea, and for every slot by
     * pointerReleased and clearAllAreas.
     */
    private static boolean[] areasState = null;
    /**
     * One rectangle per soft key, left then right, or null while that key is hidden; entries share
     * the arrays held in softKeyUseArea.
     */
    private static int[][] softKeyAreas = null;
    private static int areasCount = 0;
    /**
     * update sets pressedAreaId and releasedAreaId to -1 when nothing is hit, and clearEvents sets
     * all three ids to -1000; update never resets draggedAreaId, so it keeps its last hit until
     * clearEvents runs.
     */
    private static int pressedAreaId = 0;
    private static int releasedAreaId = 0;
    private static int draggedAreaId = 0;
    private static int pointerPressedX = 0;
    private static int pointerPressedY = 0;
    private static int pointerReleasedX = 0;
    private static int pointerReleasedY = 0;
    private static int pointerDraggedX = 0;
    private static int pointerDraggedY = 0;
    /**
     * Keeps the press point after clearEvents has wiped pointerPressedX and pointerPressedY.
     */
    private static int pointerPrevPressedX = 0;
    private static int pointerPrevPressedY = 0;
    /**
     * True from an accepted pointerPressed until pointerReleased or setUpdatedStatusForRelease;
     * further presses are ignored while it is set.
     */
    private static boolean pressed = false;
    private static boolean dragging = false;
    /**
     * Default 65 by 60 rectangles in the bottom corners; a 240 by 320 screen gives {0, 260, 65,
     * 60} and {175, 260, 65, 60}.
     */
    public static int[][] softKeydefaultArea;
    public static int[][] softKeyUseArea;
    private static int lskState = -1;
    private static int rskState = -1;
    /**
     * Holds the values last passed to initSoftKeyArea, or 0 for a hidden key.
     */
    static int[] softKeyType;
    
    public static final int SOFT_KEY_STATE_DRAG = 0;
    public static final int SOFT_KEY_STATE_RELEASE = 1;
    public static final int SOFT_KEY_STATE_NONE = -1;

    /**
     * Builds the default and in-use rectangles as separate arrays, so a caller's array installed
     * by reference never overwrites the defaults.
     */
    static
    {		
		TouchManager.softKeydefaultArea = new int[][] { new int[]{ 0, cGame.GetRealHeight() - 60, 65, 60 }, new int[]{ cGame.GetRealWidth() - 65, cGame.GetRealHeight() - 60, 65, 60 } };		
        TouchManager.softKeyUseArea = new int[][] { new int[]{ 0, cGame.GetRealHeight() - 60, 65, 60 }, new int[]{ cGame.GetRealWidth() - 65, cGame.GetRealHeight() - 60, 65, 60 } };
        TouchManager.lskState = TouchManager.SOFT_KEY_STATE_NONE;
        TouchManager.rskState = TouchManager.SOFT_KEY_STATE_NONE;
        TouchManager.softKeyType = new int[2];
    }
    
    /**
     * Allocates the 40 area slots and both soft-key entries; addArea, setActiveArea and the state
     * methods index these arrays and need this to have run first.
     */
    public static void init()
    {
		touchIDs = new TouchIDs();
        areas = new int[TouchManager.MAX_TOUCH_AREAS][];
        TouchManager.softKeyAreas = new int[2][];
        TouchManager.activeAreas = new boolean[TouchManager.MAX_TOUCH_AREAS];
        TouchManager.areasState = new boolean[TouchManager.MAX_TOUCH_AREAS];
        for (int i = 0; i < TouchManager.areas.length; ++i)
        {
            TouchManager.areas[i] = new int[4];
            TouchManager.activeAreas[i] = false;
        }
        for (int i = 0; i < TouchManager.softKeyAreas.length; ++i)
        {
            TouchManager.softKeyAreas[i] = new int[4];
        }
    }
    
    // Returns the new area's index, or 100 when no slot is left.
    public static int addArea(final int x, final int y, final int width, final int height)
    {
        int i;
        // With all 40 slots used, a further call stores nothing and returns 100, which is outside
        // every per-area array.
        if (TouchManager.areasCount >= TouchManager.areas.length)
        {
            i = 100;
        }
        else
        {
            TouchManager.areas[TouchManager.areasCount][0] = x;
            TouchManager.areas[TouchManager.areasCount][1] = y;
            TouchManager.areas[TouchManager.areasCount][2] = width;
            TouchManager.areas[TouchManager.areasCount][3] = height;
            ++TouchManager.areasCount;
            // A reused slot starts unpressed, whatever state it held before.
            TouchManager.areasState[TouchManager.areasCount - 1] = false;
            i = TouchManager.areasCount - 1;
        }
        return i;
    }
    
    /**
     * A non-null argument replaces the active rectangle by reference. Null copies the defaults
     * element by element into a new array, so a screen's own array keeps its rectangle.
     */
    public static void setSoftKeyArea(final int[] skal, final int[] skar)
    {
        if (skal != null)
        {
            // Because the array is kept by reference, once initSoftKeyArea has run, later edits to
            // skal move the key's hit rectangle without another call.
            TouchManager.softKeyUseArea[0] = skal;
        }
        else
        {
            TouchManager.softKeyUseArea[0] = new int[TouchManager.softKeydefaultArea[0].length];
            for (int i = 0; i < TouchManager.softKeydefaultArea[0].length; ++i)
            {
                TouchManager.softKeyUseArea[0][i] = TouchManager.softKeydefaultArea[0][i];
            }
        }
        if (skar != null)
        {
            TouchManager.softKeyUseArea[1] = skar;
        }
        else
        {
            TouchManager.softKeyUseArea[1] = new int[TouchManager.softKeydefaultArea[1].length];
            for (int i = 0; i < TouchManager.softKeydefaultArea[1].length; ++i)
            {
                TouchManager.softKeyUseArea[1][i] = TouchManager.softKeydefaultArea[1][i];
            }
        }
    }
    
    /**
     * Call after setSoftKeyArea, since the current softKeyUseArea entries are captured here; a
     * positive lsk or rsk shows that key and zero or below hides it. softKeyAreas must already
     * exist (init allocates it), or the writes below fail.
     */
    public static void initSoftKeyArea(final int lsk, final int rsk)
    {
        if (TouchManager.softKeyAreas != null)
        {
            TouchManager.softKeyAreas = null;
            TouchManager.softKeyAreas = new int[2][];
        }
        if (lsk > 0)
        {
            TouchManager.softKeyAreas[0] = TouchManager.softKeyUseArea[0];
            TouchManager.softKeyType[0] = lsk;
        }
        else
        {
            TouchManager.softKeyAreas[0] = null;
            TouchManager.softKeyType[0] = 0;
        }
        if (rsk > 0)
        {
            TouchManager.softKeyAreas[1] = TouchManager.softKeyUseArea[1];
			TouchManager.softKeyType[1] = rsk;
        }
        else
        {
            TouchManager.softKeyAreas[1] = null;
            TouchManager.softKeyType[1] = 0;
        }
    }
    
    /**
     * Returns 1 for a release over the key, 0 for a drag over it and -1 otherwise, as computed by
     * the latest update.
     */
    public static int getSoftKeyState(final boolean isLsk)
    {
        return isLsk ? TouchManager.lskState : TouchManager.rskState;
    }
    
    /**
     * end is exclusive and clamped to 40, but begin is not checked: setActiveArea(0, 50, true)
     * turns on slots 0 to 39, and a negative begin throws ArrayIndexOutOfBoundsException.
     */
    public static void setActiveArea(int begin, int end, final boolean isOpen)
    {
        if (end > TouchManager.MAX_TOUCH_AREAS)
        {
			end = TouchManager.MAX_TOUCH_AREAS;
        }
        while (begin < end)
        {
            if (isOpen)
            {
                TouchManager.activeAreas[begin] = true;
            }
            else
            {
                TouchManager.activeAreas[begin] = false;
            }
            ++begin;
        }
    }
    
    public static void setActiveArea(final int index, final boolean isOpen)
    {
        setActiveArea(index, index + 1, isOpen);
    }
    
    public static boolean isAreaActive(final int index)
    {
        return TouchManager.activeAreas[index];
    }
    
    /**
     * Only the origin moves; width and height stay as given to addArea.
     */
    public static void changeAreaPos(final int index, final int x, final int y)
    {
        TouchManager.areas[index][0] = x;
        TouchManager.areas[index][1] = y;
    }
    
    public static int getPressedAreaId()
    {
        return TouchManager.pressedAreaId;
    }
    
    public static int getReleasedAreaId()
    {
        return TouchManager.releasedAreaId;
    }
    
    public static int getDraggedAreaId()
    {
        return TouchManager.draggedAreaId;
    }
    
    /**
     * The next addArea reuses slot 0; old rectangles stay in place until they are overwritten.
     */
    public static void clearAllAreas()
    {
        TouchManager.areasCount = 0;
        for (int i = 0; i < TouchManager.MAX_TOUCH_AREAS; ++i)
        {
            TouchManager.activeAreas[i] = false;
            TouchManager.areasState[i] = false;
        }
    }
    
    // -1000 marks a coordinate with no pending event.
    public static void clearEvents()
    {
        TouchManager.pointerPressedY = -1000;
        TouchManager.pointerPressedX = -1000;
        // While a touch is held, the last release point survives this call; it is cleared on the
        // first call after pressed becomes false.
        if (!TouchManager.pressed)
        {
            TouchManager.pointerReleasedY = -1000;
            TouchManager.pointerReleasedX = -1000;
        }
        // Drag coordinates are not reset here; they stay set until pointerReleased, so ifDragged
        // stays true across frames while a touch is held.
        TouchManager.draggedAreaId = -1000;
        TouchManager.releasedAreaId = -1000;
        TouchManager.pressedAreaId = -1000;
    }
    
    public static void setAreaState(final int areaID, final boolean isPressing)
    {
        TouchManager.areasState[areaID] = isPressing;
    }
    
    public static boolean getAreaState(final int areaID)
    {
        return TouchManager.areasState[areaID];
    }
    
    public static int getPressedX()
    {
        return TouchManager.pointerPressedX;
    }
    
    public static int getPressedY()
    {
        return TouchManager.pointerPressedY;
    }
    
    public static int getReleasedX()
    {
        return TouchManager.pointerReleasedX;
    }
    
    public static boolean ifReleased()
    {
        return TouchManager.pointerReleasedX != -1000;
    }
    
    public static boolean ifPressed()
    {
        return TouchManager.pointerPressedX != -1000;
    }
    
    public static boolean ifDragged()
    {
        // True whenever a drag point or an unconsumed press point is pending.
        return TouchManager.pointerDraggedX != -1000 || TouchManager.pointerPressedX != -1000;
    }
    
    public static boolean ifDragging()
    {
        return TouchManager.dragging;
    }
    
    public static int getReleasedY()
    {
        return TouchManager.pointerReleasedY;
    }
    
    public static int getDraggedX()
    {
        return TouchManager.pointerDraggedX;
    }
    
    public static int getDraggedY()
    {
        return TouchManager.pointerDraggedY;
    }
    
    public static int getPrevPressedX()
    {
        return TouchManager.pointerPrevPressedX;
    }
    
    public static int getPrevPressedY()
    {
        return TouchManager.pointerPrevPressedY;
    }
    
    public static void pointerPressed(final int x, final int y)
    {
        if (!TouchManager.pressed)
        {
            TouchManager.pressed = true;
            // Seeding the drag point with the press point lets a touch that never moves still
            // count as dragged over its area.
            TouchManager.pointerPrevPressedX = (TouchManager.pointerPressedX = x);
            TouchManager.pointerPrevPressedY = (TouchManager.pointerPressedY = y);
            TouchManager.pointerDraggedY = y;
            TouchManager.pointerDraggedX = x;
            TouchManager.dragging = true;
        }
    }
    
    public static void setUpdatedStatusForRelease()
    {
        // Clears pressed without recording a release, so a later pointerReleased returns early and
        // the next pointerPressed is accepted; dragging stays true.
        TouchManager.pressed = false;
    }
    
    public static final void pointerReleased(final int x, final int y)
    {
        if (!TouchManager.pressed)
        {
            return;
        }
        TouchManager.pointerReleasedX = x;
        TouchManager.pointerReleasedY = y;
        TouchManager.pressed = false;
        TouchManager.dragging = false;
        // Clearing the drag point here stops update from reporting a drag over an area or soft key
        // after the finger lifts.
        TouchManager.pointerDraggedX = (TouchManager.pointerDraggedY = -1000);
        for (int i = 0; i < TouchManager.MAX_TOUCH_AREAS; ++i)
        {
            TouchManager.areasState[i] = false;
        }
    }
    
    public static final void pointerDragged(final int x, final int y)
    {
        // Not checked against pressed, so a drag event sets the point even when no press was
        // accepted.
        TouchManager.pointerDraggedX = x;
        TouchManager.pointerDraggedY = y;
    }
    
    public static final void update(final int time)
    {
        TouchManager.releasedAreaId = -1;
        TouchManager.pressedAreaId = -1;
        TouchManager.lskState = (TouchManager.rskState = TouchManager.SOFT_KEY_STATE_NONE);
        // With no press, release or drag point pending, the scan is skipped, so pressedAreaId and
        // releasedAreaId stay -1 and draggedAreaId keeps its previous value.
        if (TouchManager.pointerPressedX == -1000 && TouchManager.pointerReleasedX == -1000 && TouchManager.pointerDraggedX == -1000)
        {
            return;
        }
        // Areas are scanned in index order and a later hit overwrites an earlier one, so where
        // active areas overlap the highest index wins.
        for (int i = 0; i < TouchManager.areasCount; ++i)
        {
            final int[] area = TouchManager.areas[i];
            // Edges are inclusive: an area {10, 20, 30, 40} catches x from 10 to 40 and y from 20
            // to 60.
            if (TouchManager.pointerPressedX >= area[0] && TouchManager.pointerPressedX <= area[0] + area[2] && TouchManager.pointerPressedY >= area[1] && TouchManager.pointerPressedY <= area[1] + area[3] && TouchManager.activeAreas[i])
            {
                TouchManager.pressedAreaId = i;
            }
            if (TouchManager.pointerReleasedX >= area[0] && TouchManager.pointerReleasedX <= area[0] + area[2] && TouchManager.pointerReleasedY >= area[1] && TouchManager.pointerReleasedY <= area[1] + area[3] && TouchManager.activeAreas[i])
            {
                TouchManager.releasedAreaId = i;
            }
            if (TouchManager.pointerDraggedX >= area[0] && TouchManager.pointerDraggedX <= area[0] + area[2] && TouchManager.pointerDraggedY >= area[1] && TouchManager.pointerDraggedY <= area[1] + area[3] && TouchManager.activeAreas[i])
            {
                TouchManager.draggedAreaId = i;
            }
        }
        // Soft keys ignore activeAreas and are tested only for release and drag, never for press.
        for (int i = 0; i < 2; ++i)
        {
            if (TouchManager.softKeyAreas[i] != null)
            {
                final int[] area = TouchManager.softKeyAreas[i];
                // Release over a soft key gives state 1 (SOFT_KEY_STATE_RELEASE) and takes
                // priority over a drag over it, which gives 0.
                if (TouchManager.pointerReleasedX >= area[0] && TouchManager.pointerReleasedX <= area[0] + area[2] && TouchManager.pointerReleasedY >= area[1] && TouchManager.pointerReleasedY <= area[1] + area[3])
                {
                    if (i == 0)
                    {
                        TouchManager.lskState = TouchManager.SOFT_KEY_STATE_RELEASE;
                    }
                    else
                    {
                        TouchManager.rskState = TouchManager.SOFT_KEY_STATE_RELEASE;
                    }
                }
                else if (TouchManager.pointerDraggedX >= area[0] && TouchManager.pointerDraggedX <= area[0] + area[2] && TouchManager.pointerDraggedY >= area[1] && TouchManager.pointerDraggedY <= area[1] + area[3])
                {
                    if (i == 0)
                    {
                        TouchManager.lskState = TouchManager.SOFT_KEY_STATE_DRAG;
                    }
                    else
                    {
                        TouchManager.rskState = TouchManager.SOFT_KEY_STATE_DRAG;
                    }
                }
            }
        }
    }
    
    public static int getAreasCount()
    {
        return TouchManager.areasCount;
    }
    
    public static void paint(final Graphics g)
    {
        if (TouchManager.debugAreas)
        {
            for (int i = 0; i < TouchManager.areasCount; ++i)
            {
                if (TouchManager.activeAreas[i])
                {
                    g.setColor(TouchManager.AREAS_ACTIVE_COLOR);
                }
                else
                {
                    g.setColor(TouchManager.AREAS_NoACTIVE_COLOR);
                }
                g.drawRect(TouchManager.areas[i][0], TouchManager.areas[i][1], TouchManager.areas[i][2], TouchManager.areas[i][3]);
            }
            // 65280 is 0x00FF00, so soft-key outlines are drawn in green.
            g.setColor(65280);
            if (TouchManager.softKeyAreas != null)
            {
                if (TouchManager.softKeyAreas[0] != null)
                {
                    g.drawRect(TouchManager.softKeyAreas[0][0], TouchManager.softKeyAreas[0][1], TouchManager.softKeyAreas[0][2], TouchManager.softKeyAreas[0][3]);
                }
                if (TouchManager.softKeyAreas[1] != null)
                {
                    g.drawRect(TouchManager.softKeyAreas[1][0], TouchManager.softKeyAreas[1][1], TouchManager.softKeyAreas[1][2], TouchManager.softKeyAreas[1][3]);
                }
            }
        }
    }
}
