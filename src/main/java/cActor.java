/*
 * Builds level objects from integer parameter arrays, such as a sky gradient, animated decor, lone
 * fish, waves, lights and trigger zones, and keeps them in static doubly linked lists, one per
 * list ID. Create runs Set, which reads x and y from slots 1 and 2 and does setup for the type,
 * then inserts the actor in ascending order of its GetZOrder key. Each frame the lists are updated
 * and drawn from root to tail, so actors with lower keys are painted first. ActorLists_UpdateSortZ
 * moves actors whose key has changed. Triggers are driven separately through Trigger_Init,
 * Trigger_Update and Trigger_Paint, which fire script events through cGame.Script_StartEvent.
 */
import javax.microedition.lcdui.Graphics;

class cActor implements IActorData, IActorType, IActorLists, IGameLevel, DATA {
    /**
     * Head of each list, indexed by list ID; null means the list is empty. Every actor reachable
     * from a head has m_actorListID equal to that index, which Remove relies on to update the
     * head.
     */
    static cActor[] s_listRoots = new cActor[ACTOR_LIST_NUM];
    GLLibPlayer m_animationPlayer;
    /**
     * Parameter array passed to Set, stored by reference, so writes to it (trigger state, the fish
     * index) change the caller's array too.
     */
    int[] m_data;
    int m_flags;
    /**
     * Z key cached when the actor was inserted or last re-sorted; ActorLists_UpdateSortZ compares
     * it with a fresh GetZOrder to find actors that moved.
     */
    int m_lastZ;
    cActor m_next;
    int m_paletteID;
    cActor m_prev;
    int m_screenX;
    int m_screenY;
    int m_skyGradientColorDir;
    int m_skyGradientColorEnd;
    int m_skyGradientColorStart;
    int m_skyGradientRectHeight;
    int m_skyGradientRectWidth;
    int m_type;
    int m_vx;
    int m_vy;
    int m_vz;
    int m_x;
    int m_y;
    int m_z;
    /**
     * -1 while the actor is in no list; InsertInList sets it and Remove restores -1.
     */
    int m_actorListID = -1;

    static void ActorLists_UpdateAll() {
        for (int i = 0; i < ACTOR_LIST_NUM; i++) {
            ActorLists_UpdateList(i);
        }
    }

    /**
     * The successor is read before Update because Update may call Remove, which sets m_next to
     * null and would end the walk early.
     */
    static void ActorLists_UpdateList(int p_iList) {
        cActor temp;
        for (cActor actor = s_listRoots[p_iList]; actor != null; actor = temp) {
            temp = actor.m_next;
            actor.Update();
        }
    }

    /**
     * Lists are drawn in index order and each list from its head, so list 0 is painted below list
     * 1 and lower Z keys are painted below higher ones.
     */
    static void ActorLists_DrawAll() {
        for (int i = 0; i < ACTOR_LIST_NUM; i++) {
            ActorLists_DrawList(i);
        }
    }

    static void ActorLists_DrawList(int p_iList) {
        for (cActor actor = s_listRoots[p_iList]; actor != null; actor = actor.m_next) {
            actor.Draw();
        }
    }

    static void ActorLists_ClearAll() {
        for (int i = 0; i < ACTOR_LIST_NUM; i++) {
            ActorLists_ClearList(i);
        }
    }

    /**
     * Each Remove makes the next actor the head, so the loop ends once the head is null; an empty
     * list does nothing.
     */
    static void ActorLists_ClearList(int p_iList) {
        while (s_listRoots[p_iList] != null) {
            s_listRoots[p_iList].Remove();
        }
    }

    /**
     * Inserts into a list kept in ascending key order and refreshes m_lastZ. The actor must not
     * already be linked in a list, since its old links are overwritten without unlinking.
     */
    static void ActorLists_InsertInList(cActor p_actor, int p_iList) {
        p_actor.m_actorListID = p_iList;
        p_actor.m_lastZ = p_actor.GetZOrder();
        cActor prevE = null;
        cActor nextE = s_listRoots[p_iList];
        while (nextE != null) {
            // The walk only moves past strictly smaller keys, so a new actor goes before existing
            // equal keys: inserting 9 into keys 5, 9, 9 puts it between 5 and the first 9.
            if (p_actor.m_lastZ > nextE.GetZOrder()) {
                prevE = nextE;
                nextE = nextE.m_next;
            } else {
                break;
            }
        }
        p_actor.m_prev = prevE;
        p_actor.m_next = nextE;
        // A null predecessor means the actor belongs at the front, so it becomes the new head.
        if (prevE == null) {
            s_listRoots[p_iList] = p_actor;
        } else {
            prevE.m_next = p_actor;
        }
        if (nextE != null) {
            nextE.m_prev = p_actor;
        }
    }

    /**
     * Works in two passes so the list being walked is not changed mid-insertion: first actors
     * whose key changed are unlinked, then each is reinserted at its sorted place.
     */
    static void ActorLists_UpdateSortZ(int p_iList) {
        cActor actor = s_listRoots[p_iList];
        cActor todo = null;
        while (actor != null) {
            cActor next = actor.m_next;
            int zVal = actor.GetZOrder();
            if (zVal != actor.m_lastZ) {
                actor.m_lastZ = zVal;
                actor.Remove();
                // Remove has just cleared m_next, so that field is reused as the link of a
                // temporary stack of unlinked actors; reinsertion overwrites it again.
                actor.m_next = todo;
                todo = actor;
            }
            actor = next;
        }
        // The stack pops in reverse order of the walk, which only changes the order among equal
        // keys, because each insertion places by key.
        while (todo != null) {
            cActor next2 = todo.m_next;
            ActorLists_InsertInList(todo, p_iList);
            todo = next2;
        }
    }

    /**
     * Unlinks this actor in constant time. When it is the head, the head slot for m_actorListID is
     * moved to the successor, so m_actorListID must still be valid here.
     */
    void Remove() {
        if (this.m_prev != null) {
            this.m_prev.m_next = this.m_next;
        } else {
            s_listRoots[this.m_actorListID] = this.m_next;
        }
        if (this.m_next != null) {
            this.m_next.m_prev = this.m_prev;
        }
        // Clears the links and list ID so a removed actor holds no references into the list.
        this.m_actorListID = -1;
        this.m_next = null;
        this.m_prev = null;
    }

    /**
     * Returns true when keys never decrease from head to tail; an empty or one-element list is
     * ordered.
     */
    static boolean ActorLists_CheckZOrder(int p_iList) {
        cActor actor = s_listRoots[p_iList];
        while (actor != null) {
            if (actor.m_next != null) {
                int zVal = actor.GetZOrder();
                int zOrder = actor.m_next.GetZOrder();
                if (zVal > zOrder) {
                    return false;
                }
            }
            actor = actor.m_next;
        }
        return true;
    }

    /**
     * Fills the actor from p_param by type. Types not listed, and the two template IDs, become
     * EMPTY, and Update removes EMPTY actors on their first update.
     */
    public void Set(int p_type, int[] p_param) {
        this.m_type = p_type;
        switch (this.m_type) {
            case GAMELEVEL_TRIGGER_POSITIONAL:
            case GAMELEVEL_TRIGGER_TEMPORAL:
            case GAMELEVEL_TRIGGER_MOBILE:
                this.m_data = p_param;
                this.m_x = this.m_data[1];
                this.m_y = this.m_data[2];
                return;
            case FISHLEVEL_SPAWN_RECT:
                this.m_data = p_param;
                this.m_x = this.m_data[1];
                this.m_y = this.m_data[2];
                return;
            case k_templateId_mc:
            case k_templateId_animobj_far:
            default:
                this.m_type = EMPTY;
                return;
            case FISHLEVEL_SKY:
                this.m_data = p_param;
                this.m_x = this.m_data[1];
                this.m_y = this.m_data[2];
                this.m_skyGradientRectWidth = this.m_data[SKY_DATA_GRADIENTRECT_WIDTH];
                this.m_skyGradientRectHeight = this.m_data[SKY_DATA_GRADIENTRECT_HEIGHT];
                // Each channel is masked to its low 8 bits and packed as ARGB: A=255, R=16, G=32,
                // B=64 gives 0xFF102040.
                int alpha = this.m_data[SKY_DATA_GRADIENTRECT_COLOR1_A] & 255;
                int red = this.m_data[SKY_DATA_GRADIENTRECT_COLOR1_R] & 255;
                int green = this.m_data[SKY_DATA_GRADIENTRECT_COLOR1_G] & 255;
                int blue = this.m_data[SKY_DATA_GRADIENTRECT_COLOR1_B] & 255;
                int startingColor = (alpha << 24) | (red << 16) | (green << 8) | blue;
                int alpha2 = this.m_data[SKY_DATA_GRADIENTRECT_COLOR2_A] & 255;
                int red2 = this.m_data[SKY_DATA_GRADIENTRECT_COLOR2_R] & 255;
                int green2 = this.m_data[SKY_DATA_GRADIENTRECT_COLOR2_G] & 255;
                int blue2 = this.m_data[SKY_DATA_GRADIENTRECT_COLOR2_B] & 255;
                int endingColor = (alpha2 << 24) | (red2 << 16) | (green2 << 8) | blue2;
                int drawDirection = Graphics.TOP;
                // Stored direction codes 0 to 3 map to TOP, BOTTOM, LEFT and RIGHT; any other
                // value keeps the TOP default set above.
                switch (this.m_data[SKY_DATA_GRADIENTRECT_DIRECTION]) {
                    case 0:
                        drawDirection = Graphics.TOP;
                        break;
                    case 1:
                        drawDirection = Graphics.BOTTOM;
                        break;
                    case 2:
                        drawDirection = Graphics.LEFT;
                        break;
                    case 3:
                        drawDirection = Graphics.RIGHT;
                        break;
                }
                this.m_skyGradientColorStart = startingColor;
                this.m_skyGradientColorEnd = endingColor;
                this.m_skyGradientColorDir = drawDirection;
                return;
            case FISHLEVEL_WAP:
                this.m_data = p_param;
                this.m_x = this.m_data[1];
                this.m_y = this.m_data[2];
                // Copies level values from the parameter array into cGame's Win_ and Fails_ static
                // fields, so the last actor of this type set wins.
                cGame.Win_LevelType = this.m_data[k_param_wap_leveltype];
                cGame.Win_onBoatFishWeight = this.m_data[k_param_wap_totalweight];
                cGame.Win_fishOnboatNumb = this.m_data[k_param_wap_totalfishNumb];
                cGame.Win_fishType1 = this.m_data[k_param_wap_fishtype1];
                cGame.Win_fishNumb1 = this.m_data[k_param_wap_number1];
                cGame.Win_fishType2 = this.m_data[k_param_wap_fishtype2];
                cGame.Win_fishNumb2 = this.m_data[k_param_wap_number2];
                cGame.Fails_LevelType = this.m_data[k_param_wap_failstype];
                cGame.Fails_fishType = this.m_data[k_param_wap_failsfish];
                cGame.Fails_fishesNumb = this.m_data[k_param_wap_failnumber];
                return;
            case FISHLEVEL_ANIMOBJ:
                this.m_data = p_param;
                this.m_x = this.m_data[1];
                this.m_y = this.m_data[2];
                // m_z is read before Create inserts the actor, so it takes part in the first
                // placement by GetZOrder.
                this.m_z = this.m_data[k_param_animobj_ZOrder];
                this.m_paletteID = this.m_data[k_param_animobj_Palette];
                // The sprite is chosen by index into cGame.s_gameSprites; ComputeScreenPosition2D
                // later compares this same sprite reference to pick a scroll rate.
                ASprite sprite = cGame.s_gameSprites[this.m_data[k_param_animobj_SpriteId]];
                this.m_animationPlayer = new GLLibPlayer(sprite, this.m_x, this.m_y);
                this.m_animationPlayer.SetAnim(this.m_data[k_param_animobj_AnimId], -1);
                return;
            case FISHLEVEL_FISHALONE:
                this.m_data = p_param;
                this.m_x = this.m_data[1];
                this.m_y = this.m_data[2];
                // -1 is a placeholder fish index, which World's load replaces unless the specie is
                // -1. Draw() looks up mFishesOfStage with slot 13 and skips the placeholder.
                this.m_data[k_paramExtra_fishalone_fishIdWorld] = -1;
                return;
            case FISHLEVEL_WAVE:
                this.m_data = p_param;
                this.m_x = this.m_data[1];
                this.m_y = this.m_data[2];
                // Waves always use sprite table entry 4 and show frame 0.
                ASprite sprite2 = cGame.s_gameSprites[4];
                this.m_animationPlayer = new GLLibPlayer(sprite2, this.m_x, this.m_y);
                this.m_animationPlayer.SetFrame(0);
                return;
            case FISHLEVEL_PFXLIGHT:
                this.m_data = p_param;
                this.m_x = this.m_data[1];
                this.m_y = this.m_data[2];
                this.m_paletteID = this.m_data[k_param_pfxobj_Palette];
                return;
        }
    }

    /**
     * The animation player, when present, advances by GLLib.s_game_frameDT before any
     * type-specific logic.
     */
    void Update() {
        if (this.m_animationPlayer != null) {
            this.m_animationPlayer.Update(GLLib.s_game_frameDT);
        }
        switch (this.m_type) {
            case EMPTY:
                Remove();
                return;
            case FISHLEVEL_ANIMOBJ:
                // Animated objects only run their update while the game level state is
                // k_gameLevel_state_play.
                if (cGame.s_gameLevel_state == k_gameLevel_state_play) {
                    AnimObjUpdate();
                    return;
                }
                return;
            case FISHLEVEL_PFXLIGHT:
                if (this.m_animationPlayer.IsAnimOver()) {
                    Remove();
                    return;
                }
                return;
            default:
                return;
        }
    }

    private void AnimObjUpdate() {
    }

    public void Draw() {
        switch (this.m_type) {
            case FISHLEVEL_SKY:
                // No player for this type, so it follows the camera as ComputeScreenPosition2D's
                // last case does.
                this.m_screenX = this.m_x - GLLibPlayer.Tileset_GetCameraX(0);
                this.m_screenY = this.m_y - GLLibPlayer.Tileset_GetCameraY(0);
                // Draws the gradient rectangle with the colors and direction packed by Set.
                GLLib.DrawGradientRect(this.m_screenX, this.m_screenY, this.m_skyGradientRectWidth, this.m_skyGradientRectHeight, this.m_skyGradientColorStart, this.m_skyGradientColorEnd, this.m_skyGradientColorDir);
                return;
            case FISHLEVEL_WAP:
                // The boat of monkey 0 is drawn once, then the hook of each of the
                // World.playerCount monkeys on top of it, all shifted by World's scroll offset.
                World.mMonkeys[0].boatDraw(cGame.g, World.smScrollOffsetX, World.smScrollOffsetY);
                for (int i = 0; i < World.playerCount; i++) {
                    World.mMonkeys[i].hookDoDraw(cGame.g, World.smScrollOffsetX, World.smScrollOffsetY);
                }
                return;
            case FISHLEVEL_ANIMOBJ:
                // Invisible objects are skipped without updating their screen position.
                if (this.m_data[k_param_animobj_Visible] == k_value_boolean_true) {
                    ComputeScreenPosition2D();
                    this.m_animationPlayer.GetSprite().SetCurrentPalette(this.m_paletteID);
                    // A negative animation ID, either in the data or on the player, falls back to
                    // painting the single frame from k_param_animobj_FrameId at the screen
                    // position.
                    if (this.m_data[k_param_animobj_AnimId] < 0 || this.m_animationPlayer.GetAnim() < 0) {
                        this.m_animationPlayer.sprite.PaintFrame(GLLib.g, this.m_data[k_param_animobj_FrameId], this.m_screenX, this.m_screenY, 0);
                        return;
                    }
                    // The player is moved to the screen position each frame because its world
                    // position set at creation is not the draw position.
                    this.m_animationPlayer.SetPos(this.m_screenX, this.m_screenY);
                    this.m_animationPlayer.Render();
                    return;
                }
                return;
            case FISHLEVEL_FISHALONE:
                // An entry of specie -1 was skipped by World's load and keeps the -1 placeholder.
                if (this.m_data[k_paramExtra_fishalone_fishIdWorld] == -1) {
                    return;
                }
                Fish tFish = World.mFishesOfStage[this.m_data[k_paramExtra_fishalone_fishIdWorld]];
                int canvasWidth = GLLib.GetScreenWidth();
                int canvasHeight = GLLib.GetScreenHeight();
                if (Fish.mIsAlive[tFish.mState]) {
                    if (tFish.mTarget != null) {
                        GLLibPlayer.Tileset_GetCameraX(0);
                        GLLibPlayer.Tileset_GetCameraY(0);
                    }
                    // A hooked fish follows the tip of its fisherman's rope
                    if (tFish.mState != IFishStates.FISH_STATE_ROLLING_TO_BOAT && (tFish.mState == IFishStates.FISH_STATE_PULLING || tFish.mState == IFishStates.FISH_STATE_GOING_TO_JUMP_OUTSIDE_WATER)) {
                        tFish.mWorldPosX = FP.toInt(World.smPhysics.pX[World.mMonkeys[tFish.mFishermanCatchingIt].mRopeParticle[0]]);
                        tFish.mWorldPosY = FP.toInt(World.smPhysics.pY[World.mMonkeys[tFish.mFishermanCatchingIt].mRopeParticle[0]]);
                    }
                    // The fish is placed relative to World's scroll offset, not the tileset camera
                    // used by other actor types.
                    int fishX = tFish.mWorldPosX - World.smScrollOffsetX;
                    int fishY = tFish.mWorldPosY - World.smScrollOffsetY;
                    int fishWidth = tFish.getFishWidth();
                    int fishHeight = tFish.getFishHeight();
                    int x = fishX;
                    int y = fishY;
                    // Culls with a margin of the fish's width and height on each side: with width
                    // 30, x = -29 draws, since -29 + 30 = 1 >= 0, while x = -31 is skipped.
                    if (x + fishWidth >= 0 && x - fishWidth < canvasWidth && y + fishHeight >= 0 && y - fishHeight < canvasHeight) {
                        tFish.m_animationPlayer.GetSprite().SetCurrentPalette(0);
                        tFish.m_animationPlayer.SetPos(x, y);
                        tFish.m_animationPlayer.SetAngle(tFish.mAngle);
                        tFish.m_animationPlayer.Render();
                        // A fish that is swimming faster while hungry, or biting, gets a second
                        // animation drawn 15 pixels above its position.
                        if (tFish.mState == IFishStates.FISH_STATE_SWIMMING_FASTER_HUNGRY || tFish.mState == IFishStates.FISH_STATE_BITING) {
                            tFish.m_tanhaoPlayer.GetSprite().SetCurrentPalette(0);
                            tFish.m_tanhaoPlayer.SetPos(x, y - 15);
                            tFish.m_tanhaoPlayer.Render();
                        }
                    }
                    // Clip is reset to the full canvas for a fish in the rolling-to-boat state.
                    if (tFish.mState == IFishStates.FISH_STATE_ROLLING_TO_BOAT) {
                        cGame.g.setClip(0, 0, canvasWidth, canvasHeight);
                    }
                }
                return;
            case GAMELEVEL_TRIGGER_MOBILE:
            case k_templateId_animobj_far:
            default:
                return;
            case FISHLEVEL_WAVE:
                return;
            case FISHLEVEL_PFXLIGHT:
                // Uses the same parallax placement as other animated objects and enables GLLib.PFX
                // effect 6 before rendering with the stored palette.
                ComputeScreenPosition2D();
                GLLib.PFX_EnableEffect(6);
                this.m_animationPlayer.GetSprite().SetCurrentPalette(this.m_paletteID);
                this.m_animationPlayer.SetPos(this.m_screenX, this.m_screenY);
                this.m_animationPlayer.Render();
                return;
        }
    }

    // Background layers scroll at a fraction of the camera speed (parallax)
    void ComputeScreenPosition2D() {
        // Rates are chosen by comparing the sprite reference with entries of cGame.s_gameSprites.
        // With camera X 700 and sprite 1, X shifts by 700 / 7 = 100; with camera Y 200, Y shifts
        // by 200 * 19 / 20 = 190. Integer division truncates. m_animationPlayer must be set.
        if (this.m_animationPlayer.GetSprite() == cGame.s_gameSprites[1]) {
            int iCameraX = GLLibPlayer.Tileset_GetCameraX(0) / 7;
            int iCameraY = (GLLibPlayer.Tileset_GetCameraY(0) * 19) / 20;
            this.m_screenX = this.m_x - iCameraX;
            this.m_screenY = this.m_y - iCameraY;
            return;
        }
        if (this.m_animationPlayer.GetSprite() == cGame.s_gameSprites[10]) {
            int iCameraX2 = GLLibPlayer.Tileset_GetCameraX(0) / 2;
            int iCameraY2 = (GLLibPlayer.Tileset_GetCameraY(0) * 39) / 40;
            this.m_screenX = this.m_x - iCameraX2;
            this.m_screenY = this.m_y - iCameraY2;
            return;
        }
        if (this.m_animationPlayer.GetSprite() == cGame.s_gameSprites[14]) {
            int iCameraX3 = GLLibPlayer.Tileset_GetCameraX(0) / 2;
            int iCameraY3 = (GLLibPlayer.Tileset_GetCameraY(0) * 39) / 40;
            this.m_screenX = this.m_x - iCameraX3;
            this.m_screenY = this.m_y - iCameraY3;
            return;
        }
        if (this.m_animationPlayer.GetSprite() == cGame.s_gameSprites[18]) {
            int iCameraX4 = GLLibPlayer.Tileset_GetCameraX(0) / 2;
            int iCameraY4 = (GLLibPlayer.Tileset_GetCameraY(0) * 39) / 40;
            this.m_screenX = this.m_x - iCameraX4;
            this.m_screenY = this.m_y - iCameraY4;
            return;
        }
        if (this.m_animationPlayer.GetSprite() == cGame.s_gameSprites[16]) {
            int iCameraX5 = GLLibPlayer.Tileset_GetCameraX(0) / 5;
            int iCameraY5 = (GLLibPlayer.Tileset_GetCameraY(0) * 17) / 20;
            this.m_screenX = this.m_x - iCameraX5;
            this.m_screenY = this.m_y - iCameraY5;
            return;
        }
        if (this.m_animationPlayer.GetSprite() == cGame.s_gameSprites[19]) {
            int iCameraX6 = GLLibPlayer.Tileset_GetCameraX(0) / 2;
            int iCameraY6 = (GLLibPlayer.Tileset_GetCameraY(0) * 39) / 40;
            this.m_screenX = this.m_x - iCameraX6;
            this.m_screenY = this.m_y - iCameraY6;
            return;
        }
        if (this.m_animationPlayer.GetSprite() == cGame.s_gameSprites[17]) {
            int iCameraX7 = GLLibPlayer.Tileset_GetCameraX(0) / 8;
            int iCameraY7 = (GLLibPlayer.Tileset_GetCameraY(0) * 19) / 20;
            this.m_screenX = this.m_x - iCameraX7;
            this.m_screenY = this.m_y - iCameraY7;
            return;
        }
        if (this.m_animationPlayer.GetSprite() == cGame.s_gameSprites[20]) {
            // For sprite 20, frames below 4 use the slow 1/7 horizontal rate; other frames use 1/2
            // and follow the camera fully in Y.
            if (this.m_data[k_param_animobj_FrameId] < 4) {
                int iCameraX8 = GLLibPlayer.Tileset_GetCameraX(0) / 7;
                int iCameraY8 = (GLLibPlayer.Tileset_GetCameraY(0) * 19) / 20;
                this.m_screenX = this.m_x - iCameraX8;
                this.m_screenY = this.m_y - iCameraY8;
                return;
            }
            int iCameraX9 = GLLibPlayer.Tileset_GetCameraX(0) / 2;
            int iCameraY9 = GLLibPlayer.Tileset_GetCameraY(0) * 1;
            this.m_screenX = this.m_x - iCameraX9;
            this.m_screenY = this.m_y - iCameraY9;
            return;
        }
        if (this.m_animationPlayer.GetSprite() == cGame.s_gameSprites[21]) {
            int iCameraX10 = GLLibPlayer.Tileset_GetCameraX(0) / 15;
            int iCameraY10 = GLLibPlayer.Tileset_GetCameraY(0) * 1;
            this.m_screenX = this.m_x - iCameraX10;
            this.m_screenY = this.m_y - iCameraY10;
            return;
        }
        // Any other sprite moves with the full camera, like the world itself.
        this.m_screenX = this.m_x - GLLibPlayer.Tileset_GetCameraX(0);
        this.m_screenY = this.m_y - GLLibPlayer.Tileset_GetCameraY(0);
    }

    /**
     * Builds a single sort key: z first, then y, then x, each taken through
     * GLLib.Math_FixedPointToInt.
     */
    int GetZOrder() {
        int htmp = GLLib.Math_FixedPointToInt(this.m_y);
        int ltmp = GLLib.Math_FixedPointToInt(this.m_x);
        // Example: z = 2, y = 3, x = 5 gives 2 * 1048576 + 3 * 1024 + 5 = 2100229. The z, y, x
        // order only holds while the converted x and y stay within 0 to 1023, since larger values
        // spill into the next field.
        return (this.m_z << 20) + (htmp << 10) + ltmp;
    }

    /**
     * Treats (x, y) as the center of a w by h box and returns true when it does not meet the
     * screen: x = 100, w = 20 spans 90 to 110. An odd size loses one pixel, since 21 >> 1 is 10.
     */
    static boolean IsActorOffScreen(int x, int y, int w, int h) {
        return !GLLib.Math_RectIntersect(0, 0, GLLib.GetScreenWidth(), GLLib.GetScreenHeight(), x - (w >> 1), y - (h >> 1), (w >> 1) + x, (h >> 1) + y);
    }

    /**
     * Same test as IsActorOffScreen but with (x, y) as the top-left corner.
     */
    static boolean IsRectOffScreen(int x, int y, int w, int h) {
        return !GLLib.Math_RectIntersect(0, 0, GLLib.GetScreenWidth(), GLLib.GetScreenHeight(), x, y, x + w, y + h);
    }

    /**
     * Scans only the MAIN list for actors of p_type and returns true at the first one whose box
     * overlaps the centered query box.
     */
    static boolean IsOnActor(int p_type, int x, int y, int w, int h) {
        cActor actor = s_listRoots[MAIN];
        while (actor != null) {
            if (actor.m_type != p_type) {
                actor = actor.m_next;
            } else {
                // The actor box uses m_screenX and m_screenY as last set while drawing, and the
                // full sizes stored at GENERIC_DATA_SIZE_X and GENERIC_DATA_SIZE_Y, halved around
                // the center.
                if (GLLib.Math_RectIntersect(actor.m_screenX - (actor.m_data[GENERIC_DATA_SIZE_X] >> 1), actor.m_screenY - (actor.m_data[GENERIC_DATA_SIZE_Y] >> 1), actor.m_screenX + (actor.m_data[GENERIC_DATA_SIZE_X] >> 1), actor.m_screenY + (actor.m_data[GENERIC_DATA_SIZE_Y] >> 1), x - (w >> 1), y - (h >> 1), (w >> 1) + x, (h >> 1) + y) == true) {
                    return true;
                }
                actor = actor.m_next;
            }
        }
        return false;
    }

    /**
     * Dispatches on the three trigger types; any other type is ignored, as in Trigger_Update and
     * Trigger_Paint.
     */
    static void Trigger_Init(cActor trigger) {
        switch (trigger.m_type) {
            case GAMELEVEL_TRIGGER_POSITIONAL:
                TriggerPositional_Init(trigger);
                return;
            case GAMELEVEL_TRIGGER_TEMPORAL:
                TriggerTemporal_Init(trigger);
                return;
            case GAMELEVEL_TRIGGER_MOBILE:
                TriggerMobile_Init(trigger);
                return;
            default:
                return;
        }
    }

    static void Trigger_Update(cActor trigger) {
        switch (trigger.m_type) {
            case GAMELEVEL_TRIGGER_POSITIONAL:
                TriggerPositional_Update(trigger);
                return;
            case GAMELEVEL_TRIGGER_TEMPORAL:
                TriggerTemporal_Update(trigger);
                return;
            case GAMELEVEL_TRIGGER_MOBILE:
                TriggerMobile_Update(trigger);
                return;
            default:
                return;
        }
    }

    static void Trigger_Paint(cActor trigger) {
        switch (trigger.m_type) {
            case GAMELEVEL_TRIGGER_POSITIONAL:
                TriggerPositional_Paint(trigger);
                return;
            case GAMELEVEL_TRIGGER_TEMPORAL:
                TriggerTemporal_Paint(trigger);
                return;
            case GAMELEVEL_TRIGGER_MOBILE:
                TriggerMobile_Paint(trigger);
                return;
            default:
                return;
        }
    }

    /**
     * Starting outside means a rope tip already inside on the first update still counts as an
     * entry and fires the event.
     */
    static void TriggerPositional_Init(cActor trigger) {
        trigger.m_data[k_paramExtra_triggerPositional_state] = k_value_posTriggerState_Out;
    }

    static void TriggerMobile_Init(cActor trigger) {
        trigger.m_data[k_paramExtra_triggerMobile_state] = 1;
    }

    /**
     * Tests the tip of monkey 0's rope, its rope particle 0 converted with FP.toInt, against the
     * trigger rectangle while the trigger is enabled.
     */
    static void TriggerPositional_Update(cActor trigger) {
        if (trigger.m_data[k_param_triggerPositional_enabled] == k_value_enabled_true) {
            int pX = FP.toInt(World.smPhysics.pX[World.mMonkeys[0].mRopeParticle[0]]);
            int pY = FP.toInt(World.smPhysics.pY[World.mMonkeys[0].mRopeParticle[0]]);
            int xTrigger0 = trigger.m_x;
            int yTrigger0 = trigger.m_y;
            int xTrigger1 = xTrigger0 + trigger.m_data[k_param_triggerPositional_width];
            int yTrigger1 = yTrigger0 + trigger.m_data[k_param_triggerPositional_height];
            boolean bInTrigger = false;
            // The border is excluded: a rectangle at x 100 with width 50 only counts pX from 101
            // to 149.
            if (pY > yTrigger0 && yTrigger1 > pY && pX > xTrigger0 && xTrigger1 > pX) {
                bInTrigger = true;
            }
            boolean bTriggerCurrentlyOutside = false;
            if (trigger.m_data[k_paramExtra_triggerPositional_state] == k_value_posTriggerState_Out) {
                bTriggerCurrentlyOutside = true;
            }
            // Fires only on the outside-to-inside change, so staying inside fires once; a negative
            // event ID means no event.
            if (bTriggerCurrentlyOutside && bInTrigger && trigger.m_data[k_param_triggerPositional_eventId] >= 0) {
                cGame.Script_StartEvent(trigger.m_data[k_param_triggerPositional_eventId]);
            }
            // State is stored every enabled update so the next update can detect the next entry.
            trigger.m_data[k_paramExtra_triggerPositional_state] = bInTrigger ? k_value_posTriggerState_In : k_value_posTriggerState_Out;
        }
    }

    /**
     * The linked fish is found in three steps: the trigger's linked object ID selects an entry of
     * cGame.s_fishLevel_fishalone, whose stored world index selects the fish in
     * World.mFishesOfStage. That index must already be set, not -1.
     */
    static void TriggerMobile_Update(cActor trigger) {
        if (trigger.m_data[k_param_triggerMobile_enabled] == k_value_enabled_true) {
            Fish fish = World.mFishesOfStage[cGame.s_fishLevel_fishalone[trigger.m_data[k_param_triggerMobile_LinkedObjectID]].m_data[k_paramExtra_fishalone_fishIdWorld]];
            if (Fish.mIsAlive[fish.mState]) {
                // Centers the trigger box on the fish every update while the fish is alive.
                trigger.m_x = fish.mWorldPosX - (trigger.m_data[k_param_triggerMobile_width] >> 1);
                trigger.m_y = fish.mWorldPosY - (trigger.m_data[k_param_triggerMobile_height] >> 1);
                int xTrigger0 = trigger.m_x;
                int yTrigger0 = trigger.m_y;
                int xTrigger1 = xTrigger0 + trigger.m_data[k_param_triggerMobile_width];
                int yTrigger1 = yTrigger0 + trigger.m_data[k_param_triggerMobile_height];
                // Only a fish of specie 2 acts on this trigger; other species just move it.
                switch (fish.mSpecie) {
                    case 2:
                        for (int i = 0; i < World.mFishesCount; i++) {
                            // Candidates are every other live fish except species 2, 8, 9 and 17.
                            if (World.mFishesOfStage[i] != fish && World.mFishesOfStage[i].mSpecie != 2 && World.mFishesOfStage[i].mSpecie != 8 && World.mFishesOfStage[i].mSpecie != 9 && World.mFishesOfStage[i].mSpecie != 17 && Fish.mIsAlive[World.mFishesOfStage[i].mState]) {
                                boolean bTarget = false;
                                int targetX0 = 0;
                                int targetY0 = 0;
                                int targetX1 = 0;
                                int targetY1 = 0;
                                // The candidate box spans mWidth to the right of the fish when it
                                // looks left, to the left otherwise, and mHeight centered
                                // vertically.
                                if (World.mFishesOfStage[i].mLookingToSide == Fish.SIDE_LEFT) {
                                    targetX0 = World.mFishesOfStage[i].mWorldPosX;
                                    targetY0 = World.mFishesOfStage[i].mWorldPosY - (World.mFishesOfStage[i].mHeight >> 1);
                                    targetX1 = World.mFishesOfStage[i].mWorldPosX + World.mFishesOfStage[i].mWidth;
                                    targetY1 = World.mFishesOfStage[i].mWorldPosY + (World.mFishesOfStage[i].mHeight >> 1);
                                } else {
                                    targetX0 = World.mFishesOfStage[i].mWorldPosX - World.mFishesOfStage[i].mWidth;
                                    targetY0 = World.mFishesOfStage[i].mWorldPosY - (World.mFishesOfStage[i].mHeight >> 1);
                                    targetX1 = World.mFishesOfStage[i].mWorldPosX;
                                    targetY1 = World.mFishesOfStage[i].mWorldPosY + (World.mFishesOfStage[i].mHeight >> 1);
                                }
                                // On overlap the hunting fish records its position and takes the
                                // candidate as mTarget. The scan stops only when an event is
                                // started; with a negative event ID later candidates may replace
                                // mTarget.
                                bTarget = GLLib.Math_RectIntersect(targetX0, targetY0, targetX1, targetY1, xTrigger0, yTrigger0, xTrigger1, yTrigger1);
                                if (bTarget) {
                                    fish.mLastTriggerX = fish.mWorldPosX;
                                    fish.mLastTriggerY = fish.mWorldPosY;
                                    fish.mTarget = World.mFishesOfStage[i];
                                    if (trigger.m_data[k_param_triggerMobile_eventId] >= 0) {
                                        cGame.Script_StartEvent(trigger.m_data[k_param_triggerMobile_eventId]);
                                        break;
                                    }
                                }
                                // State is written for each candidate checked, so after the loop
                                // it reflects the last one: 0 for an overlap, 1 otherwise.
                                trigger.m_data[k_paramExtra_triggerMobile_state] = bTarget ? 0 : 1;
                            }
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Draws the zone as an outline while enabled, using the camera of tileset layer 1.
     */
    static void TriggerPositional_Paint(cActor trigger) {
        if (trigger.m_data[k_param_triggerPositional_enabled] == k_value_enabled_true) {
            int cameraX = GLLibPlayer.Tileset_GetCameraX(1);
            int cameraY = GLLibPlayer.Tileset_GetCameraY(1);
            int posX0 = trigger.m_x - cameraX;
            int posY0 = trigger.m_y - cameraY;
            int posX1 = posX0 + trigger.m_data[k_param_triggerPositional_width];
            int posY1 = posY0 + trigger.m_data[k_param_triggerPositional_height];
            // Skips drawing when the rectangle lies wholly past any screen edge; touching an edge
            // still draws.
            if (posY1 < 0 || posY0 > GLLib.GetScreenHeight() || posX1 < 0 || posX0 > GLLib.GetScreenWidth()) {
                return;
            }
            // Red (0xFF0000) while outside, green (0x00FF00) once the rope tip is inside.
            if (trigger.m_data[k_paramExtra_triggerPositional_state] == k_value_posTriggerState_Out) {
                GLLib.SetColor(16711680);
            } else {
                GLLib.SetColor(65280);
            }
            GLLib.DrawRect(posX0, posY0, trigger.m_data[k_param_triggerPositional_width], trigger.m_data[k_param_triggerPositional_height]);
        }
    }

    static void TriggerMobile_Paint(cActor trigger) {
        if (trigger.m_data[k_param_triggerMobile_enabled] == k_value_enabled_true) {
            Fish fish = World.mFishesOfStage[cGame.s_fishLevel_fishalone[trigger.m_data[k_param_triggerMobile_LinkedObjectID]].m_data[k_paramExtra_fishalone_fishIdWorld]];
            int cameraX = GLLibPlayer.Tileset_GetCameraX(0);
            int cameraY = GLLibPlayer.Tileset_GetCameraY(0);
            int posX0 = trigger.m_x - cameraX;
            int posY0 = trigger.m_y - cameraY;
            int posX1 = posX0 + trigger.m_data[k_param_triggerMobile_width];
            int posY1 = posY0 + trigger.m_data[k_param_triggerMobile_height];
            if (posY1 < 0 || posY0 > GLLib.GetScreenHeight() || posX1 < 0 || posX0 > GLLib.GetScreenWidth()) {
                return;
            }
            if (trigger.m_data[k_paramExtra_triggerMobile_state] == 1) {
                GLLib.SetColor(16711680);
            } else {
                GLLib.SetColor(65280);
            }
        }
    }

    /**
     * -1 rest time keeps TriggerTemporal_Update idle until TriggerTemporal_Start arms it.
     */
    static void TriggerTemporal_Init(cActor trigger) {
        trigger.m_data[k_paramExtra_triggerTemporal_restTime] = -1;
    }

    /**
     * Enables the trigger and loads the countdown from its time value; calling it again restarts
     * the countdown.
     */
    static void TriggerTemporal_Start(cActor trigger) {
        trigger.m_data[k_param_triggerTemporal_enabled] = k_value_enabled_true;
        // Time is scaled by 1000 and counted down by GLLib.s_game_frameDT: time 3 gives 3000,
        // which reaches zero after 60 updates at a frame time of 50.
        trigger.m_data[k_paramExtra_triggerTemporal_restTime] = trigger.m_data[k_param_triggerTemporal_time] * 1000;
    }

    /**
     * Counts down only while enabled, with a non-negative time and an armed rest time.
     */
    static void TriggerTemporal_Update(cActor trigger) {
        if (trigger.m_data[k_param_triggerTemporal_enabled] == k_value_enabled_true && trigger.m_data[k_param_triggerTemporal_time] >= 0 && trigger.m_data[k_paramExtra_triggerTemporal_restTime] >= 0) {
            trigger.m_data[k_paramExtra_triggerTemporal_restTime] = trigger.m_data[k_paramExtra_triggerTemporal_restTime] - GLLib.s_game_frameDT;
            // At zero the trigger disarms and disables itself before starting its event, so it
            // fires once per Start.
            if (trigger.m_data[k_paramExtra_triggerTemporal_restTime] <= 0) {
                trigger.m_data[k_paramExtra_triggerTemporal_restTime] = -1;
                trigger.m_data[k_param_triggerTemporal_enabled] = k_value_enabled_false;
                if (trigger.m_data[k_param_triggerTemporal_eventId] >= 0) {
                    cGame.Script_StartEvent(trigger.m_data[k_param_triggerTemporal_eventId]);
                }
            }
        }
    }

    static void TriggerTemporal_Paint(cActor trigger) {
        if (trigger.m_data[k_param_triggerTemporal_enabled] == k_value_enabled_true) {
            int iSeconds = trigger.m_data[k_paramExtra_triggerTemporal_restTime] / 1000;
        }
    }

    private int Serialize_Save(byte[] data, int offset) {
        return 0;
    }

    private int Serialize_Load(byte[] data, int offset) {
        return 0;
    }

    /**
     * Creates the actor in the MAIN list.
     */
    public static cActor Create(int p_type, int[] p_param) {
        return Create(p_type, MAIN, p_param);
    }

    /**
     * Set runs before insertion so the Z key is built from the position and depth read from
     * p_param.
     */
    public static cActor Create(int p_type, int p_listID, int[] p_param) {
        cActor actor = new cActor();
        actor.Set(p_type, p_param);
        ActorLists_InsertInList(actor, p_listID);
        return actor;
    }

    private void Reset() {
        this.m_next = null;
        this.m_prev = null;
        this.m_data = null;
        this.m_animationPlayer = null;
        this.m_actorListID = -1;
        this.m_type = 0;
        this.m_x = 0;
        this.m_y = 0;
        this.m_z = 0;
        this.m_vx = 0;
        this.m_vy = 0;
        this.m_vz = 0;
        this.m_screenX = 0;
        this.m_screenY = 0;
        this.m_lastZ = 0;
        this.m_flags = 0;
        this.m_paletteID = 0;
    }
}
