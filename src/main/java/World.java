/*
 * Runs one fishing level: load builds the players (Monkey), physics, scene, background and the
 * fish array from the level data held in cGame, then init resets the win/fail counters, places
 * boats, hooks and ropes, sets the first scene position and starts the ambient effects. Each frame
 * logicUpdate moves the boat touch area, updates actors, effects, hooks and fishes, then returns
 * WinFails_check's verdict: 1 for win, -1 for fail, 0 to keep playing. doDraw paints the tileset
 * layers, actors, effects and the HUD. Most state is static and shared with cGame, Monkey and
 * Fish. load must run before touch_init, logicUpdate or doDraw, since they read mMonkeys and
 * mScene.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class World {
    public static final int INFO_IMG_H = 100;
    public static final int INFO_LEVEL_BOX_X = 10;
    public static final int INFO_LEVEL_BOX_Y = 5;
    public static final int INFO_LEVEL_NUM_X = 103;
    public static final int INFO_LEVEL_NUM_Y = 33;
    public static final int INFO_PAUSE_X = 10;
    public static final int INFO_SCORE_BOX_Y = 5;
    public static final int INFO_SCORE_NUM_Y = 22;
    public static final int INFO_TIME_BAR_Y = 15;
    /**
     * Full-length reference for the HUD time bar; drawLevelInfo scales the bar width by remainTime
     * / LEVEL_MAX_TIME.
     */
    public static final int LEVEL_MAX_TIME = 240000;
    public static final int PLAYER_0 = 0;
    public static final int PLAYER_COUNT = 3;
    public static final int PLAYER_CPU1 = 1;
    public static final int PLAYER_CPU1_COUNT = 2;
    public static final int PLAYER_CPU2 = 2;
    public static final int PLAYER_QUICKGAME_COUNT = 1;
    /**
     * Milliseconds used so far in the level. Only fail modes that involve a timeout advance it,
     * and WinFails_check clamps it to levelTotalTime.
     */
    public static int currentPassTime;
    public static final boolean debug_sceneMove = false;
    private static final boolean debug_showWinCondition = false;
    private static final boolean debug_waterSurface = false;
    public static GLLibPlayer eatBarFish;
    /**
     * Ambient effect animations, indexed [group][effect]; group sizes come from effectNumber.
     */
    private static GLLibPlayer[][] effectPlayer;
    private static final int effectType = 2;
    private static int[][] effectX;
    private static int[][] effectY;
    /**
     * Level time limit in milliseconds, read from the level's main timer parameter (seconds) times
     * 1000.
     */
    public static int levelTotalTime;
    public static BackGround mBackground;
    /**
     * Number of filled slots in mFishesOfStage after load and init; the loops in this class
     * iterate to this count.
     */
    public static int mFishesCount;
    public static Fish[] mFishesOfStage;
    public static int mFishsAloneCount;
    public static Monkey[] mMonkeys;
    public static Random mRandom;
    public static Scene mScene;
    public static int mSpawnRectsCount;
    /**
     * Swim bounds for fishes, set in fishesOfStageInit from the anchor and the background's water
     * geometry; maxWorldFishCoorY is also the base height for ambient effects.
     */
    public static int maxWorldFishCoorX;
    public static int maxWorldFishCoorY;
    public static int minWorldFishCoorX;
    public static int minWorldFishCoorY;
    public static int playerCount;
    /**
     * Per-group countdown in milliseconds. effectRefresh sets it to 4000 and updateWorldEffect
     * lowers it; a group is drawn only while its value is above zero.
     */
    private static int[] refreshTime;
    /**
     * Milliseconds left, recomputed by every WinFails_check call and shown in the HUD.
     */
    public static int remainTime;
    public static GLLibPlayer rotateLine;
    public static boolean sceneMoveFree;
    public static int smCurrentLevel;
    public static PhysicsFP smPhysics;
    /**
     * Scene offsets from worldAnchorPointReset: a quarter of the clip size, with 100 added on Y.
     */
    public static int smProportionalSceneOffsetX;
    public static int smProportionalSceneOffsetY;
    /**
     * Scene position copied at the start of each doDraw, so HUD items tied to the world use this
     * frame's scroll.
     */
    public static int smScrollOffsetX;
    public static int smScrollOffsetY;
    public static int smStartingSceneX;
    public static int smStartingSceneY;
    public static int smWorldAnchorPointX;
    public static int smWorldAnchorPointY;
    /**
     * Sticky result flags: once set, either by WinFails_check or by a cheat button, they stay set
     * until WinFails_Init clears them.
     */
    static boolean gameWin = false;
    static boolean gamefail = false;
    static boolean DEBUG_AREAS = false;
    public static boolean refreshBar = false;
    /**
     * These HUD positions are computed once, when the class is initialized, from the screen size
     * cGame reports at that moment. For example, a 480-wide screen gives INFO_TIME_BAR_X = 240 -
     * 137 = 103.
     */
    public static final int INFO_TIME_BAR_X = (getScreenWidth() >> 1) - 137;
    public static final int INFO_SCORE_BOX_X = getScreenWidth() - 180;
    public static final int INFO_SCORE_NUM_X = INFO_SCORE_BOX_X + 130;
    public static final int INFO_PAUSE_Y = getScreenHeight() - 85;
    /**
     * False while the pause area is being dragged, which makes drawLevelInfo paint the pressed
     * pause frame 17 instead of frame 16.
     */
    private static boolean isPauseRelease = true;
    public static boolean disPlayShouZhi_1 = false;
    public static boolean disPlayShouZhi_0 = false;
    /**
     * Countdown in milliseconds; while it is above zero drawLevelInfo shows the win-condition
     * panel and lowers it by the frame time.
     */
    public static int showWinCondition = 0;
    /**
     * Group 0 has no effects and group 1 has six, so only group 1 ever renders.
     */
    private static final int[] effectNumber = { 0, 6 };
    /**
     * Refresh thresholds. Both counters restart at 4000 and fall together, so group 0 passes -2000
     * last: a refresh happens every 6000 ms, and group 1 is visible for the first 4000 ms of each
     * cycle, then hidden for 2000 ms.
     */
    private static final int[] waitTime = { -2000, 0 };
    /**
     * Animation index per effect; for group 1 effectRefresh picks a random value from 0 to 5.
     */
    private static int[][] aimID;
    /**
     * Per-player snapshots, sized to playerCount in fishesOfStageLoad, refilled each frame in
     * fishesOfStageLogicUpdate and passed to every Fish.logicUpdate.
     */
    private boolean[] hookIsEmpty;
    private boolean[] hookIsUnderWater;
    private int[] hookWorldX;
    private int[] hookWorldY;
    private boolean[] lineIsBroken;
    private boolean[] mActionButtonIsPressed;
    /**
     * Created only on level 0 while a tutorial step is unfinished; otherwise it stays null.
     */
    GLLibPlayer[] m_ShouZhiPlayer;
    private int[] rodTopX;
    private int[] rodTopY;

    /**
     * Seeds the shared Random with the current time, so fish placement, sizes and effects differ
     * on every run.
     */
    public World() {
        mRandom = new Random();
        mRandom.setSeed(System.currentTimeMillis());
    }

    /**
     * Order matters: the anchor must be read before physics and scene exist, loadLevel must build
     * the background and fish array before init reads them, and sceneSetXY inside init needs
     * mScene.
     */
    public void load(int Level) {
        setCurrentLevel(Level);
        // playerCount is fixed to 1 here, so the CPU branch below is skipped and every per-player
        // loop runs once.
        playerCount = 1;
        mMonkeys = new Monkey[playerCount];
        mMonkeys[0] = new Monkey(0);
        if (playerCount > PLAYER_CPU1) {
            mMonkeys[PLAYER_CPU1] = new Monkey(PLAYER_CPU1);
        }
        worldAnchorPointReset();
        smPhysics = new PhysicsFP();
        mScene = new Scene();
        loadLevel();
        init();
    }

    /**
     * Loads each spawn rect before fishesOfStageLoad reads their mAmount and mSpecie, and drops
     * the previous background and fish array before new ones are allocated.
     */
    public void loadLevel() {
        for (int spawnrect = 0; spawnrect < mSpawnRectsCount; spawnrect++) {
            cGame.s_fishLevel_spawnrects[spawnrect].load();
        }
        if (mBackground != null) {
            mBackground.freeResources();
            mBackground = null;
        }
        fishesOfStageFreeResources();
        // Requests a collection after the old references are dropped and before the new background
        // and fishes are allocated.
        System.gc();
        mBackground = new BackGround();
        fishesOfStageLoad();
    }

    /**
     * Resets per-level state. The background is initialized before fishesOfStageInit, because the
     * fish bounds and the effects use its width and water height. Ropes and hooks are set up
     * before the scene is placed on the hook particle.
     */
    public void init() {
        sceneMoveFree = true;
        WinFails_Init();
        mBackground.init(smWorldAnchorPointX, smWorldAnchorPointY);
        smPhysics.init();
        Trigonometry.init();
        // Player 0 gets its upgrade choices from the first three mOtherRecord entries; any other
        // player is placed 30 to the right with all zeros.
        int baitId = cGame.mOtherRecord[0];
        int strengthId = cGame.mOtherRecord[1];
        int lineLenId = cGame.mOtherRecord[2];
        mMonkeys[0].boatAndRodInit(smWorldAnchorPointX, smWorldAnchorPointY, baitId, strengthId, lineLenId);
        int i = 1;
        while (i < playerCount) {
            mMonkeys[i].boatAndRodInit(smWorldAnchorPointX + 30, smWorldAnchorPointY, 0, 0, 0);
            i++;
        }
        fishesOfStageInit();
        cGame.scorInit();
        for (i = 0; i < playerCount; i++) {
            mMonkeys[i].hookInit();
            mMonkeys[i].ropeInit();
        }
        // Stored for initScene: the hook particle's pixel position relative to the anchor, shifted
        // left by half a screen and up by a third.
        smStartingSceneX = FP.toInt(smPhysics.pX[mMonkeys[0].mRopeParticle[0]]) - smWorldAnchorPointX - (getScreenWidth() / 2);
        smStartingSceneY = FP.toInt(smPhysics.pY[mMonkeys[0].mRopeParticle[0]]) - smWorldAnchorPointY - (getScreenHeight() / 3);
        int pX = FP.toInt(smPhysics.pX[mMonkeys[0].mRopeParticle[0]]);
        int pY = FP.toInt(smPhysics.pY[mMonkeys[0].mRopeParticle[0]]);
        // Places the scene right away. X is relative to the anchor, Y is absolute; both subtract
        // the proportional offsets. For example, hook (500, 300), anchor X 100 and offsets (120,
        // 300) give the scene (280, 0).
        sceneSetXY((pX - smWorldAnchorPointX) - smProportionalSceneOffsetX, pY - smProportionalSceneOffsetY);
        initWorldEffect();
        // Both players come from sprite 3 and loop (-1). eatBarFish advances every logic frame,
        // while rotateLine advances only while the pull button is dragged.
        eatBarFish = new GLLibPlayer(cGame.s_gameSprites[3], 0, 0);
        eatBarFish.SetAnim(0, -1);
        rotateLine = new GLLibPlayer(cGame.s_gameSprites[3], 0, 0);
        rotateLine.SetAnim(1, -1);
        // Cleared every init; on level 0 it is rebuilt below, and on other levels it stays null.
        if (this.m_ShouZhiPlayer != null) {
            this.m_ShouZhiPlayer = null;
        }
        if (smCurrentLevel == 0) {
            // The array exists when at least one tutorial step is unfinished. Slots for finished
            // steps stay null, and drawLevelInfo touches an entry only while its finishTutorial
            // flag is still false.
            if (!(cGame.finishTutorial[0] && cGame.finishTutorial[1])) {
                this.m_ShouZhiPlayer = new GLLibPlayer[2];
            }
            if (!cGame.finishTutorial[0]) {
                this.m_ShouZhiPlayer[0] = new GLLibPlayer(cGame.s_gameSprites[23], 0, 0);
                this.m_ShouZhiPlayer[0].SetAnim(0, 0);
            }
            if (!cGame.finishTutorial[1]) {
                this.m_ShouZhiPlayer[1] = new GLLibPlayer(cGame.s_gameSprites[23], 0, 0);
                this.m_ShouZhiPlayer[1].SetAnim(1, 0);
            }
            // Turns on only the first tutorial pointer; disPlayShouZhi_1 is left unchanged.
            disPlayShouZhi_0 = true;
        }
    }

    /**
     * Sets the time limit and clears the result flags. Counters the current win mode tracks start
     * at 0, and counters it ignores are set to -1. fishesRemain gets the configured allowance when
     * running out of fish can fail the level, and -1 otherwise.
     */
    private void WinFails_Init() {
        levelTotalTime = cGame.s_fishLevel_maintimer.m_data[IGameLevel.k_param_triggerTemporal_time] * 1000;
        currentPassTime = 0;
        gameWin = false;
        gamefail = false;
        switch (cGame.Win_LevelType) {
            case MyConst.LEVEL_TYPE_TOTAL_WEIGHT /*0*/:
                cGame.onBoatFishesWeight = 0;
                cGame.onBoatFishes = -1;
                cGame.onBoatFishesNumb1 = -1;
                cGame.onBoatFishesNumb2 = -1;
                break;
            case MyConst.LEVEL_TYPE_TOTAL_FISH /*1*/:
                cGame.onBoatFishesWeight = 0;
                cGame.onBoatFishes = 0;
                cGame.onBoatFishesNumb1 = -1;
                cGame.onBoatFishesNumb2 = -1;
                break;
            case MyConst.LEVEL_TYPE_SPECIFIED_FISH /*2*/:
                cGame.onBoatFishesWeight = 0;
                cGame.onBoatFishes = -1;
                cGame.onBoatFishesNumb1 = 0;
                cGame.onBoatFishesNumb2 = 0;
                break;
            default:
                break;
        }
        switch (cGame.Fails_LevelType) {
            case MyConst.LEVEL_FAIL_TYPE_TIMEOUT /*0*/:
                cGame.fishesRemain = -1;
                break;
            case MyConst.LEVEL_FAIL_TYPE_FISHZERO /*1*/:
                cGame.fishesRemain = cGame.Fails_fishesNumb;
                break;
            case MyConst.LEVEL_FAIL_TYPE_BOTH /*2*/:
                cGame.fishesRemain = cGame.Fails_fishesNumb;
                break;
            default:
                break;
        }
    }

    /**
     * Checks the win condition first. A win stops the time from advancing this frame and takes
     * priority over a set fail flag, so with both flags true the result is 1. Otherwise time
     * accumulates and the fail checks for the level's fail mode run.
     */
    private int WinFails_check(int deltaTime) {
        switch (cGame.Win_LevelType) {
            case MyConst.LEVEL_TYPE_TOTAL_WEIGHT /*0*/:
                if (cGame.onBoatFishesWeight >= cGame.Win_onBoatFishWeight) {
                    gameWin = true;
                }
                break;
            case MyConst.LEVEL_TYPE_TOTAL_FISH /*1*/:
                if (cGame.onBoatFishes >= cGame.Win_fishOnboatNumb) {
                    gameWin = true;
                }
                break;
            case MyConst.LEVEL_TYPE_SPECIFIED_FISH /*2*/:
                if (cGame.onBoatFishesNumb1 >= cGame.Win_fishNumb1 && cGame.onBoatFishesNumb2 >= cGame.Win_fishNumb2) {
                    gameWin = true;
                }
                break;
            default:
                break;
        }
        if (!gameWin) {
            switch (cGame.Fails_LevelType) {
                case MyConst.LEVEL_FAIL_TYPE_TIMEOUT /*0*/:
                    currentPassTime += deltaTime;
                    // Clamps so that remainTime never goes negative. For example, with a 60000
                    // limit, 59990 used and a 33 ms frame, the total becomes 60023, is clamped to
                    // 60000 and fails the level with remainTime 0.
                    if (currentPassTime > levelTotalTime) {
                        currentPassTime = levelTotalTime;
                        gamefail = true;
                    }
                    break;
                case MyConst.LEVEL_FAIL_TYPE_FISHZERO /*1*/:
                    if (cGame.fishesRemain <= 0) {
                        gamefail = true;
                    }
                    break;
                case MyConst.LEVEL_FAIL_TYPE_BOTH /*2*/:
                    currentPassTime += deltaTime;
                    if (currentPassTime > levelTotalTime) {
                        currentPassTime = levelTotalTime;
                        gamefail = true;
                    }
                    if (cGame.fishesRemain <= 0) {
                        gamefail = true;
                    }
                    break;
                default:
                    break;
            }
        }
        // Computed on every call. In the fish-count-only fail mode currentPassTime stays 0, so
        // this equals the full level time.
        remainTime = levelTotalTime - currentPassTime;
        if (!gameWin) {
            return gamefail ? -1 : 0;
        } else {
            return 1;
        }
    }

    /**
     * Registers the in-play touch areas: the boat, the pull button, pause and, when cheats are
     * unlocked, five cheat buttons. IDs go into TouchManager.touchIDs, and touch_update later
     * compares the pressed, dragged or released IDs against them. It reads mMonkeys and mScene, so
     * it needs load to have run.
     */
    public void touch_init() {
        int x;
        int y;
        int width;
        int height;
        TouchManager.touchIDs.m_touchID_inGamePlay = new int[2];
        width = cGame.s_gameSprites[0].GetFrameWidth(1) + 30;
        height = cGame.s_gameSprites[0].GetFrameWidth(1);
        // Converts the boat's world position to screen space with the current scene offset;
        // refreshBottomMonkeyAreaPos repeats this each frame so the area follows scrolling.
        x = (mMonkeys[0].mBoatWorldPosX - mScene.mSceneX) - 25;
        y = (mMonkeys[0].mBoatWorldPosY - mScene.mSceneY) - 25;
        TouchManager.touchIDs.m_touchID_inGamePlay[Monkey.TOUCH_MONKEY_BUTTON] = TouchManager.addArea(x, y, width, height);
        x = Monkey.TOUCH_PULLX;
        y = Monkey.TOUCH_PULLY;
        width = cGame.s_gameSprites[3].GetFrameWidth(8);
        height = cGame.s_gameSprites[3].GetFrameHeight(8);
        // Moves the pull area 10 left and up and grows it by 10, so it reaches 10 pixels beyond
        // the frame on the top and left only. For example, a 40-wide frame at x 300 gives 290 to
        // 340.
        TouchManager.touchIDs.m_touchID_inGamePlay[Monkey.TOUCH_PULL_BUTTON] = TouchManager.addArea(x - 10, y - 10, width + 10, height + 10);
        width = cGame.s_gameSprites[3].GetFrameWidth(16) + 30;
        height = cGame.s_gameSprites[3].GetFrameHeight(16) + 30;
        // The pause area sits at x -5, 15 above the pause icon, and is 30 larger than frame 16 in
        // both directions.
        TouchManager.touchIDs.m_touchID_pause = TouchManager.addArea(-5, INFO_PAUSE_Y - 15, width, height);
        if (cGame.cheatUnlocked) {
            TouchManager.touchIDs.m_touchID_cheat = new int[5];
            // Five 50x50 areas across the top right, starting 50, 100, 150, 200 and 250 pixels
            // from the right edge.
            TouchManager.touchIDs.m_touchID_cheat[0] = TouchManager.addArea(getScreenWidth() -100, 5, 50, 50);
            TouchManager.touchIDs.m_touchID_cheat[1] = TouchManager.addArea(getScreenWidth() -50, 5, 50, 50);
            TouchManager.touchIDs.m_touchID_cheat[2] = TouchManager.addArea(getScreenWidth() -150, 5, 50, 50);
            TouchManager.touchIDs.m_touchID_cheat[3] = TouchManager.addArea(getScreenWidth() -200, 5, 50, 50);
            TouchManager.touchIDs.m_touchID_cheat[4] = TouchManager.addArea(getScreenWidth() -250, 5, 50, 50);
            TouchManager.setActiveArea(0, 8, true);
        }
        TouchManager.setActiveArea(0, 3, true);
    }

    /**
     * Polled every frame. Dragged checks hold for as long as the finger stays on an area, while
     * released checks fire once.
     */
    public void touch_update() {
        if (TouchManager.getDraggedAreaId() == TouchManager.touchIDs.m_touchID_pause) {
            isPauseRelease = false;
        } else {
            isPauseRelease = true;
        }
        // Releasing pause marks the game paused and switches to the in-game menu state.
        if (TouchManager.getReleasedAreaId() == TouchManager.touchIDs.m_touchID_pause) {
            cGame.s_isGamePaused = true;
            cGame.SwitchState(IStates.STATE_MENU_INGAME);
        }
        if (TouchManager.getDraggedAreaId() == TouchManager.touchIDs.m_touchID_inGamePlay[Monkey.TOUCH_PULL_BUTTON]) {
            rotateLine.Update(GLLib.s_game_frameDT);
        }
        if (TouchManager.getPressedAreaId() == TouchManager.touchIDs.m_touchID_inGamePlay[Monkey.TOUCH_PULL_BUTTON]) {
            cGame.PlaySound(8);
        }
        if (cGame.cheatUnlocked) {
            if (TouchManager.getReleasedAreaId() == TouchManager.touchIDs.m_touchID_cheat[0]) {
                gameWin = true;
            }
            if (TouchManager.getReleasedAreaId() == TouchManager.touchIDs.m_touchID_cheat[1]) {
                gamefail = true;
            }
            if (TouchManager.getReleasedAreaId() == TouchManager.touchIDs.m_touchID_cheat[2]) {
                // Cycles CHEATTYPE through 0, 1, 2.
                Monkey.CHEATTYPE = (Monkey.CHEATTYPE + 1) % 3;
            }
            // Applies on every frame while dragged, so holding the button adds 40 weight per frame
            // to both the win counter and the displayed level weight.
            if (TouchManager.getDraggedAreaId() == TouchManager.touchIDs.m_touchID_cheat[3]) {
                cGame.onBoatFishesWeight += 40;
                cGame.mLevelWeight[0] += 40;
            }
            if (TouchManager.getReleasedAreaId() == TouchManager.touchIDs.m_touchID_cheat[3]) {
                cGame.onBoatFishes++;
            }
            if (TouchManager.getDraggedAreaId() == TouchManager.touchIDs.m_touchID_cheat[4]) {
                cGame.mLevelScore[0] += 50;
            }
        }
    }

    /**
     * Draws the HUD only in the STATE_DIAOYU state, in painter's order: first tutorial pointer,
     * level box, time bar, time text, score and weight boxes, pause button, pull button animation,
     * second tutorial pointer, and the win-condition panel on top.
     */
    public void drawLevelInfo(Graphics g) {
        if (cGame.s_stateCurrent == IStates.STATE_DIAOYU) {
            ASprite LIsprite = cGame.s_gameSprites[3];
            ASprite SCspriteC = cGame.s_gameSprites[ISprites.SPR_FONT_COFFEE];
            ASprite SCspriteS = cGame.s_gameSprites[ISprites.SPR_FONT_SMALL];
            ASprite SCspriteB = cGame.s_gameSprites[ISprites.SPR_FONT_BIG];
            SCspriteS.SetCurrentPalette(0);
            if (smCurrentLevel == 0 && !cGame.finishTutorial[0] && disPlayShouZhi_0) {
                this.m_ShouZhiPlayer[0].Update(GLLib.s_game_frameDT);
                // The pointer follows the boat in screen space through the scroll offsets doDraw
                // captured this frame.
                this.m_ShouZhiPlayer[0].SetPos((mMonkeys[0].mBoatWorldPosX - smScrollOffsetX) + 40, (mMonkeys[0].mBoatWorldPosY - smScrollOffsetY) + 50);
                this.m_ShouZhiPlayer[0].Render();
            }
            LIsprite.PaintFrame(g, 7, 10, 5, 0);
            // Levels are stored from 0, so the number shown is one higher.
            SCspriteC.DrawNumber(g, smCurrentLevel + 1, 0, INFO_LEVEL_NUM_X, INFO_LEVEL_NUM_Y, 24);
            int w = LIsprite.GetFrameWidth(3);
            int h = LIsprite.GetFrameHeight(3);
            // The visible width grows with the remaining time, and the clip starts at the bar's
            // right end minus that width, so the bar shrinks from the left. For example, w 274 and
            // 60000 ms left give clipW 68, showing the last 68 pixels.
            int clipW = (remainTime * w) / LEVEL_MAX_TIME;
            int clipH = h;
            g.setClip((INFO_TIME_BAR_X + w) - clipW, INFO_TIME_BAR_Y, clipW, clipH);
            LIsprite.PaintFrame(g, 3, INFO_TIME_BAR_X, INFO_TIME_BAR_Y, 0);
            // Restores the full-screen clip so that the frames painted after this are not cut to
            // the bar.
            g.setClip(0, 0, getScreenWidth(), getScreenHeight());
            // Keeps the fish sprite 30 pixels left of the bar's visible left edge, so it moves
            // right as time runs out.
            eatBarFish.SetPos(((INFO_TIME_BAR_X + w) - clipW) - 30, 2);
            eatBarFish.Render();
            SCspriteC.DrawString(g, cGame.intToString(remainTime, 60000, 2, ':'), getScreenWidth() >> 1, 65, 1);
            LIsprite.PaintFrame(g, 5, INFO_SCORE_BOX_X, 5, 0);
            // Stacks the weight box under the score box: frame 5's height plus a 5 margin on each
            // side.
            LIsprite.PaintFrame(g, 6, INFO_SCORE_BOX_X, (LIsprite.GetFrameHeight(5) + 5) + 5, 0);
            SCspriteC.DrawNumber(g, cGame.mLevelScore[0], 0, INFO_SCORE_NUM_X, INFO_SCORE_NUM_Y, 24);
            SCspriteC.DrawString(g, cGame.gramTokg(cGame.mLevelWeight[0], 1), INFO_SCORE_NUM_X, (LIsprite.GetFrameHeight(5) + 22) + 5, 24);
            if (isPauseRelease) {
                LIsprite.PaintFrame(g, 16, 10, INFO_PAUSE_Y, 0);
            } else {
                LIsprite.PaintFrame(g, 17, 10, INFO_PAUSE_Y, 0);
            }
            rotateLine.SetPos(Monkey.TOUCH_PULLX, Monkey.TOUCH_PULLY);
            rotateLine.Render();
            if (smCurrentLevel == 0 && !cGame.finishTutorial[1] && disPlayShouZhi_1) {
                this.m_ShouZhiPlayer[1].Update(GLLib.s_game_frameDT);
                this.m_ShouZhiPlayer[1].SetPos(Monkey.TOUCH_PULLX + 65, Monkey.TOUCH_PULLY + 65);
                this.m_ShouZhiPlayer[1].Render();
            }
            boolean cheatUnlocked = cGame.cheatUnlocked;
            if (showWinCondition > 0) {
                SCspriteB.SetCurrentPalette(0);
                int fishFrameId;
                switch (cGame.Win_LevelType) {
                    case MyConst.LEVEL_TYPE_TOTAL_WEIGHT /*0*/:
                        LIsprite.PaintModule(g, 8, (getScreenWidth() / 2) - 80, 85, 0);
                        SCspriteB.DrawString(g, cGame.gramTokg(cGame.mLevelWeight[0], 1) + " " + ("/" + " ") + cGame.gramTokg(cGame.Win_onBoatFishWeight, 0), (getScreenWidth() / 2) - 20, 82, 20);
                        break;
                    case MyConst.LEVEL_TYPE_TOTAL_FISH /*1*/:
                        LIsprite.PaintFrame(g, 32, (getScreenWidth() / 2) - 90, 100, 0);
                        SCspriteB.DrawString(g, "" + cGame.onBoatFishes + " / " + cGame.Win_fishOnboatNumb, (getScreenWidth() / 2) - 20, 92, 20);
                        break;
                    case MyConst.LEVEL_TYPE_SPECIFIED_FISH /*2*/:
                        int yPos;
                        int i;
                        // Each target fish type is mapped to a frame of sprite 3. Types 2, 4, 8, 9
                        // and any unlisted type map to -1 and are not drawn.
                        int[] frame = new int[2];
                        for (i = 0; i < 2; i++) {
                            int wintype = cGame.Win_fishType1;
                            if (i == 1) {
                                wintype = cGame.Win_fishType2;
                            }
                            switch (wintype) {
                                case 0:
                                    fishFrameId = 18;
                                    break;
                                case 1:
                                    fishFrameId = 19;
                                    break;
                                case 2:
                                    fishFrameId = -1;
                                    break;
                                case 3:
                                    fishFrameId = 20;
                                    break;
                                case 5:
                                    fishFrameId = 22;
                                    break;
                                case 6:
                                    fishFrameId = 23;
                                    break;
                                case 7:
                                    fishFrameId = 24;
                                    break;
                                case 10:
                                    fishFrameId = 25;
                                    break;
                                case 11:
                                    fishFrameId = 26;
                                    break;
                                case 12:
                                    fishFrameId = 27;
                                    break;
                                case 13:
                                    fishFrameId = 28;
                                    break;
                                case 14:
                                    fishFrameId = 29;
                                    break;
                                case 15:
                                    fishFrameId = 30;
                                    break;
                                case 16:
                                    fishFrameId = 21;
                                    break;
                                case 17:
                                    fishFrameId = 31;
                                    break;
                                default:
                                    fishFrameId = -1;
                                    break;
                            }
                            frame[i] = fishFrameId;
                        }
                        // If the first target is drawn, the second moves down to y 125; if not, it
                        // takes the first row at y 85.
                        yPos = 70;
                        if (frame[0] != -1) {
                            LIsprite.PaintFrame(g, frame[0], (getScreenWidth() / 2) - 90, 85, 0);
                            SCspriteB.DrawString(g, "" + cGame.onBoatFishesNumb1 + " / " + cGame.Win_fishNumb1, (getScreenWidth() / 2) - 20, 78, 20);
                            yPos = 110;
                        }
                        if (frame[1] != -1) {
                            LIsprite.PaintFrame(g, frame[1], (getScreenWidth() / 2) - 90, (yPos + 15), 0);
                            SCspriteB.DrawString(g, "" + cGame.onBoatFishesNumb2 + " / " + cGame.Win_fishNumb2, (getScreenWidth() / 2) - 20, (yPos + 15) - 7, 20);
                        }
                        break;
                    default:
                        break;
                }
                // May end below zero; the panel stops once the value is no longer positive.
                showWinCondition -= cGame.s_game_frameDT;
            }
        }
    }

    /**
     * Called each logic frame so that the boat's touch area follows the boat as the scene scrolls.
     */
    private void refreshBottomMonkeyAreaPos() {
        int x = (mMonkeys[0].mBoatWorldPosX - mScene.mSceneX) - 25;
        int y = (mMonkeys[0].mBoatWorldPosY - mScene.mSceneY) - 25;
        TouchManager.changeAreaPos(TouchManager.touchIDs.m_touchID_inGamePlay[Monkey.TOUCH_MONKEY_BUTTON], x, y);
    }

    /**
     * For example, a 480x800 clip gives offsets 120 and 200 + 100 = 300. The anchor comes from the
     * level's anchor object.
     */
    public static void worldAnchorPointReset() {
        smProportionalSceneOffsetX = GLLib.GetClipWidth() >> 2;
        smProportionalSceneOffsetY = GLLib.GetClipHeight() >> 2;
        smProportionalSceneOffsetY += 100;
        smWorldAnchorPointY = cGame.s_fishLevel_wap.m_y;
        smWorldAnchorPointX = cGame.s_fishLevel_wap.m_x;
    }

    public void initScene() {
        sceneSetXY(smStartingSceneX, smStartingSceneY);
    }

    /**
     * Extra players sit half a screen times their index plus 40 to the right of the anchor.
     */
    public void refreshWorldPos() {
        int i = 1;
        mMonkeys[0].boatRefreshWorldPos(smWorldAnchorPointX, smWorldAnchorPointY);
        while (i < playerCount) {
            mMonkeys[i].boatRefreshWorldPos((smWorldAnchorPointX + (((getScreenWidth() / 2) * i) + 40)), smWorldAnchorPointY);
            i++;
        }
    }

    /**
     * The per-frame step runs in a fixed order: touch area, actors, HUD animation, effects, then
     * hooks and ropes, then fishes. The win/fail check runs last, so it sees this frame's catches.
     */
    public int logicUpdate(int deltaTime, boolean gameMustBePaused) {
        refreshBottomMonkeyAreaPos();
        cActor.ActorLists_UpdateAll();
        if (eatBarFish != null) {
            eatBarFish.Update(GLLib.s_game_frameDT);
        }
        updateWorldEffect(deltaTime);
        // Gravity is set again on every frame, before any rope is processed.
        smPhysics.setGravity(MyConst.GRAVITY_FP);
        for (int i = 0; i < playerCount; i++) {
            mMonkeys[i].hookLogicUpdate(deltaTime);
            mMonkeys[i].ropeProcessDrag(1);
            // The biting flag is reset every frame before the fish update.
            mMonkeys[i].mHasSomeFishBiting = false;
        }
        fishesOfStageLogicUpdate(deltaTime);
        return WinFails_check(deltaTime);
    }

    /**
     * Clears to black, captures the scene scroll for this frame, and draws tileset layers 0 and 1
     * under the actors. World effects are drawn above the actors, layer 2 above them, and the HUD
     * last.
     */
    public void doDraw(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GLLib.GetScreenWidth(), GLLib.GetScreenHeight());
        smScrollOffsetX = mScene.mSceneX;
        smScrollOffsetY = mScene.mSceneY;
        int canvasWidth = getScreenWidth();
        int canvasHeight = getScreenHeight();
        GLLibPlayer.Tileset_Draw(GLLib.g, 0);
        GLLibPlayer.Tileset_Draw(GLLib.g, 1);
        cActor.ActorLists_DrawAll();
        drawWorldEffect(g, smScrollOffsetX, smScrollOffsetY, canvasWidth, canvasHeight);
        GLLibPlayer.Tileset_Draw(GLLib.g, 2);
        drawLevelInfo(g);
    }

    /**
     * These parameters shadow the static scroll fields with the same values. Each visible effect
     * is rendered and then advanced, so a new animation shows its first frame before it steps.
     */
    private void drawWorldEffect(Graphics g, int smScrollOffsetX, int smScrollOffsetY, int canvasWidth, int canvasHeight) {
        if (cGame.s_stateCurrent == IStates.STATE_DIAOYU) {
            int i = 0;
            while (i < 2) {
                for (int j = 0; j < effectNumber[i]; j++) {
                    if (refreshTime[i] > 0) {
                        effectPlayer[i][j].SetPos(effectX[i][j] - smScrollOffsetX, effectY[i][j] - smScrollOffsetY);
                        effectPlayer[i][j].Render();
                        effectPlayer[i][j].Update(GLLib.s_game_frameDT);
                    }
                }
                i++;
            }
        }
    }

    /**
     * Allocates every array to its group size before effectRefresh fills them. It must follow
     * fishesOfStageInit, because effectRefresh reads maxWorldFishCoorY and the background width.
     */
    private void initWorldEffect() {
        effectPlayer = new GLLibPlayer[2][];
        effectX = new int[2][];
        effectY = new int[2][];
        aimID = new int[2][];
        refreshTime = new int[2];
        for (int i = 0; i < 2; i++) {
            effectPlayer[i] = new GLLibPlayer[effectNumber[i]];
            effectX[i] = new int[effectNumber[i]];
            effectY[i] = new int[effectNumber[i]];
            aimID[i] = new int[effectNumber[i]];
        }
        effectRefresh();
    }

    private void updateWorldEffect(int deltaTime) {
        for (int i = 0; i < 2; i++) {
            refreshTime[i] = refreshTime[i] - deltaTime;
        }
        // Both counters must pass their thresholds; with equal decrements, group 0's -2000
        // threshold is the one that decides.
        if (refreshTime[0] < waitTime[0] && refreshTime[1] < waitTime[1]) {
            effectRefresh();
        }
    }

    /**
     * Restarts both countdowns and builds new animation players. Group 1 gets a random X across
     * the background width, a Y up to 19 above maxWorldFishCoorY, and a random animation from 0 to
     * 5. Group 0 has no entries, so its inner loop does nothing.
     */
    private void effectRefresh() {
        for (int i = 0; i < 2; i++) {
            refreshTime[i] = 4000;
            ASprite effectSprite = cGame.s_gameSprites[5];
            for (int j = 0; j < effectNumber[i]; j++) {
                if (i == 1) {
                    effectX[i][j] = getRandomInt(0, mBackground.getBackgroundWidth());
                    effectY[i][j] = maxWorldFishCoorY - getRandomInt(0, 20);
                    aimID[i][j] = getRandomInt(0, 6);
                }
                effectPlayer[i][j] = new GLLibPlayer(effectSprite, 0, 0);
                effectPlayer[i][j].SetAnim(aimID[i][j], 2);
            }
        }
    }

    /**
     * Returns base to base + range - 1 for a positive range; for example, (0, 6) gives 0 to 5. A
     * range of 0 throws ArithmeticException from the modulo.
     */
    private int getRandomInt(int base, int range) {
        return base + (Math.abs(mRandom.nextInt()) % range);
    }

    /**
     * The array holds every spawn rect fish followed by the alone fishes. Rects or alone entries
     * with specie -1 take no slot, so trailing slots stay null and mFishesCount ends at the
     * filled ones.
     */
    private void fishesOfStageLoad() {
        int spawnrect;
        mFishesCount = 0;
        // Upper bound on the slot count, before rects and alone entries with specie -1 are
        // skipped.
        for (spawnrect = 0; spawnrect < mSpawnRectsCount; spawnrect++) {
            mFishesCount += cGame.s_fishLevel_spawnrects[spawnrect].mAmount;
        }
        mFishesCount += mFishsAloneCount;
        if (mFishesOfStage != null) {
            fishesOfStageFreeResources();
            mFishesOfStage = null;
        }
        mFishesOfStage = new Fish[mFishesCount];
        int fishInLevelCount = 0;
        int i;
        for (spawnrect = 0; spawnrect < mSpawnRectsCount; spawnrect++) {
            int specieId = cGame.s_fishLevel_spawnrects[spawnrect].mSpecie;
            if (specieId != -1) {
                int curFishID = 0;
                // Each rect records the world index of its k-th fish in mFishesOfRect, so the rect
                // can address its fishes in mFishesOfStage.
                for (i = fishInLevelCount; i < cGame.s_fishLevel_spawnrects[spawnrect].mAmount + fishInLevelCount; i++) {
                    mFishesOfStage[i] = new Fish();
                    mFishesOfStage[i].fishLoad(specieId);
                    cGame.s_fishLevel_spawnrects[spawnrect].mFishesOfRect[curFishID] = i;
                    curFishID++;
                }
                fishInLevelCount += cGame.s_fishLevel_spawnrects[spawnrect].mAmount;
            }
        }
        for (i = 0; i < mFishsAloneCount; i++) {
            int specieId = cGame.s_fishLevel_fishalone[i].m_data[IGameLevel.k_param_fishalone_type];
            if (specieId != -1) {
                mFishesOfStage[fishInLevelCount] = new Fish();
                mFishesOfStage[fishInLevelCount].fishLoad(specieId);
                // The alone fish's world index is written back into its level data for later
                // lookups.
                cGame.s_fishLevel_fishalone[i].m_data[IGameLevel.k_paramExtra_fishalone_fishIdWorld] = fishInLevelCount;
                fishInLevelCount++;
            }
        }
        mFishesCount = fishInLevelCount;
        // The snapshot arrays are sized here, so a playerCount change needs a new load before
        // fishesOfStageLogicUpdate runs.
        this.hookWorldX = new int[playerCount];
        this.hookWorldY = new int[playerCount];
        this.mActionButtonIsPressed = new boolean[playerCount];
        this.hookIsEmpty = new boolean[playerCount];
        this.lineIsBroken = new boolean[playerCount];
        this.hookIsUnderWater = new boolean[playerCount];
        this.rodTopX = new int[playerCount];
        this.rodTopY = new int[playerCount];
    }

    private void setCurrentLevel(int Level) {
        smCurrentLevel = Level;
    }

    /**
     * Gives every loaded fish its size, position and swim limits. It walks rects and alone entries
     * in the same order, and skips specie -1 the same way, as fishesOfStageLoad, so each fishID
     * lands on the slot allocated for it there.
     */
    private void fishesOfStageInit() {
        int i;
        Fish.BombWaitCount = 0;
        mFishesCount = 0;
        for (i = 0; i < mSpawnRectsCount; i++) {
            mFishesCount += cGame.s_fishLevel_spawnrects[i].mAmount;
        }
        mFishesCount += mFishsAloneCount;
        // Fish bounds: X spans the water width from the anchor, and Y spans from 35 below the wave
        // bottom down to the water's bottom.
        minWorldFishCoorX = smWorldAnchorPointX;
        maxWorldFishCoorX = minWorldFishCoorX + mBackground.getBackgroundWidth();
        minWorldFishCoorY = mBackground.mWavesBottomWorldPosY + 35;
        maxWorldFishCoorY = mBackground.mWavesBottomWorldPosY + mBackground.mWaterHeight;
        int fishInLevelCount = 0;
        int fishPosX;
        int fishPosY;
        int fishweight;
        int fishlength;
        int fishX1;
        int fishY1;
        int fishX2;
        int fishY2;
        for (i = 0; i < mSpawnRectsCount; i++) {
            int specieId = cGame.s_fishLevel_spawnrects[i].mSpecie;
            int areaMinX = cGame.s_fishLevel_spawnrects[i].m_x;
            int areaMinY = cGame.s_fishLevel_spawnrects[i].m_y;
            int areaWidth = cGame.s_fishLevel_spawnrects[i].mWidth;
            int areaHeight = cGame.s_fishLevel_spawnrects[i].mHeight;
            if (specieId != -1) {
                for (int fishID = fishInLevelCount; fishID < cGame.s_fishLevel_spawnrects[i].mAmount + fishInLevelCount; fishID++) {
                    // X is the rect's centre plus a signed remainder, so it falls within half a
                    // width minus one on either side. For example, minX 100 and width 200 give 101
                    // to 299. Y falls anywhere from the rect's top to its height minus one.
                    fishPosX = areaMinX + (areaWidth / 2);
                    fishPosX += mRandom.nextInt() % (areaWidth / 2);
                    fishPosY = areaMinY + Math.abs(mRandom.nextInt()) % areaHeight;
                    // Centred random size: base minus half the range, plus 0 to range-1. For
                    // example, weight 1000 with range 400 gives 800 to 1199. Length is derived the
                    // same way.
                    fishweight = (MyConst.Specie[specieId][MyConst.SPECIE_WEIGHT] - (MyConst.Specie[specieId][MyConst.SPECIE_WEIGHT_RANGE] / 2)) + Math.abs(mRandom.nextInt() % MyConst.Specie[specieId][MyConst.SPECIE_WEIGHT_RANGE]);
                    fishlength = (MyConst.Specie[specieId][MyConst.SPECIE_LENGTH] - (MyConst.Specie[specieId][MyConst.SPECIE_LENGTH_RANGE] / 2)) + Math.abs(mRandom.nextInt() % MyConst.Specie[specieId][MyConst.SPECIE_LENGTH_RANGE]);
                    // Swim time is the specie's base plus 0 to base-1, turned into a distance. For
                    // example, base 2000 gives 2000 to 3999, or 120 to 239.
                    int fishSwimX = timeToDist(MyConst.Specie[specieId][MyConst.SPECIE_TIME_SWIMMING] + (Math.abs(mRandom.nextInt()) % MyConst.Specie[specieId][MyConst.SPECIE_TIME_SWIMMING]));
                    // Vertical swing is zero, so both Y limits equal fishPosY and the fish patrols
                    // only horizontally, ±fishSwimX around its start.
                    int fishSwimY = 0;
                    fishX1 = fishPosX - fishSwimX;
                    fishX2 = fishPosX + fishSwimX;
                    fishY1 = fishPosY + fishSwimY;
                    fishY2 = fishPosY - fishSwimY;
                    // Rect fishes pass side -1, while alone fishes pass the direction from their
                    // level data.
                    mFishesOfStage[fishID].fishInit(fishID, fishweight, fishlength, -1);
                    mFishesOfStage[fishID].setInWorldPos(fishPosX, fishPosY);
                    mFishesOfStage[fishID].setSwimLimits(fishX1, fishY1, fishX2, fishY2);
                }
                fishInLevelCount += cGame.s_fishLevel_spawnrects[i].mAmount;
            }
        }
        for (i = 0; i < mFishsAloneCount; i++) {
            int specieId = cGame.s_fishLevel_fishalone[i].m_data[IGameLevel.k_param_fishalone_type];
            if (specieId == -1) {
                continue;
            }
            fishX1 = cGame.s_fishLevel_fishalone[i].m_data[IGameLevel.k_param_fishalone_cruiseX0];
            fishX2 = cGame.s_fishLevel_fishalone[i].m_data[IGameLevel.k_param_fishalone_cruiseX1];
            int side = cGame.s_fishLevel_fishalone[i].m_data[IGameLevel.k_param_fishalone_direction];
            fishPosX = cGame.s_fishLevel_fishalone[i].m_data[IGameLevel.k_param_common_posX];
            // On level 4, specie 17 has its position and both cruise limits shifted 8 to the left.
            if (smCurrentLevel == 4 && specieId == 17) {
                fishPosX = cGame.s_fishLevel_fishalone[i].m_data[IGameLevel.k_param_common_posX] - 8;
                fishX1 = cGame.s_fishLevel_fishalone[i].m_data[IGameLevel.k_param_fishalone_cruiseX0] - 8;
                fishX2 = cGame.s_fishLevel_fishalone[i].m_data[IGameLevel.k_param_fishalone_cruiseX1] - 8;
            }
            fishPosY = cGame.s_fishLevel_fishalone[i].m_data[IGameLevel.k_param_common_posY];
            mFishesOfStage[fishInLevelCount].mIsCruise = cGame.s_fishLevel_fishalone[i].m_data[IGameLevel.k_param_fishalone_isCruise];
            mFishesOfStage[fishInLevelCount].mSpeed = cGame.s_fishLevel_fishalone[i].m_data[IGameLevel.k_param_fishalone_speed];
            mFishesOfStage[fishInLevelCount].mCruiseLoop = cGame.s_fishLevel_fishalone[i].m_data[IGameLevel.k_param_fishalone_cruiseLoop];
            mFishesOfStage[fishInLevelCount].mRespawnTime = cGame.s_fishLevel_fishalone[i].m_data[IGameLevel.k_param_fishalone_respawnTime];
            fishweight = (MyConst.Specie[specieId][MyConst.SPECIE_WEIGHT] - (MyConst.Specie[specieId][MyConst.SPECIE_WEIGHT_RANGE] / 2)) + Math.abs(mRandom.nextInt() % MyConst.Specie[specieId][MyConst.SPECIE_WEIGHT_RANGE]);
            fishlength = (MyConst.Specie[specieId][MyConst.SPECIE_LENGTH] - (MyConst.Specie[specieId][MyConst.SPECIE_LENGTH_RANGE] / 2)) + Math.abs(mRandom.nextInt() % MyConst.Specie[specieId][MyConst.SPECIE_LENGTH_RANGE]);
            // Alone fishes keep a fixed depth; only the cruise X limits bound them.
            fishY1 = fishY2 = fishPosY;
            mFishesOfStage[fishInLevelCount].fishInit(fishInLevelCount, fishweight, fishlength, side);
            mFishesOfStage[fishInLevelCount].setInWorldPos(fishPosX, fishPosY);
            mFishesOfStage[fishInLevelCount].setSwimLimits(fishX1, fishY1, fishX2, fishY2);
            fishInLevelCount++;
        }
        mFishesCount = fishInLevelCount;
    }

    /**
     * Snapshots each player's hook, rod tip and line flags, lets every fish update against those
     * snapshots, and records which fish a player has hooked. It then turns a pulling fish's force
     * into rope motion and line tension, and finally updates the spawn rects.
     */
    public void fishesOfStageLogicUpdate(int deltaTime) {
        int i;
        for (i = 0; i < playerCount; i++) {
            this.hookWorldX[i] = FP.toInt(smPhysics.pX[mMonkeys[i].mRopeParticle[0]]);
            this.hookWorldY[i] = FP.toInt(smPhysics.pY[mMonkeys[i].mRopeParticle[0]]);
            this.mActionButtonIsPressed[i] = mMonkeys[i].mActionButtonIsPressed;
            this.hookIsEmpty[i] = mMonkeys[i].mHookedFishID == -1;
            this.lineIsBroken[i] = mMonkeys[i].mIsLineBroken;
            this.hookIsUnderWater[i] = mMonkeys[i].mHookIsUnderWater;
            this.rodTopX[i] = FP.toInt(smPhysics.pX[mMonkeys[i].mRodTopPartId]);
            this.rodTopY[i] = FP.toInt(smPhysics.pY[mMonkeys[i].mRodTopPartId]);
        }
        for (i = 0; i < mFishesCount; i++) {
            int fishermanHooked = mFishesOfStage[i].logicUpdate(deltaTime, this.hookWorldX, this.hookWorldY, this.mActionButtonIsPressed, this.hookIsEmpty, this.lineIsBroken, this.hookIsUnderWater, this.rodTopX, this.rodTopY);
            // logicUpdate returns the index of the player that hooked this fish, or -1.
            if (fishermanHooked != -1) {
                mMonkeys[fishermanHooked].mHookedFishID = i;
            }
            // Only acts for a fish in the pulling or jump-out state that has a non-zero pull on at
            // least one axis; mFishermanCatchingIt picks the player whose rope takes the force.
            if (!((mFishesOfStage[i].mState != IFishStates.FISH_STATE_PULLING && mFishesOfStage[i].mState != IFishStates.FISH_STATE_GOING_TO_JUMP_OUTSIDE_WATER) || (mFishesOfStage[i].mSpeedPullingX == 0 && mFishesOfStage[i].mSpeedPullingY == 0))) {
                // The current minus previous position of the hook particle is read as its
                // velocity.
                int velX = smPhysics.pX[mMonkeys[mFishesOfStage[i].mFishermanCatchingIt].mRopeParticle[0]] - smPhysics.ppX[mMonkeys[mFishesOfStage[i].mFishermanCatchingIt].mRopeParticle[0]];
                int velY = smPhysics.pY[mMonkeys[mFishesOfStage[i].mFishermanCatchingIt].mRopeParticle[0]] - smPhysics.ppY[mMonkeys[mFishesOfStage[i].mFishermanCatchingIt].mRopeParticle[0]];
                // With the hook under water, extra pull is added when the hook's velocity is above
                // or below these limits.
                if (mMonkeys[mFishesOfStage[i].mFishermanCatchingIt].mHookIsUnderWater) {
                    if (velX > -445644) {
                        mFishesOfStage[i].mSpeedPullingX -= 445644;
                    }
                    if (velY < 183500) {
                        mFishesOfStage[i].mSpeedPullingY += 183500;
                    }
                }
                // Clamps each pull axis to ±3932160 before it is applied.
                if (mFishesOfStage[i].mSpeedPullingX > 3932160) {
                    mFishesOfStage[i].mSpeedPullingX = 3932160;
                }
                if (mFishesOfStage[i].mSpeedPullingX < -3932160) {
                    mFishesOfStage[i].mSpeedPullingX = -3932160;
                }
                if (mFishesOfStage[i].mSpeedPullingY > 3932160) {
                    mFishesOfStage[i].mSpeedPullingY = 3932160;
                }
                if (mFishesOfStage[i].mSpeedPullingY < -3932160) {
                    mFishesOfStage[i].mSpeedPullingY = -3932160;
                }
                // Adding the pull to the previous position lowers pX - ppX by the pull, so the
                // next step moves the hook against the pull direction.
                smPhysics.ppX[mMonkeys[mFishesOfStage[i].mFishermanCatchingIt].mRopeParticle[0]] = smPhysics.ppX[mMonkeys[mFishesOfStage[i].mFishermanCatchingIt].mRopeParticle[0]] + mFishesOfStage[i].mSpeedPullingX;
                smPhysics.ppY[mMonkeys[mFishesOfStage[i].mFishermanCatchingIt].mRopeParticle[0]] = smPhysics.ppY[mMonkeys[mFishesOfStage[i].mFishermanCatchingIt].mRopeParticle[0]] + mFishesOfStage[i].mSpeedPullingY;
                // Tension grows by the size of each pull axis, converted to an integer. The pull
                // is then zeroed, so each frame's pull is applied once.
                mMonkeys[mFishesOfStage[i].mFishermanCatchingIt].mLineTension += Math.abs(FP.toInt((mFishesOfStage[i].mSpeedPullingY / 2) * 4));
                mMonkeys[mFishesOfStage[i].mFishermanCatchingIt].mLineTension += Math.abs(FP.toInt((mFishesOfStage[i].mSpeedPullingX / 2) * 4));
                mFishesOfStage[i].mSpeedPullingX = 0;
                mFishesOfStage[i].mSpeedPullingY = 0;
                // Tension above the limit of the player's line strength type sends the hook into
                // its breaking state.
                if (mMonkeys[mFishesOfStage[i].mFishermanCatchingIt].mLineTension > MyConst.strengthHook[mMonkeys[mFishesOfStage[i].mFishermanCatchingIt].mLineStrengthType]) {
                    mMonkeys[mFishesOfStage[i].mFishermanCatchingIt].hookChangeState(Monkey.HOOK_STATE_BREAKING_HOOK);
                }
            }
        }
        for (i = 0; i < mSpawnRectsCount; i++) {
            cGame.s_fishLevel_spawnrects[i].logicUpdate();
        }
    }

    /**
     * When DEBUG_AREAS is set, it outlines each grid area from index 1 onward, scaled into the
     * fish bounds: grid column c maps to minX + c * (maxX - minX) / GRID_NUM_X, and rows map the
     * same way. It then draws every fish.
     */
    private void fishesOfStageDoDraw(Graphics g, int scrollOffsetX, int scrollOffsetY, int canvasWidth, int canvasHeight) {
        int i;
        int x;
        int y;
        int w;
        if (DEBUG_AREAS) {
            g.setColor(16711935);
            for (int areaId = 1; areaId < MyConst.Areas.length; areaId++) {
                x = minWorldFishCoorX + ((MyConst.Areas[areaId][MyConst.AREA_MIN_X] * (maxWorldFishCoorX - minWorldFishCoorX)) / MyConst.GRID_NUM_X);
                y = minWorldFishCoorY + ((MyConst.Areas[areaId][MyConst.AREA_MIN_Y] * (maxWorldFishCoorY - minWorldFishCoorY)) / MyConst.GRID_NUM_Y);
                w = ((MyConst.Areas[areaId][MyConst.AREA_MAX_X] - MyConst.Areas[areaId][MyConst.AREA_MIN_X]) * (maxWorldFishCoorX - minWorldFishCoorX)) / MyConst.GRID_NUM_X;
                int h = ((MyConst.Areas[areaId][MyConst.AREA_MAX_Y] - MyConst.Areas[areaId][MyConst.AREA_MIN_Y]) * (maxWorldFishCoorY - minWorldFishCoorY)) / MyConst.GRID_NUM_Y;
                x -= scrollOffsetX;
                y -= scrollOffsetY;
                g.drawRect(x, y, w, h);
            }
        }
        for (i = 0; i < mFishesCount; i++) {
            mFishesOfStage[i].doDraw(g, scrollOffsetX, scrollOffsetY, canvasWidth, canvasHeight);
        }
    }

    private void fishesOfStageLevelEnds() {
        for (int i = 0; i < mFishesCount; i++) {
            mFishesOfStage[i].kill();
        }
    }

    /**
     * Only drops the reference; the fishes themselves are not reset.
     */
    private void fishesOfStageFreeResources() {
        mFishesOfStage = null;
    }

    /**
     * 3 distance units per 50 ms; for example, 1000 gives 60.
     */
    private int timeToDist(int time) {
        return (time * 3) / 50;
    }

    /**
     * The inverse of timeToDist, despite the parameter name; for example, 60 gives 1000. Integer
     * division truncates both ways.
     */
    public static int distToTime(int time) {
        return (time * 50) / 3;
    }

    public static void sceneSetXY(int x, int y) {
        mScene.sceneSetXY(x, y);
    }

    public static int getScreenHeight() {
        return cGame.GetScreenHeight();
    }

    public static int getScreenWidth() {
        return cGame.GetScreenWidth();
    }

    /**
     * Dereferences mBackground, so it may only run while a level is loaded; afterwards load is
     * needed before any other call.
     */
    public void freeResources() {
        mScene = null;
        mBackground.freeResources();
        mBackground = null;
        fishesOfStageFreeResources();
        smPhysics = null;
        mMonkeys = null;
        System.gc();
    }

    /**
     * Holds the water and wave geometry of a level in world Y coordinates and paints the sky and
     * water fills.
     */
    public static class BackGround {
        public static final int BG_LAYERS_BACK = 0;
        public static final int BG_LAYERS_FRONT = 1;
        public static final int SURFACE_WAVES_HEIGHT = 35;
        public static int smGradientsSlideHeight = 2;
        public int mSkyGradientWorldPosY;
        public int mWaterBottomWorldPosY;
        public int mWaterGradientWorldPosY;
        public int mWaterHeight;
        public int mWaterWidth;
        public int mWavesBottomWorldPosY = 0;
        public int mWavesTopWorldPosY = 0;

        BackGround() {
        }

        /**
         * Splits the screen at the water gradient line. For example, with the line at 300, scroll
         * 100 and an 800 canvas, the sky colour fills 0 to 200 and the water colour fills from 200
         * down for 600.
         */
        public void doDraw(Graphics g, int worldAnchorPointX, int worldAnchorPointY, int scrollOffsetX, int scrollOffsetY, int drawingLayer) {
            int canvasWidth = World.getScreenWidth();
            int canvasHeight = World.getScreenHeight();
            // only the back layer paints the sky and water fills
            if (drawingLayer == 0) {
                if (scrollOffsetY < this.mWaterGradientWorldPosY) {
                    g.setColor(8635391);
                    System.out.println("mWaterGradientWorldPosY===" + this.mWaterGradientWorldPosY);
                    g.fillRect(0, 0, canvasWidth, this.mWaterGradientWorldPosY - scrollOffsetY);
                }
                int topY = 0;
                if (scrollOffsetY + canvasHeight > this.mWaterGradientWorldPosY) {
                    g.setColor(565247);
                    g.fillRect(0, (this.mWaterGradientWorldPosY - scrollOffsetY) + topY, canvasWidth, canvasHeight - (this.mWaterGradientWorldPosY - scrollOffsetY));
                }
            }
        }

        /**
         * Positions come first because the water height is measured from the wave bottom. For
         * example, a layer height of 1200 with the wave bottom at 300 gives water 836 high and a
         * bottom at 1136.
         */
        public void init(int worldAnchorPointX, int worldAnchorPointY) {
            refreshWorldPos(worldAnchorPointX, worldAnchorPointY);
            this.mWaterWidth = GLLibPlayer.Tileset_GetLayerWidth(1);
            this.mWaterHeight = (GLLibPlayer.Tileset_GetLayerHeight(1) - this.mWavesBottomWorldPosY) - 64;
            this.mWaterBottomWorldPosY = this.mWavesBottomWorldPosY + this.mWaterHeight;
        }

        public void refreshWorldPos(int worldAnchorPointX, int worldAnchorPointY) {
            // The wave bottom is the wave object's Y plus the height of its sprite's frame 0; the
            // top is SURFACE_WAVES_HEIGHT above it.
            this.mWavesBottomWorldPosY = cGame.s_fishLevel_wave.m_y + cGame.s_fishLevel_wave.m_animationPlayer.GetSprite().GetFrameHeight(0);
            this.mWavesTopWorldPosY = this.mWavesBottomWorldPosY - 35;
            // The sky and water gradient lines both sit at the anchor's Y.
            this.mSkyGradientWorldPosY = worldAnchorPointY;
            this.mWaterGradientWorldPosY = worldAnchorPointY;
            smGradientsSlideHeight = 2;
        }

        /**
         * The width of the water tile layer, which fish bounds and effect placement use as the
         * playable width.
         */
        public int getBackgroundWidth() {
            return this.mWaterWidth;
        }

        public int getBackgroundHeight() {
            return this.mWaterHeight;
        }

        public void load() {
        }

        /**
         * Zeroes the sizes, so getBackgroundWidth and getBackgroundHeight return 0 until init runs
         * again.
         */
        public void freeResources() {
            this.mWavesBottomWorldPosY = 0;
            this.mWaterBottomWorldPosY = 0;
            this.mWaterWidth = 0;
            this.mWaterHeight = 0;
        }
    }
}
