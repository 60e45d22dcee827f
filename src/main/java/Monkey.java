/*
 * Runs one fisherman's rod, line and hook on the shared World.smPhysics particle system and draws
 * them with the boat animation. boatAndRodInit adds the rod tip and bottom particles, ropeInit
 * chains preallocated rope particles from that tip, and hookInit builds the splash and ripple
 * players and sets the first state, so these follow construction in that order. Each frame
 * hookLogicUpdate turns key 5 and two touch areas into press, hold and release flags and steps the
 * hook state machine, which resizes the line through setRopeLength. Drawing reads the same
 * particle ids and line tension; the press, camera and weight-flash fields are static and shared.
 */
import javax.microedition.lcdui.Graphics;

public class Monkey {
    public static final int CONST_COUNT = 7;
    /**
     * Animation indices passed to SetAnim on the fisherman player; FISHERMAN_ANIM_PULLROD and
     * FISHERMAN_ANIM_FISHBITE both select animation 3.
     */
    public static final int FISHERMAN_ANIM_THROWING = 0;
    public static final int FISHERMAN_ANIM_NONE = 1;
    public static final int FISHERMAN_ANIM_FISHING = 2;
    public static final int FISHERMAN_ANIM_PULLROD = 3;
    public static final int FISHERMAN_ANIM_FISHBITE = 3;
    public static final int FISHERMAN_ANIM_PULLTOBOAT = 4;
    public static final int FISHERMAN_ANIM_BROKENLINE = 5;
    public static final int FISHERMAN_ANIM_COUNT = 5;
    /**
     * Values held in mHookState, each handled by one case of the hookLogicUpdate switch;
     * HOOK_STATE_NONE lasts a single frame before the hook waits for the next throw.
     */
    public static final int HOOK_STATE_NONE = -1;
    public static final int HOOK_STATE_WAITING_NEXT_THROW = 0;
    public static final int HOOK_STATE_CHARGING = 1;
    public static final int HOOK_STATE_THROWING = 2;
    public static final int HOOK_STATE_FISHING = 3;
    public static final int HOOK_FISH_FALLING_IN_BOAT = 4;
    public static final int HOOK_STATE_BREAKING_HOOK = 5;
    public static final int HOOK_STATE_SAD = 6;
    public static final int ROD_CONST_BOTTOM_BASE = 0;
    public static final int ROD_CONST_REFERENCE_CENTER = 3;
    public static final int ROD_CONST_BASE_CENTER = 4;
    public static final int ROD_CONST_REFERENCE_TOP = 5;
    public static final int ROD_CONST_CENTER_TOP = 6;
    static final int MAX_TIME_CHARGING_HOOK = 1000;
    static final int MIN_TIME_CHARGING_HOOK = 100;
    /**
     * Chooses how a cheat drag moves the hook while fishing: 1 pulls it halfway to the finger each
     * frame, 2 steps it 7 on each axis, and any other value leaves it alone.
     */
    public static int CHEATTYPE = 0;
    /**
     * Touch area ids as reported by TouchManager, also used as indices into the three mActionTouch
     * arrays: area 0 starts and charges a throw, area 1 reels in.
     */
    public static int TOUCH_MONKEY_BUTTON = 0;
    public static int TOUCH_PULL_BUTTON = 1;
    /**
     * Computed once when the class loads, 140 pixels in from the right and bottom edges of the
     * screen size at that moment.
     */
    public static int TOUCH_PULLX = GLLib.GetScreenWidth() - 140;
    public static int TOUCH_PULLY = GLLib.GetScreenHeight() - 140;
    static final int ToBoatTopinMonkey1X = 166;
    static final int ToBoatTopinMonkey1Y = 30;
    static final int ToBoatTopinMonkey2X = 119;
    static final int ToBoatTopinMonkey2Y = -28;
    static final int ToBoatTopinMonkey3X = 8;
    static final int ToBoatTopinMonkey3Y = 54;
    static final int ToBoatTopinMonkey4X = -4;
    static final int ToBoatTopinMonkey4Y = -49;
    /**
     * Offset from the boat's world position to the rod tip at rest; boatAndRodInit and
     * boatRefreshWorldPos add it before converting with FP.toFP.
     */
    static final int RodTopInMonkey0X = 194;
    static final int RodTopInMonkey0Y = 87;
    /**
     * Rod tip in the throw pose, 19 left of and 46 above the rest tip, which puts it at 175 and 41
     * from the boat.
     */
    static final int RodTopInMonkey9X = 194 - 19;
    static final int RodTopInMonkey9Y = 87 - 46;
    /**
     * Offset from the boat to the rod bottom particle, applied whenever boatRefreshWorldPos snaps
     * the rod.
     */
    static final int RodBottomInMonkey0X = 84;
    static final int RodBottomInMonkey0Y = 76;
    public static final int LINE_COLOR = -1;
    /**
     * Static, so every instance shares it; each ropeInit call overwrites it with the value for
     * that instance's mLineLenType, and setRopeLength treats it as one full segment.
     */
    public static int smRopeSegmentLength;
    /**
     * Ripple player built in hookInit from sprite 7 and drawn at the hook while it is under water
     * with nothing on it.
     */
    GLLibPlayer m_bowenPlayer;
    public int mFishermanId;
    /**
     * Index into World.mFishesOfStage of the fish on the hook, or -1 while the hook is empty.
     */
    public int mHookedFishID = -1;
    public int[] mConstraints = (new int[CONST_COUNT]);
    /**
     * Set when the throw launches and cleared in HOOK_STATE_NONE; hookDoDraw paints the hook
     * sprite only while it is true.
     */
    public boolean mHookIsShow = false;
    public int boatHeight, boatWidth;
    /**
     * Rod tip rest position after FP.toFP conversion, fixed in boatAndRodInit; the throw and
     * pull-to-boat poses are offsets from it, and boatRefreshWorldPos does not change it.
     */
    public int mRodTopRestX, mRodTopRestY;
    /**
     * Particle ids returned by World.smPhysics.addParticle, used as indices into its per-particle
     * arrays.
     */
    public int mRodTopPartId;
    public int mRodBottomPartId;
    public int mRodCenterPartId;
    public int mRodBasePartId;
    public int mRodSupportPartId;
    // -------- rope particles
    public int[] mRopeParticle = new int[MyConst.ROPE_SEGMENTS];
    /**
     * In both arrays, index 0 is the hook; active particles are added toward the rod, and segment
     * i joins particle i to the next active particle or, for the last active one, to the rod tip.
     */
    public int[] mRopeSegment = new int[MyConst.ROPE_SEGMENTS];
    /**
     * ropeInit starts both counts at 1 and setRopeLength changes them together, so they stay equal
     * and never drop below 1.
     */
    public int mRopeActiveSegments;
    public int mRopeActiveParticles;
    // -------- hook related stuff
    public int mHookState;
    public int mBaitType;
    /**
     * Length last given to setRopeLength after its clamping, in the same units as FP.toFP of the
     * rod length.
     */
    public int mRopeLen;
    public int mLineStrengthType;
    public int mLineLenType;
    public boolean mIsLineBroken;
    /**
     * Fish that was on the hook when the line broke, -1 if it broke empty; hookReset leaves it
     * untouched.
     */
    public int mThiefFish;
    // -------- boat related stuff
    public int mBoatWorldPosX;
    /**
     * Boat position in world units: the level's mcoff offsets plus the anchor passed to
     * boatRefreshWorldPos.
     */
    public int mBoatWorldPosY;
    public int mRodAngle;
    /**
     * Barrel point, 30 right of and 100 below the boat, where the rod bottom particle is first
     * placed.
     */
    public int mBarrelWorldPosX;
    public int mBarrelWorldPosY;
    public int mCanvasBoatX, mCanvasBoatY;
    public boolean mHookWasUnderWater;
    /**
     * Whether the hook particle's pY, after FP.toInt, is past mWavesBottomWorldPosY; recomputed at
     * the end of every hookLogicUpdate.
     */
    public boolean mHookIsUnderWater;
    public boolean mHasSomeFishBiting;
    /**
     * Key 5 flags rebuilt every hookLogicUpdate: pressed on the first frame of a hold, drag on the
     * frames after it, released on the frame the key comes up.
     */
    public boolean mActionButtonIsPressed;
    public boolean mActionButtonIsReleased;
    public boolean mActionButtonIsDrag;
    public boolean[] mActionTouchIsPressed = new boolean[2];
    public boolean[] mActionTouchIsReleased = new boolean[2];
    public boolean[] mActionTouchIsDrag = new boolean[2];
    /**
     * Armed when key 5 is released and cleared by a press and by every hookChangeState, so a key
     * still held across a state change reads as drag until it is let go.
     */
    public boolean mCanUsePress;
    /**
     * World position of the splash, set where the hook reaches the water: the hook's x and the top
     * of the waves.
     */
    int shuihuaX = 0, shuihuaY = 0;
    public boolean isPlayMonkeyAnim = true;
    /**
     * Grows while a hooked fish fights the reel and decays otherwise; passing
     * MyConst.strengthHook[mLineStrengthType] breaks the line, and its ratio to that limit tints
     * the line and picks the tension icon.
     */
    int mLineTension;
    GLLibPlayer m_MKanimationPlayer;
    GLLibPlayer m_shuihuaPlayer;
    private int[] mBackupRodSegmentX;
    private int[] mBackupRodSegmentY;
    private int mLaunchStrengthDir;
    private int mLaunchStrength;

    /**
     * Only builds the fisherman animation player from sprite 0 in its idle animation; physics
     * particles and the other players come from the init methods.
     */
    public Monkey(int fishermanId) {
        mFishermanId = fishermanId;
        ASprite sprite = cGame.s_gameSprites[0];
        m_MKanimationPlayer = new GLLibPlayer(sprite, 0, 0);
        fishermanSetAnim(FISHERMAN_ANIM_NONE);
    }

    /**
     * Stores the bait, strength and line-length types, the last one indexing MyConst.smRods for
     * rope length, throw speeds and line colour, then creates both rod particles and records the
     * rest position.
     */
    public void boatAndRodInit(int worldAnchorPointX, int worldAnchorPointY, int baitId, int strengthId, int lineLenId) {
        mBaitType = baitId;
        mLineStrengthType = strengthId;
        mLineLenType = lineLenId;
        // Created at the bare anchor plus offset; boatRefreshWorldPos then adds the level offsets
        // and moves it.
        mRodTopPartId = World.smPhysics.addParticle(FP.toFP(worldAnchorPointX + RodTopInMonkey0X), FP.toFP(worldAnchorPointY + RodTopInMonkey0Y), 0);
        boatRefreshWorldPos(worldAnchorPointX, worldAnchorPointY);
        // Read after the refresh so the rest tip includes the level's mcoff offsets.
        mRodTopRestX = FP.toFP(mBoatWorldPosX + RodTopInMonkey0X);
        mRodTopRestY = FP.toFP(mBoatWorldPosY + RodTopInMonkey0Y);
        mBarrelWorldPosX = mBoatWorldPosX + 30;
        mBarrelWorldPosY = mBoatWorldPosY + 100;
        // Placed at the barrel for now; the next boatRefreshWorldPos moves it to the
        // RodBottomInMonkey0 offset.
        mRodBottomPartId = World.smPhysics.addParticle(FP.toFP(mBarrelWorldPosX), FP.toFP(mBarrelWorldPosY), 0);
        // --- allocate buffer for the animation
        int[] rodSegments = {mRodBottomPartId, mRodTopPartId};
        mBackupRodSegmentX = new int[rodSegments.length];
        mBackupRodSegmentY = new int[rodSegments.length];
    }

    /**
     * Recomputes the boat position from the level's wap mcoff values and the anchor, then snaps
     * both rod particles to their rest offsets; hookChangeState calls it on entering
     * HOOK_STATE_NONE, so each finished cast puts the rod back.
     */
    public void boatRefreshWorldPos(int worldAnchorPointX, int worldAnchorPointY) {
        mBoatWorldPosX = (cGame.s_fishLevel_wap.m_data[IGameLevel.k_param_wap_mcoffX] + worldAnchorPointX);
        mBoatWorldPosY = (cGame.s_fishLevel_wap.m_data[IGameLevel.k_param_wap_mcoffY] + worldAnchorPointY);
        World.smPhysics.forceParticlePosition(mRodBottomPartId, FP.toFP(mBoatWorldPosX + RodBottomInMonkey0X), FP.toFP(mBoatWorldPosY + RodBottomInMonkey0Y));
        World.smPhysics.forceParticlePosition(mRodTopPartId, FP.toFP(mBoatWorldPosX + RodTopInMonkey0X), FP.toFP(mBoatWorldPosY + RodTopInMonkey0Y));
    }

    /**
     * Allocates every rope particle and segment once; later length changes only switch them on and
     * off and rewire them in setRopeLength.
     */
    public void ropeInit() {
        // The maximum line length is split into 30 segments, one per preallocated particle, each
        // rounded up so that 30 cover it. Only when the line is at full length are all 30 active.
        smRopeSegmentLength = (FP.toFP(MyConst.smRods[mLineLenType][MyConst.ROD_LENGTH]) + MyConst.ROPE_SEGMENTS - 1) / MyConst.ROPE_SEGMENTS;
        mRopeLen = 0;
        mRopeActiveParticles = 0;
        mRopeActiveSegments = 0;
        for (int i = 0; i < mRopeParticle.length; i++) {
            if (i == 0) {
                // The hook starts at the rod tip's pX and at its pY plus 262, tied to the tip by a
                // segment of 4 * 65536, and it is the only particle active at first.
                mRopeParticle[i] = World.smPhysics.addParticle(World.smPhysics.pX[mRodTopPartId], World.smPhysics.pY[mRodTopPartId] + 262, MyConst.ROPE_HOOK_PART_M_FP);
                World.smPhysics.pActive[mRopeParticle[i]] = true;
                mRopeSegment[i] = World.smPhysics.addDistanceConstraint(mRodTopPartId, mRopeParticle[i], 4 * 65536, 262144);
                World.smPhysics.cActive[mRopeSegment[i]] = true;
                mRopeActiveParticles++;
                mRopeActiveSegments++;
            } else {
                // Parked at 0,0 and switched off; setRopeLength moves each one to the rod tip when
                // it joins the line and replaces the cpA set here.
                mRopeParticle[i] = World.smPhysics.addParticle(0, 0, MyConst.ROPE_OTHER_PART_M_FP);
                World.smPhysics.pActive[mRopeParticle[i]] = false;
                mRopeSegment[i] = World.smPhysics.addDistanceConstraint(mRopeParticle[i - 1], mRopeParticle[i], smRopeSegmentLength, 262144);
                World.smPhysics.cActive[mRopeSegment[i]] = false;
            }
        }
    }

    public void ropeReset() {

    }

    /**
     * Clears the hook, creates the ripple (sprite 7) and splash (sprite 6) players and enters
     * HOOK_STATE_NONE, whose first update sets the idle animation and waits for a throw.
     */
    public void hookInit() {
        hookReset();
        ASprite sprite = cGame.s_gameSprites[7];
        m_bowenPlayer = new GLLibPlayer(sprite, 0, 0);
        boWenSetAnim(0);
        sprite = cGame.s_gameSprites[6];
        m_shuihuaPlayer = new GLLibPlayer(sprite, 0, 0);
        hookChangeState(HOOK_STATE_NONE);
    }

    public void boWenSetAnim(int fisherman_anim_state) {
        m_bowenPlayer.SetAnim(fisherman_anim_state, -1);
    }

    public void fishermanSetAnim(int fisherman_anim_state) {
        m_MKanimationPlayer.SetAnim(fisherman_anim_state, -1);
    }

    public void fishermanSetAnim(int fisherman_anim_state, int c1) {
        m_MKanimationPlayer.SetAnim(fisherman_anim_state, c1);
    }

    /**
     * True only when that animation is the current one and has finished; HOOK_STATE_SAD uses it to
     * wait out the broken-line animation.
     */
    public boolean fishermanIsAnimOver(int fisherman_anim_state) {
        return m_MKanimationPlayer.GetAnim() == fisherman_anim_state && m_MKanimationPlayer.IsAnimOver();
    }

    /**
     * Clears per-cast hook data but leaves mHookState, mThiefFish and the rope length as they are;
     * callers change state themselves.
     */
    public void hookReset() {
        mHookWasUnderWater = false;
        mHookIsUnderWater = false;
        mLaunchStrength = 0;
        mHookedFishID = -1;
        mIsLineBroken = false;
        mLineTension = 0;
    }

    /**
     * Entering HOOK_STATE_NONE snaps the boat and rod back, and breaking in level 0 before
     * tutorial step 1 is done hides that hint. Clearing mCanUsePress stops a held key 5 from
     * counting as a fresh press in the new state.
     */
    public void hookChangeState(int nextState) {
        if (nextState == HOOK_STATE_NONE) {
            boatRefreshWorldPos(World.smWorldAnchorPointX, World.smWorldAnchorPointY);
        }
        if (nextState == HOOK_STATE_BREAKING_HOOK && World.smCurrentLevel == 0 && !cGame.finishTutorial[1]) {
            World.disPlayShouZhi_1 = false;
        }
        mCanUsePress = false;
        mHookState = nextState;
    }

    /**
     * Static and shared by every instance: where and when a charge began, and the throw velocity
     * worked out on release.
     */
    static int Monkeypressed_X, Monkeypressed_Y;
    static int Monkeyreleased_X, Monkeyreleased_Y;
    static int Monkeypressed_time;
    static int hook_throw_speedX = 0, hook_throw_speedY = 0;

    /**
     * Called once per frame with the elapsed time, which feeds the charge timer, reeling and
     * tension, while the animation advances by GLLib.s_game_frameDT. It builds the input flags
     * first, runs the current state, then updates mHookIsUnderWater.
     */
    public void hookLogicUpdate(int deltaTime) {
        if (m_MKanimationPlayer != null) {
            m_MKanimationPlayer.Update(GLLib.s_game_frameDT);
        }
        // Example: after a release re-arms mCanUsePress, the next frame with key 5 down gives
        // pressed, later held frames give drag, and the frame it comes up gives released and
        // re-arms.
        int keycode = cGame.IsAnyKeyDown();
        if (keycode == cGame.DEF.KEY_5) {
            if (mCanUsePress) {
                mActionButtonIsPressed = true;
                mActionButtonIsDrag = false;
                mCanUsePress = false;
            } else {
                mActionButtonIsPressed = false;
                mActionButtonIsDrag = true;
            }
        } else {
            mActionButtonIsPressed = false;
            mActionButtonIsDrag = false;
        }
        int keycode0 = cGame.WasAnyKeyReleased();
        if (keycode0 == cGame.DEF.KEY_5) {
            mActionButtonIsReleased = true;
            mCanUsePress = true;
        } else {
            mActionButtonIsReleased = false;
        }
        //Android touch
        for (int i = 0; i < 2; i++) {
            // Each area flag is true only when TouchManager names that area for this frame, so
            // every flag is rebuilt from scratch each update.
            if (TouchManager.getPressedAreaId() == i) {
                mActionTouchIsPressed[i] = true;
            } else {
                mActionTouchIsPressed[i] = false;
            }

            if (TouchManager.getDraggedAreaId() == i) {
                mActionTouchIsDrag[i] = true;
            } else {
                mActionTouchIsDrag[i] = false;
            }

            if (TouchManager.getReleasedAreaId() == i) {
                mActionTouchIsReleased[i] = true;
            } else {
                mActionTouchIsReleased[i] = false;
            }
        }
        switch (mHookState) {
            //没有拉杆
            case HOOK_STATE_NONE:
                // Lasts one frame: idle animation, hook hidden, then wait for the next throw.
                fishermanSetAnim(FISHERMAN_ANIM_NONE);
                hookChangeState(HOOK_STATE_WAITING_NEXT_THROW);
                mHookIsShow = false;
                break;
            case HOOK_STATE_WAITING_NEXT_THROW:
                World.sceneMoveFree = true;
                // The camera start is recorded on a press so a drag scrolls relative to it;
                // example: pressing at x 400 and dragging to 300 sets camX to camPreX + 100.
                if (TouchManager.ifPressed()) {
                    camX = GLLibPlayer.Tileset_GetCameraX(0);
                    camY = GLLibPlayer.Tileset_GetCameraY(0);
                    camPreX = camX;
                    camPreY = camY;
                }
                if (TouchManager.ifDragging()) {
                    int PPX = TouchManager.getPrevPressedX();
                    int PPY = TouchManager.getPrevPressedY();
                    int DPX = TouchManager.getDraggedX();
                    int DPY = TouchManager.getDraggedY();
                    camX = camPreX + (PPX - DPX);
                    camY = camPreY + (PPY - DPY);
                    World.sceneSetXY(camX, camY);
                    GLLib.DrawLine(PPX, PPY, DPX, DPY);
                    int testX = GLLib.GetScreenWidth() / 2;
                    int testY = GLLib.GetScreenHeight() / 2;
                    int testPX = testX + (PPX - DPX);
                    int testPY = testY + (PPY - DPY);
                    GLLib.DrawLine(testX, testY, testPX, testPY);
                }
                // A key 5 press or a drag in touch area 0 starts charging: the rod tip's and
                // hook's pM become 0, the camera is locked, and the drag point and this frame's
                // deltaTime start the swipe record.
                if (mActionButtonIsPressed || mActionTouchIsDrag[TOUCH_MONKEY_BUTTON]) {
                    World.smPhysics.pM[mRodTopPartId] = 0;
                    World.smPhysics.pM[mRopeParticle[0]] = 0;
                    mLaunchStrengthDir = 1;
                    hookChangeState(HOOK_STATE_CHARGING);
                    World.sceneMoveFree = false;
                    Monkeypressed_X = TouchManager.getDraggedX();
                    Monkeypressed_Y = TouchManager.getDraggedY();
                    Monkeypressed_time = deltaTime;
                }
                break;
            //转钩
            case HOOK_STATE_CHARGING:
                // Held input goes to the else below, which adds to Monkeypressed_time; once input
                // stops, or the throw animation is already running, the release handling starts.
                if (!(mActionButtonIsDrag || mActionButtonIsPressed
                        || mActionTouchIsPressed[TOUCH_MONKEY_BUTTON]
                        || mActionTouchIsDrag[TOUCH_MONKEY_BUTTON])
                        || m_MKanimationPlayer.GetAnim() == FISHERMAN_ANIM_THROWING) {
                    // On the release frame the throw animation is not running yet, so the else
                    // computes the speed and starts it; later frames land here and wait for that
                    // animation to end before launching.
                    if (!TouchManager.ifReleased()
                            && (!(mActionButtonIsReleased
                            || mActionTouchIsReleased[TOUCH_MONKEY_BUTTON])
                            || m_MKanimationPlayer.GetAnim() == FISHERMAN_ANIM_THROWING)) {

                        // Launch: show the hook, enter HOOK_STATE_THROWING, mark tutorial step 0
                        // done in level 0, switch to the fishing pose and fire the hook from the
                        // throw-pose tip with the stored velocity.
                        if (m_MKanimationPlayer.IsAnimOver()) {
                            mHookIsShow = true;
                            hookChangeState(HOOK_STATE_THROWING);
                            if (World.smCurrentLevel == 0 && !cGame.finishTutorial[0]) {
                                cGame.finishTutorial[0] = true;
                                World.disPlayShouZhi_0 = false;
                                cGame.Tutorial_Save();
                            }
                            fishermanSetAnim(Monkey.FISHERMAN_ANIM_FISHING);
                            int px = FP.toInt(mRodTopRestX);
                            int py = FP.toInt(mRodTopRestY);
                            // Same offset as RodTopInMonkey9X/Y: the rod tip position at the end of
                            // the throw pose.
                            px = px - 19;
                            py = py - 46;
                            World.smPhysics.forceParticlePosition(mRodTopPartId, FP.toFP(px), FP.toFP(py));
                            World.smPhysics.forceParticlePosition(mRopeParticle[0], FP.toFP(px), FP.toFP(py));
                            World.smPhysics.setParticleVelocity(mRopeParticle[0], FP.toFP(hook_throw_speedX), FP.toFP(hook_throw_speedY));
                            cGame.PlaySound(6);
                        }
                    } else {
                        // throw speed comes from the swipe speed between press and release
                        Monkeyreleased_X = TouchManager.getReleasedX();
                        Monkeyreleased_Y = TouchManager.getReleasedY();
                        // Speed is pixels per second: the drag distance times 1000, divided by the
                        // charging time in ms. Monkeypressed_time starts at the deltaTime of the
                        // press frame and grows each held frame, so with a non-zero first delta it
                        // is never zero here.
                        int speedX = ((Monkeyreleased_X - Monkeypressed_X) * 1000) / Monkeypressed_time;
                        int speedY = ((Monkeyreleased_Y - Monkeypressed_Y) * 1000) / Monkeypressed_time;
                        // Screen y grows downward, so the sign flip makes an upward swipe
                        // positive; backward or downward swipes end at 0, the slowest throw.
                        speedY = -speedY;
                        if (speedX < 0) {
                            speedX = 0;
                        }
                        if (speedY < 0) {
                            speedY = 0;
                        }
                        // Maps swipe speed s into the rod's range as min + (max - min) * s / (s +
                        // 1000): s = 0 gives min, s = 1000 lands halfway, and faster swipes
                        // approach max. Example: min 10, max 30, s = 3000 gives 10 + 20 * 3000 /
                        // 4000 = 25.
                        hook_throw_speedX = MyConst.smRods[mLineLenType][MyConst.ROD_MIN_THROW_X_SPEED] + ((MyConst.smRods[mLineLenType][MyConst.ROD_MAX_THROW_X_SPEED] - MyConst.smRods[mLineLenType][MyConst.ROD_MIN_THROW_X_SPEED]) * speedX) / (speedX + 1000);
                        hook_throw_speedY = MyConst.smRods[mLineLenType][MyConst.ROD_MIN_THROW_Y_SPEED] + ((MyConst.smRods[mLineLenType][MyConst.ROD_MAX_THROW_Y_SPEED] - MyConst.smRods[mLineLenType][MyConst.ROD_MIN_THROW_Y_SPEED]) * speedY) / (speedY + 1000);
                        fishermanSetAnim(Monkey.FISHERMAN_ANIM_THROWING, 1);
                        cGame.PlayOtherSound(5, false);
                        // Gives the hook's pM the value 131072 while the rod tip's stays at 0.
                        World.smPhysics.pM[mRopeParticle[0]] = 131072;
                    }
                } else {
                    Monkeypressed_time += deltaTime;
                }
                break;
            //抛钩
            case HOOK_STATE_THROWING:
                int dx;
                int dy;
                // The line pays out with the flight: its length follows the straight distance from
                // rod tip to hook, held to the rod maximum by setRopeLength.
                dx = World.smPhysics.pX[mRopeParticle[0]] - World.smPhysics.pX[mRodTopPartId];
                dy = World.smPhysics.pY[mRopeParticle[0]] - World.smPhysics.pY[mRodTopPartId];
                int lineLength = PhysicsFP.distance(dx, dy);
                setRopeLength(lineLength);
                // The hook counts as landed 35 above the wave bottom line, and the splash plays
                // once at the hook's x on the wave top.
                if (FP.toInt(World.smPhysics.pY[mRopeParticle[0]]) > World.mBackground.mWavesBottomWorldPosY - 35) {
                    hookChangeState(HOOK_STATE_FISHING);
                    if (World.smCurrentLevel == 0 && !cGame.finishTutorial[1]) {
                        World.disPlayShouZhi_1 = true;
                    }
                    shuihuaX = FP.toInt(World.smPhysics.pX[mRopeParticle[0]]);
                    shuihuaY = World.mBackground.mWavesTopWorldPosY;
                    m_shuihuaPlayer.SetAnim(0, 1);
                    cGame.PlaySound(7);
                }
                break;
            //拉杆
            case HOOK_STATE_FISHING:
                // With a fish on and the hook above the waves, the line may be at most 11/10 of
                // the straight distance; example: distance 100 gives 100 / 10 * 11 = 110, dividing
                // first.
                if (!mIsLineBroken && mHookedFishID != -1 && FP.toInt(World.smPhysics.pY[mRopeParticle[0]]) < World.mBackground.mWavesBottomWorldPosY) {
                    dx = World.smPhysics.pX[mRopeParticle[0]] - World.smPhysics.pX[mRodTopPartId];
                    dy = World.smPhysics.pY[mRopeParticle[0]] - World.smPhysics.pY[mRodTopPartId];
                    int maxLen = PhysicsFP.distance(dx, dy) / 10 * 11;
                    if (maxLen > 0 && mRopeLen > maxLen) {
                        setRopeLength(maxLen);
                    }
                }

                if (mActionButtonIsPressed || mActionTouchIsPressed[TOUCH_PULL_BUTTON]) {
                    fishermanSetAnim(Monkey.FISHERMAN_ANIM_PULLROD);

                }
                // Reeling with the hook under water: an empty hook uses the empty speed, while
                // with a fish the speed depends on its weight and tension rises by difficulty *
                // deltaTime / 100, e.g. difficulty 50 over 40 adds 20.
                if (mActionButtonIsDrag || mActionTouchIsDrag[TOUCH_PULL_BUTTON]) {
                    // reeling in
                    if (FP.toInt(World.smPhysics.pY[mRopeParticle[0]]) > World.mBackground.mWavesBottomWorldPosY) {
                        if (mHookedFishID == -1) {
                            int speedReeling = MyConst.ROD_REELING_IN_SPEED_EMPTY_FP;
                            if (mHookedFishID > -1 && World.mFishesOfStage[mHookedFishID].mSpecie == 8) {
                                setRopeLength(mRopeLen - speedReeling * deltaTime * 2);
                            } else {
                                setRopeLength(mRopeLen - speedReeling * deltaTime);
                            }
                        } else {
                            int speedReeling;
                            // Heavy fish use the big-fish speed, light fish 52428 and the rest
                            // 65536 per unit of deltaTime.
                            if (World.mFishesOfStage[mHookedFishID].mWeight > MyConst.MINIMUM_WEIGHT_FOR_BIG_FISHES) {
                                speedReeling = MyConst.ROD_REELING_IN_SPEED_BIG_FISHES_FP;
                            } else if (World.mFishesOfStage[mHookedFishID].mWeight < MyConst.MAXIMUM_WEIGHT_FOR_SMALL_FISHES) {
                                speedReeling = 52428;
                            } else {
                                speedReeling = 65536;
                            }
                            setRopeLength(mRopeLen - speedReeling * deltaTime);
                            int tensionToAdd = World.mFishesOfStage[mHookedFishID].mDifficulty * deltaTime / 100;
                            mLineTension += tensionToAdd;
                            if (mLineTension > MyConst.strengthHook[mLineStrengthType]) {
                                hookChangeState(HOOK_STATE_BREAKING_HOOK);
                            }
                        }
                    } else if (mHookedFishID == -1) {
                        // Reeling above the water: an empty hook comes in at 209715 and tension
                        // falls by 2 per unit of deltaTime; a fish comes in at 39321 and raises
                        // tension only while jumping outside the water.
                        int speedReeling = 209715;
                        setRopeLength(mRopeLen - speedReeling * deltaTime);
                        mLineTension -= deltaTime * 2;
                        if (mLineTension < 0) {
                            mLineTension = 0;
                        }
                    } else {
                        int speedReeling = 39321;
                        setRopeLength(mRopeLen - speedReeling * deltaTime);
                        if (World.mFishesOfStage[mHookedFishID].mState == IFishStates.FISH_STATE_JUMPING_OUTSIDE_WATER) {
                            mLineTension += World.mFishesOfStage[mHookedFishID].mDifficulty * deltaTime / 100;
                            if (mLineTension > MyConst.strengthHook[mLineStrengthType]) {
                                hookChangeState(HOOK_STATE_BREAKING_HOOK);
                            }
                        } else {
                            mLineTension -= deltaTime * 2;
                            if (mLineTension < 0) {
                                mLineTension = 0;
                            }
                        }
                    }
                } else {
                    if (mActionButtonIsReleased || mActionTouchIsReleased[TOUCH_PULL_BUTTON]) {
                        fishermanSetAnim(Monkey.FISHERMAN_ANIM_FISHING);
                    }
                    // Example: strength 1000 and deltaTime 50 give 1000 / 25 * 50 / 50 = 40 off
                    // per frame, floored at 0.
                    mLineTension -= (MyConst.strengthHook[mLineStrengthType] / 25) * deltaTime / 50; // 鱼线拉力减小的速率
                    if (mLineTension < 0) {
                        mLineTension = 0;
                    }
                    // Cheat drag: the finger point plus the scene offset is in world units; type 1
                    // averages it with the hook position each frame, and type 2 steps 7 on each
                    // axis toward it.
                    if (cGame.cheatUnlocked && TouchManager.ifDragged()) {
                        int px = TouchManager.getDraggedX() + World.mScene.mSceneX;
                        int py = TouchManager.getDraggedY() + World.mScene.mSceneY;
                        if (CHEATTYPE == 1) {
                            px = FP.toFP(px) * 5 / 10 + (World.smPhysics.pX[mRopeParticle[0]] * 5 / 10);
                            py = FP.toFP(py) * 5 / 10 + (World.smPhysics.pY[mRopeParticle[0]] * 5 / 10);
                            World.smPhysics.forceParticlePosition(mRopeParticle[0], px, py);
                        } else if (CHEATTYPE == 2) {
                            int newpx = (px > FP.toInt(World.smPhysics.pX[mRopeParticle[0]])
                                    ? FP.toInt(World.smPhysics.pX[mRopeParticle[0]]) + 7
                                    : FP.toInt(World.smPhysics.pX[mRopeParticle[0]]) - 7);
                            int newpy = (py > FP.toInt(World.smPhysics.pY[mRopeParticle[0]])
                                    ? FP.toInt(World.smPhysics.pY[mRopeParticle[0]]) + 7
                                    : FP.toInt(World.smPhysics.pY[mRopeParticle[0]]) - 7);
                            World.smPhysics.forceParticlePosition(mRopeParticle[0], FP.toFP(newpx), FP.toFP(newpy));
                        }
                    }
                    dx = World.smPhysics.pX[mRopeParticle[0]] - World.smPhysics.pX[mRodTopPartId];
                    dy = World.smPhysics.pY[mRopeParticle[0]] - World.smPhysics.pY[mRodTopPartId];
                    // Idle under water: an empty hook's line is kept 12 * 65536 longer than the
                    // straight distance, while fish of species 8 or 17 keep it at exactly that
                    // distance.
                    if (FP.toInt(World.smPhysics.pY[mRopeParticle[0]]) > World.mBackground.mWavesBottomWorldPosY) {
                        int lineLength2;
                        if (mHookedFishID == -1) {
                            lineLength2 = PhysicsFP.distance(dx, dy) + 12 * 65536;
                            setRopeLength(lineLength2);
                        } else {
                            if (World.mFishesOfStage[mHookedFishID].mSpecie == 8 || World.mFishesOfStage[mHookedFishID].mSpecie == 17) {
                                lineLength2 = PhysicsFP.distance(dx, dy);
                                setRopeLength(lineLength2);
                            }
                        }
                    }
                }
                boolean fished;
                // The catch lands once the line is at most half a segment; example: a segment of
                // 1000 gives 500.
                if (mRopeLen <= smRopeSegmentLength / 2) {
                    fished = true;
                } else {
                    fished = false;
                }
                // A hooked, unbroken line that short moves the fish into the boat; otherwise a
                // line reeled to 262144 or less ends the cast and returns to HOOK_STATE_NONE.
                if (!mIsLineBroken && mHookedFishID != -1 && fished) {
                    hookChangeState(HOOK_FISH_FALLING_IN_BOAT);
                    if (World.smCurrentLevel == 0 && !cGame.finishTutorial[1]) {
                        World.disPlayShouZhi_1 = false;
                        cGame.finishTutorial[1] = true;
                        cGame.Tutorial_Save();
                    }
                    cGame.PlaySound(10);
                    fishermanSetAnim(FISHERMAN_ANIM_PULLTOBOAT, 1);
                    World.mFishesOfStage[mHookedFishID].changeState(IFishStates.FISH_STATE_ROLLING_TO_BOAT);
                } else if (mRopeLen <= 262144) {
                    hookReset();
                    if (World.smCurrentLevel == 0 && !cGame.finishTutorial[1]) {
                        World.disPlayShouZhi_1 = false;
                    }
                    hookChangeState(HOOK_STATE_NONE);
                    fishermanSetAnim(FISHERMAN_ANIM_NONE);
                }
                break;
            // During the pull-to-boat animation, frames 1 to 4 snap the rod tip and hook to fixed
            // offsets from rest, e.g. frame 2 at 75 left and 115 up; when it ends, the idle
            // animation starts and both return to rest.
            case HOOK_FISH_FALLING_IN_BOAT:
                if (m_MKanimationPlayer.GetAnim() == Monkey.FISHERMAN_ANIM_PULLTOBOAT) {
                    int px = FP.toInt(mRodTopRestX);
                    int py = FP.toInt(mRodTopRestY);
                    if (m_MKanimationPlayer.GetFrame() == 1) {
                        px = px - 28;
                        py = py - 57;
                        World.smPhysics.forceParticlePosition(mRodTopPartId, FP.toFP(px), FP.toFP(py));
                        World.smPhysics.forceParticlePosition(mRopeParticle[0], FP.toFP(px), FP.toFP(py));
                    } else if (m_MKanimationPlayer.GetFrame() == 2) {
                        px = px - 75;
                        py = py - 115;
                        World.smPhysics.forceParticlePosition(mRodTopPartId, FP.toFP(px), FP.toFP(py));
                        World.smPhysics.forceParticlePosition(mRopeParticle[0], FP.toFP(px), FP.toFP(py));
                    } else if (m_MKanimationPlayer.GetFrame() == 3) {
                        px = px - 186;
                        py = py - 33;
                        World.smPhysics.forceParticlePosition(mRodTopPartId, FP.toFP(px), FP.toFP(py));
                        World.smPhysics.forceParticlePosition(mRopeParticle[0], FP.toFP(px), FP.toFP(py));
                    } else if (!m_MKanimationPlayer.IsAnimOver() && m_MKanimationPlayer.GetFrame() == 4) {
                        px = px - 198;
                        py = py - 136;
                        World.smPhysics.forceParticlePosition(mRodTopPartId, FP.toFP(px), FP.toFP(py));
                        World.smPhysics.forceParticlePosition(mRopeParticle[0], FP.toFP(px), FP.toFP(py));
                    } else if (m_MKanimationPlayer.IsAnimOver()) {
                        fishermanSetAnim(Monkey.FISHERMAN_ANIM_NONE);
                        World.smPhysics.forceParticlePosition(mRodTopPartId, FP.toFP(px), FP.toFP(py));
                        World.smPhysics.forceParticlePosition(mRopeParticle[0], FP.toFP(px), FP.toFP(py));
                    }
                }
                // Meanwhile the line shrinks by 39321 per unit of deltaTime with zero tension; at
                // 262144 or less hookReset clears the fish id, but mHookState stays here.
                if (mRopeLen <= 262144) {
                    hookReset();
                }
                if (mRopeLen > 262144) {
                    setRopeLength(mRopeLen - 39321 * deltaTime);
                    mLineTension = 0;
                }
                break;
            // Lasts one frame: marks the line broken, records the fish as mThiefFish, scares it
            // off, empties the hook and moves to HOOK_STATE_SAD.
            case HOOK_STATE_BREAKING_HOOK:
                hookChangeState(HOOK_STATE_SAD);
                mIsLineBroken = true;
                mThiefFish = mHookedFishID;
                if (mHookedFishID != -1) {
                    World.mFishesOfStage[mHookedFishID].scare();
                }
                mHookedFishID = -1;
                break;
            // The broken line winds in at the broken-line speed; when it reaches 262144 the
            // broken-line animation plays once, and after it ends the rod resets and
            // HOOK_STATE_NONE follows.
            case HOOK_STATE_SAD:
                if (mRopeLen > 262144) {

                    setRopeLength(mRopeLen - MyConst.ROD_REELING_IN_SPEED_BROKEN_FP * deltaTime);
                    if (mRopeLen <= 262144) {
                        fishermanSetAnim(FISHERMAN_ANIM_BROKENLINE, 1);
                    }
                } else if (fishermanIsAnimOver(FISHERMAN_ANIM_BROKENLINE)) {
                    fishermanSetAnim(FISHERMAN_ANIM_NONE);
                    boatRefreshWorldPos(World.smWorldAnchorPointX, World.smWorldAnchorPointY);
                    fishermanSetAnim(FISHERMAN_ANIM_NONE);
                    hookReset();
                    hookChangeState(HOOK_STATE_NONE);
                }
                break;
        }

        // Uses the hook position after this frame's state handling.
        mHookIsUnderWater = FP.toInt(World.smPhysics.pY[mRopeParticle[0]]) > World.mBackground.mWavesBottomWorldPosY;


    }

    /**
     * Draws the line segment by segment, a tension icon, the hook, the ripple and the splash, all
     * shifted by the scroll offsets; the ripple and splash players also advance here, so they
     * animate per draw call.
     */
    public void hookDoDraw(Graphics g, int scrollOffsetX, int scrollOffsetY) {
        int color = MyConst.smRods[mLineLenType][MyConst.ROD_COLOR];
        int RR = ((color) >> 16);
        int GG = (0x0000ff00 & color) >> 8;
        int BB = (0x000000ff & color);
        if (mIsLineBroken) { //断裂
            color = 0xff0000;
        } else { // 渲染张力
            // Moves each channel of the rod colour toward pure red by tension over strength;
            // example: 0x808080 at half strength gives red 128 + 127 / 2 = 191 and green and blue
            // 128 - 64 = 64.
            RR += ((0xff - RR) * mLineTension) / (MyConst.strengthHook[mLineStrengthType]);
            GG += ((0x0 - GG) * mLineTension) / (MyConst.strengthHook[mLineStrengthType]);
            BB += ((0x0 - BB) * mLineTension) / (MyConst.strengthHook[mLineStrengthType]);
            color = (RR << 16) | (GG << 8) | (BB);
        }
        g.setColor(color);
        int x1;
        int y1;
        int x2;
        int y2;
        // Each active segment is drawn from particle cpA to particle cpB, so the line follows the
        // rewiring done in setRopeLength.
        for (int i = 0; i < mRopeActiveSegments; i++) {
            x1 = FP.toInt(World.smPhysics.pX[World.smPhysics.cpA[mRopeSegment[i]]]) - scrollOffsetX;
            y1 = FP.toInt(World.smPhysics.pY[World.smPhysics.cpA[mRopeSegment[i]]]) - scrollOffsetY;
            x2 = FP.toInt(World.smPhysics.pX[World.smPhysics.cpB[mRopeSegment[i]]]) - scrollOffsetX;
            y2 = FP.toInt(World.smPhysics.pY[World.smPhysics.cpB[mRopeSegment[i]]]) - scrollOffsetY;
            g.drawLine(x1, y1, x2, y2);
        }
        // --- 在第4段绘制张力图标
        if (mRopeActiveParticles > 3) {
            // The icon sits on the fourth particle; its frame is tension * 10 / strength + 1,
            // shown only above 300 and a ratio over 1, so frames start at 3. Example: strength
            // 1000 and tension 450 give frame 5.
            int x = FP.toInt(World.smPhysics.pX[mRopeParticle[3]]) - scrollOffsetX;
            int y = FP.toInt(World.smPhysics.pY[mRopeParticle[3]]) - scrollOffsetY;
            ASprite asp = cGame.s_gameSprites[8];
            if (mLineTension > 300 && (mLineTension * 10) / MyConst.strengthHook[mLineStrengthType] > 1) {
                asp.PaintFrame(g, (mLineTension * 10) / MyConst.strengthHook[mLineStrengthType] + 1, x, y, 3);
            }
        }
        int baitX = FP.toInt(World.smPhysics.pX[mRopeParticle[0]]) - scrollOffsetX;
        int baitY = FP.toInt(World.smPhysics.pY[mRopeParticle[0]]) - scrollOffsetY;
        if (mHookIsShow) {
            cGame.s_gameSprites[8].PaintFrame(g, 0, baitX, baitY, 0);
        }
        g.setColor(0xffffff);
        // The ripple shows only for fisherman 0 with an intact, empty line and the hook below the
        // wave bottom in screen terms.
        if (!mIsLineBroken && baitY > World.mBackground.mWavesBottomWorldPosY - scrollOffsetY
                && mFishermanId == 0 && mHookedFishID == -1) {
            m_bowenPlayer.SetPos(baitX, baitY);
            m_bowenPlayer.Update(GLLib.s_game_frameDT);
            m_bowenPlayer.Render();
        }
        // Drawn every frame at the last splash spot; the SetAnim call made when the hook hits the
        // water restarts it.
        m_shuihuaPlayer.SetPos(shuihuaX - scrollOffsetX, shuihuaY - scrollOffsetY);
        m_shuihuaPlayer.Update(GLLib.s_game_frameDT);
        m_shuihuaPlayer.Render();
    }

    /**
     * Clamps active rope particles to the water bottom, copying their pX and pY into ppX and ppY,
     * and otherwise gives each particle the drag for water or air, with the hook using its own
     * water drag.
     */
    public void ropeProcessDrag(int steps) {
        int floorY = FP.toFP(World.mBackground.mWaterBottomWorldPosY);
        for (int j = 0; j < steps; j++) {
            for (int i = 0; i < mRopeActiveParticles; i++) {
                if (World.smPhysics.pY[mRopeParticle[i]] > floorY) {
                    World.smPhysics.pY[mRopeParticle[i]] = floorY;
                    World.smPhysics.ppY[mRopeParticle[i]] = World.smPhysics.pY[mRopeParticle[i]];
                    World.smPhysics.ppX[mRopeParticle[i]] = World.smPhysics.pX[mRopeParticle[i]];
                } else {
                    if (FP.toInt(World.smPhysics.pY[mRopeParticle[i]]) > World.mBackground.mWavesBottomWorldPosY) {
                        if (i == 0) {
                            World.smPhysics.setParticleDrag(mRopeParticle[i], MyConst.HOOK_WATER_DRAG_FP, MyConst.HOOK_WATER_DRAG_FP);
                        } else {
                            World.smPhysics.setParticleDrag(mRopeParticle[i], 131072, (131072 * 2) - 2);
                        }
                    } else {
                        World.smPhysics.setParticleDrag(mRopeParticle[i], MyConst.HOOK_AIR_DRAG_FP, MyConst.HOOK_AIR_DRAG_FP);
                    }
                }
            }
        }
    }

    /**
     * Sets the line to l, clamped to the rod length and with a negative l turned into 262,
     * changing at most one segment per call at the rod end.
     */
    public void setRopeLength(int l) {
        if (l > FP.toFP(MyConst.smRods[mLineLenType][MyConst.ROD_LENGTH])) {
            l = FP.toFP(MyConst.smRods[mLineLenType][MyConst.ROD_LENGTH]);
        }
        if (l < 0) {
            l = 262;
        }
        int segmentLen = smRopeSegmentLength;
        mRopeLen = l;
        // ropeL is all active segments at full length and ropePL that minus the rod-end one.
        // Example with segment 1000 and 3 active: l = 2500 gives the rod-end segment's cL 500; l =
        // 1800 drops it and gives the next one's cL 1800 - 2000 + 1000 = 800.
        int ropeL = mRopeActiveSegments * segmentLen;
        int ropePL = ropeL - segmentLen;
        if (l < ropeL) {
            if (l <= ropePL && mRopeActiveSegments > 1) {
                World.smPhysics.pActive[mRopeParticle[mRopeActiveSegments - 1]] = false;
                World.smPhysics.cActive[mRopeSegment[mRopeActiveSegments - 1]] = false;
                World.smPhysics.cpA[mRopeSegment[mRopeActiveSegments - 2]] = mRodTopPartId;
                World.smPhysics.cL[mRopeSegment[mRopeActiveSegments - 2]] = l - ropePL + segmentLen;
                mRopeActiveSegments--;
                mRopeActiveParticles--;
            } else {
                World.smPhysics.cL[mRopeSegment[mRopeActiveSegments - 1]] = l - ropePL;
            }
        } else if (l > ropeL) {
            // Growing: the rod-end segment's cL is set to a full segment, and a new particle
            // starts at the rod tip with cL 262, taking over the old segment's cpA; example: l =
            // 3400 ends with 4 segments, and later calls fill the rest. Rounding up in ropeInit
            // keeps the count within ROPE_SEGMENTS.
            World.smPhysics.cL[mRopeSegment[mRopeActiveSegments - 1]] = segmentLen;
            mRopeActiveSegments++;
            mRopeActiveParticles++;
            World.smPhysics.pActive[mRopeParticle[mRopeActiveSegments - 1]] = true;
            World.smPhysics.cActive[mRopeSegment[mRopeActiveSegments - 1]] = true;
            World.smPhysics.forceParticlePosition(mRopeParticle[mRopeActiveSegments - 1], World.smPhysics.pX[mRodTopPartId], World.smPhysics.pY[mRodTopPartId]);
            World.smPhysics.cpA[mRopeSegment[mRopeActiveSegments - 1]] = mRodTopPartId;
            World.smPhysics.cpB[mRopeSegment[mRopeActiveSegments - 1]] = mRopeParticle[mRopeActiveSegments - 1];
            World.smPhysics.cpA[mRopeSegment[mRopeActiveSegments - 2]] = mRopeParticle[mRopeActiveSegments - 1];
            World.smPhysics.cL[mRopeSegment[mRopeActiveSegments - 1]] = 262;
        } else {
            World.smPhysics.cL[mRopeSegment[mRopeActiveSegments - 1]] = l - ropePL;
        }
    }

    /**
     * Draws the fisherman at the boat position minus scroll, then, while showTime is positive, the
     * flashed weight in kg rising 25 pixels over MAXSHOWTIME; example: showTime 500 of 1000 draws
     * it 75 - 12 = 63 below the boat's y. Each call counts showTime down by the frame time.
     */
    public void boatDraw(Graphics g, int scrollOffsetX, int scrollOffsetY) {
        int pixelCanvasMonkeyX = mBoatWorldPosX - scrollOffsetX;
        int pixelCanvasMonkeyY = mBoatWorldPosY - scrollOffsetY;
        g.setColor(0x0f0f0f);

        m_MKanimationPlayer.GetSprite().SetCurrentPalette(0);
        m_MKanimationPlayer.SetPos(pixelCanvasMonkeyX, pixelCanvasMonkeyY);
        m_MKanimationPlayer.Render();

        if (showTime > 0) {
            cGame.s_gameSprites[ISprites.SPR_FONT_BIG].SetCurrentPalette(2);
            cGame.s_gameSprites[ISprites.SPR_FONT_BIG].DrawString(g, cGame.gramTokg(mflashWeight) + " kg",
                    pixelCanvasMonkeyX + 20,
                    pixelCanvasMonkeyY + 75 - (MAXSHOWTIME - showTime) * 25 / MAXSHOWTIME,
                    3);
            showTime -= GLLib.s_game_frameDT;
        }
    }

    /**
     * Camera position at press time and during a drag in HOOK_STATE_WAITING_NEXT_THROW.
     */
    private static int camX, camY, camPreX, camPreY;

    private static int mflashWeight;
    public static int MAXSHOWTIME = 1000;
    private static int showTime;

    /**
     * Starts the weight flash that boatDraw paints; these fields are static, so every instance
     * shares the one flash.
     */
    public static void showFlashWeight(int Weight) {
        mflashWeight = Weight;
        showTime = MAXSHOWTIME;
    }

}
