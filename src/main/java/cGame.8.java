public final class cGame extends GLLib implements IDefines, ILoading, IStates, ISprites, ISpriteManager, IMenus, IImages, IPathfinding, IVibration, IGameLevel, ISoundManager, DATA, LobbyObserver {
    public static boolean[] s_Level_unlock;
    public static ASprite[] s_gameSprites;
    static int s_menuState;
    public static int s_menuTransition;
    public static boolean cheatUnlocked = false;
    static boolean OpenCheatInSplash = false;
    public static final int[] CHEAT_UNLOCK_CODE;
    public static final int[] CHEAT_INVINCIBLE_CODE;
    public static int s_cheatUnlockCount;
    public static int s_cheatInvincibleCount;
    public static boolean s_cheatIsInvincible;
    static int s_scriptNumEvents;
    static byte[] s_scriptActions;
    static int s_scriptActionsDataSize;
    static int s_scriptCurrentEvent;
    static int s_scriptCurrentAction;
    static int s_scriptActionsLeft;
    static int[] s_scriptEvents;
    static byte[] s_scriptEventsNumActions;
    static long[] s_scriptActionsStack;
    static int s_scriptStackPointer;
    static cActor[] s_gameLevel_triggers;
    static cActor[] s_gameLevel_objects;
    static SpawnRect[] s_fishLevel_spawnrects;
    static cActor[] s_fishLevel_fishalone;
    
    /**
     * Called each frame while the splash is shown. It returns true when the input was used by a
     * cheat feature, and false when the input is free for the caller.
     */
    public static boolean CheatUnlockUpdate() {
        boolean z = false;
        if (!OpenCheatInSplash) {
            return false;
        }
        boolean proccessed = true;
        int code = WasAnyKeyReleased();
        // This key sequence and the cheat touch area both toggle cheatUnlocked. Each toggle sets
        // s_menuTransition to 2 and s_menuState to 3.
        if (code == CHEAT_UNLOCK_CODE[s_cheatUnlockCount]) {
            s_cheatUnlockCount++;
            if (s_cheatUnlockCount == CHEAT_UNLOCK_CODE.length) {
                System.out.println("jdoe s_cheatUnlockCount=" + s_cheatUnlockCount);
                s_cheatUnlockCount = 0;
                s_menuTransition = 2;
                if (!cheatUnlocked) {
                    Overlay_Message(GetString(56));
                } else {
                    Overlay_Message("已经关闭密码");
                }
                s_menuState = 3;
                if (!cheatUnlocked) {
                    z = true;
                }
                cheatUnlocked = z;
                return true;
            }
        } else if (code != -1) {
            // A wrong key resets progress, while -1 (no key released) leaves progress as it is.
            s_cheatUnlockCount = 0;
        }

        // The level unlock and lock touch areas 1 and 2 only become active while cheats are
        // unlocked.
        if (TouchManager.getReleasedAreaId() == TouchManager.touchIDs.m_touchID_cheat[0]) {
            s_menuTransition = 2;
            if (!cheatUnlocked) {
                Overlay_Message(GetString(56));
                TouchManager.setActiveArea(TouchManager.touchIDs.m_touchID_cheat[1], true);
                TouchManager.setActiveArea(TouchManager.touchIDs.m_touchID_cheat[2], true);
            } else {
                Overlay_Message(GetString(57));
                TouchManager.setActiveArea(TouchManager.touchIDs.m_touchID_cheat[1], false);
                TouchManager.setActiveArea(TouchManager.touchIDs.m_touchID_cheat[2], false);
            }
            s_menuState = 3;
            if (!cheatUnlocked) {
                z = true;
            }
            cheatUnlocked = z;
            return proccessed;
        }
        if (cheatUnlocked) {
            if (TouchManager.getReleasedAreaId() == TouchManager.touchIDs.m_touchID_cheat[1]) {
                // unlock the first locked level
                for (int i = 0; i < s_Level_unlock.length; i++) {
                    if (!s_Level_unlock[i]) {
                        s_Level_unlock[i] = true;
                        return true;
                    }
                }
                return true;
            }
            if (TouchManager.getReleasedAreaId() == TouchManager.touchIDs.m_touchID_cheat[2]) {
                // lock the last unlocked level
                for (int i2 = 0; i2 < s_Level_unlock.length; i2++) {
                    if (!s_Level_unlock[i2]) {
                        int i3 = i2 - 1;
                        if (i3 > 0) {
                            s_Level_unlock[i3] = false;
                            return true;
                        }
                    }
                }
                return true;
            }
        }
        // Sequence progress is tracked separately from the unlock code. The same key can advance
        // both sequences, but it is only checked here when no earlier branch has returned.
        if (code == CHEAT_INVINCIBLE_CODE[s_cheatInvincibleCount]) {
            s_cheatInvincibleCount++;
            if (s_cheatInvincibleCount == CHEAT_INVINCIBLE_CODE.length) {
                s_cheatInvincibleCount = 0;
                // Once set here, invincibility is never cleared in this code.
                s_cheatIsInvincible = true;
                s_menuTransition = 2;
                Overlay_Message(GetString(57));
                return true;
            }
        } else if (code != -1) {
            s_cheatInvincibleCount = 0;
        }
        proccessed = false;
        return proccessed;
    }

    static void Script_ResetCounters() {
        s_scriptNumEvents = 0;
        s_scriptActionsDataSize = 0;
    }

    // counts events and action bytes so that the script structures can be allocated
    static int Script_Init(byte[] byScript, int pos) {
        boolean stop = false;
        while (!stop && pos < byScript.length) {
            int type = Mem_GetByte(byScript, pos) & 255;
            pos++;
            // Bytes below 101 are not script records. The position is stepped back so the caller
            // can read that byte as the start of the next block.
            if (type < 101) {
                stop = true;
                pos--;
            } else {
                // Only an event record (101) carries a two-byte event id before its parameter
                // count.
                if (type == 101) {
                    pos += 2;
                }
                int num_params = Mem_GetByte(byScript, pos) & 255;
                pos++;
                switch (type) {
                    default:
                        // Each action needs two bytes for its id and count plus two bytes per
                        // parameter. This sum must match exactly what Script_Load writes, or
                        // Script_Load writes past the end of s_scriptActions.
                        s_scriptActionsDataSize += num_params << 1;
                        s_scriptActionsDataSize += 2;
                        pos += (num_params << 1);
                        break;
                    case 101:
                        s_scriptNumEvents++;
                        // Event parameters are one byte each, are skipped, and are not stored.
                        pos += num_params;
                        break;
                }
            }
        }
        return pos;
    }

    static void Script_CreateStructures() {
        s_scriptActions = new byte[s_scriptActionsDataSize];
        s_scriptEvents = new int[s_scriptNumEvents];
        s_scriptEventsNumActions = new byte[s_scriptNumEvents];
        s_scriptActionsStack = new long[10];
        s_scriptStackPointer = -1;
        // The counters are zeroed again because Script_Load reuses them as write cursors while it
        // fills the structures just sized.
        Script_ResetCounters();
    }

    static void Script_UnloadStructures() {
        s_scriptActions = null;
        s_scriptEvents = null;
        s_scriptEventsNumActions = null;
        s_scriptActionsStack = null;
    }

    /**
     * This pass must walk the same bytes that Script_Init counted, after Script_CreateStructures.
     * translationTable receives the file event id for each event slot, in load order.
     */
    static int Script_Load(byte[] data, int position, int[] translationTable) {
        if (data != null) {
            boolean stop = false;
            while (!stop && position < data.length) {
                int id = Mem_GetByte(data, position) & 255;
                position++;
                if (id < 101) {
                    stop = true;
                    position--;
                } else {
                    int eventId = 0;
                    if (id == 101) {
                        eventId = Mem_GetShort(data, position) & 65535;
                        position += 2;
                    }
                    int numParams = Mem_GetByte(data, position) & 255;
                    position++;
                    if (id == 101) {
                        translationTable[s_scriptNumEvents] = eventId;
                        s_scriptEvents[s_scriptNumEvents] = s_scriptActionsDataSize;
                        s_scriptEventsNumActions[s_scriptNumEvents] = (byte) 0;
                        s_scriptNumEvents++;
                        position += numParams;
                    } else if (id >= 110) {
                        s_scriptEventsNumActions[s_scriptNumEvents - 1]++;
                        s_scriptActions[s_scriptActionsDataSize] = (byte) id;
                        s_scriptActionsDataSize++;
                        s_scriptActions[s_scriptActionsDataSize] = (byte) numParams;
                        s_scriptActionsDataSize++;
                        for (int i = 0; i < numParams << 1; i++) {
                            s_scriptActions[s_scriptActionsDataSize] = data[position];
                            s_scriptActionsDataSize++;
                            position++;
                        }
                    } else {
                        stop = true;
                    }
                }
            }
        }
        return position;
    }

    /**
     * Object ids are remapped to level array indices. Table 0 is used for objects, 1 for triggers,
     * 2 for events, 3 for spawn rects and 4 for lone fish, as the ActionSF handlers index them.
     */
    static void Script_TranslateIds(int[][] translateTable) {
        int i;
        for (i = 0; i < s_scriptNumEvents; i++) {
            int iEventData = s_scriptEvents[i];
            int j = 0;
            while (j < (s_scriptEventsNumActions[i] & 255)) {
                switch (s_scriptActions[iEventData + 0] & 255) {
                    case 110:
                        Script_TranslateObjId(iEventData, 0, translateTable[0]);
                        break;
                    case 111:
                        Script_TranslateObjId(iEventData, 0, translateTable[0]);
                        break;
                    case 112:
                        Script_TranslateObjId(iEventData, 0, translateTable[1]);
                        Script_TranslateObjId(iEventData, 1, translateTable[2]);
                        break;
                    case 113:
                        Script_TranslateObjId(iEventData, 0, translateTable[1]);
                        break;
                    case 114:
                        Script_TranslateObjId(iEventData, 0, translateTable[2]);
                        break;
                    case 115:
                        Script_TranslateObjId(iEventData, 0, translateTable[3]);
                        break;
                    case 116:
                        Script_TranslateObjId(iEventData, 0, translateTable[4]);
                        break;
                    case 150:
                        Script_TranslateObjId(iEventData, 0, translateTable[0]);
                        break;
                    default:
                        break;
                }
                // Each action is laid out as id byte, parameter count byte, then two bytes per
                // parameter. An action with 2 parameters therefore takes 2 + 4 = 6 bytes.
                iEventData += (s_scriptActions[iEventData + 1] & 255) << 1;
                iEventData += 2;
                j++;
            }
        }
    }

    static void Script_TranslateObjId(int iActionStartPos, int iParam, int[] translateTable) {
        int i;
        // Parameters start two bytes after the action id and count. Parameter 1 of an action at
        // offset 10 is read from offset 10 + 2 + 2 = 14.
        int iParamPos = (iParam << 1) + (iActionStartPos + 2);
        int id = Mem_GetShort(s_scriptActions, iParamPos) & 65535;
        // Linear search for the id. On a match the stored id is replaced by its index in the
        // table, and when nothing matches it is set to -1. The ActionSF and ActionMF handlers skip
        // negative positions, so an unmatched id has no effect.
        for (i = 0; i < translateTable.length && id != translateTable[i]; i++) {
        }
        if (i < translateTable.length) {
            Mem_SetShort(s_scriptActions, iParamPos, (short) i);
        } else {
            Mem_SetShort(s_scriptActions, iParamPos, (short) -1);
        }
    }

    static void Script_PushActions() {
        // The stack holds 10 entries (0 to 9). When it is full the push is silently dropped, so
        // the current event is not resumed after the called event ends.
        if (s_scriptStackPointer < 9) {
            s_scriptStackPointer++;
            // action offset in the high 32 bits, actions left and event id in the low 32 bits
            s_scriptActionsStack[s_scriptStackPointer] = ((long) s_scriptCurrentAction << 32) | ((s_scriptActionsLeft & 65535) << 16) | (s_scriptCurrentEvent & 65535);
        }
    }

    static void Script_PopActions() {
        // Pops until it reaches a frame that still has actions left, so several nested events that
        // finished together unwind in one call. With an empty stack it does nothing.
        while (s_scriptStackPointer >= 0 && s_scriptActionsLeft == 0) {
            s_scriptCurrentAction = (int) ((s_scriptActionsStack[s_scriptStackPointer] >> 32) & -1);
            s_scriptActionsLeft = (int) ((s_scriptActionsStack[s_scriptStackPointer] >> 16) & 65535);
            s_scriptCurrentEvent = (int) (s_scriptActionsStack[s_scriptStackPointer] & 65535);
            s_scriptStackPointer--;
        }
    }

    static boolean Script_StartEvent(int eventId) {
        s_scriptCurrentEvent = eventId;
        // eventId is the event's load-order index (after translation), not the id stored in the
        // file.
        s_scriptCurrentAction = s_scriptEvents[eventId];
        s_scriptActionsLeft = s_scriptEventsNumActions[eventId] & 255;
        return Script_ExecuteSingleFrameActions();
    }

    static boolean Script_ExecuteSingleFrameActions() {
        boolean allActionsFinished = false;
        int currentActionId = s_scriptActions[s_scriptCurrentAction + 0] & 255;
        int iCurrentInit = s_scriptCurrentAction + 2;
        // Actions with ids below 150 finish instantly, so they are all run in this frame. The loop
        // stops at the first multi-frame action (150 and above) or when no actions are left.
        while (s_scriptActionsLeft > 0 && currentActionId < 150) {
            switch (currentActionId) {
                case 110:
                    Script_ActionSF_SetAnim(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0), Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 2));
                    break;
                case 111:
                    Script_ActionSF_ChangeObjEnabled(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0), Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 2));
                    break;
                case 112:
                    Script_ActionSF_ChangeTriggerEvent(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0), Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 2));
                    break;
                case 113:
                    Script_ActionSF_ChangeTriggerEnabled(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0), Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 2));
                    break;
                case 115:
                    Script_ActionSF_ChangeSchoolState(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0), Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 2));
                    break;
                case 116:
                    Script_ActionSF_ChangeFishState(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0), Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 2));
                    break;
            }
            s_scriptActionsLeft--;
            // action 114 jumps into another event, remembering the current one on the stack
            boolean bExecuteEvent = currentActionId == 114;
            // The target event id is read from iPrevInit, the action that just ran, because
            // s_scriptCurrentAction may already have moved on to the next action.
            if (s_scriptActionsLeft > 0 || bExecuteEvent) {
                int iPrevInit = s_scriptCurrentAction;
                if (s_scriptActionsLeft > 0) {
                    s_scriptCurrentAction += (s_scriptActions[s_scriptCurrentAction + 1] & 255) << 1;
                    s_scriptCurrentAction += 2;
                }
                if (bExecuteEvent) {
                    // The pushed frame already points past the 114 action, with its remaining
                    // count already decremented. The caller therefore resumes on the following
                    // action.
                    Script_PushActions();
                    int eventId = Mem_GetShort(s_scriptActions, (iPrevInit + 2) + 0);
                    s_scriptCurrentEvent = eventId;
                    s_scriptCurrentAction = s_scriptEvents[eventId];
                    s_scriptActionsLeft = s_scriptEventsNumActions[eventId] & 255;
                }
            } else if (s_scriptStackPointer >= 0) {
                Script_PopActions();
            }
            if (s_scriptActionsLeft > 0) {
                currentActionId = s_scriptActions[s_scriptCurrentAction + 0] & 255;
                iCurrentInit = s_scriptCurrentAction + 2;
            }
        }
        // Level state 1 means a multi-frame action is pending, and
        // Script_UpdateMultipleFrameActions must be called each frame until it returns true. State
        // 0 means the script has ended.
        if (s_scriptActionsLeft > 0) {
            switch (currentActionId) {
                case 150:
                    Script_ActionMF_PlayAnim_Init(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0), Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 2));
                    break;
                case 151:
                    Script_ActionMF_ShowDialog_Init(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0));
                    break;
            }
            GameLevel_SetState(1);
        } else {
            GameLevel_SetState(0);
            allActionsFinished = true;
        }
        return allActionsFinished;
    }

    static boolean Script_UpdateMultipleFrameActions() {
        boolean allActionsFinished = false;
        int currentActionId = s_scriptActions[s_scriptCurrentAction + 0] & 255;
        int iCurrentInit = s_scriptCurrentAction + 2;
        boolean actionFinished = true;
        switch (currentActionId) {
            case 150:
                actionFinished = Script_ActionMF_PlayAnim_Update(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0), Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 2));
                break;
            case 151:
                actionFinished = Script_ActionMF_ShowDialog_Update(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0));
                break;
        }
        // Once the multi-frame action finishes, its successor and any following instant actions
        // run in this same frame through Script_ExecuteSingleFrameActions.
        if (actionFinished) {
            s_scriptActionsLeft--;
            if (s_scriptActionsLeft > 0) {
                if (s_scriptActionsLeft > 0) {
                    s_scriptCurrentAction += s_scriptActions[s_scriptCurrentAction + 1] << 1;
                    s_scriptCurrentAction += 2;
                }
                allActionsFinished = Script_ExecuteSingleFrameActions();
            } else if (s_scriptStackPointer >= 0) {
                Script_PopActions();
                allActionsFinished = Script_ExecuteSingleFrameActions();
            } else {
                GameLevel_SetState(0);
                allActionsFinished = true;
            }
        }
        return allActionsFinished;
    }

    /**
     * Only the dialog action draws anything. An animation action relies on the object's own
     * rendering.
     */
    static void Script_PaintMultipleFrameActions() {
        switch (s_scriptActions[s_scriptCurrentAction + 0] & 255) {
            case 151:
                Script_ActionMF_ShowDialog_Paint(Mem_GetShort(s_scriptActions, (s_scriptCurrentAction + 2) + 0));
                return;
            default:
                return;
        }
    }

    static void Script_ActionSF_SetAnim(int objPos, int animId) {
        if (objPos >= 0) {
            s_gameLevel_objects[objPos].m_animationPlayer.SetAnim(animId, -1);
        }
    }

    static void Script_ActionSF_ChangeObjEnabled(int objPos, int isEnabled) {
        if (objPos >= 0) {
            s_gameLevel_objects[objPos].m_data[3] = isEnabled;
        }
    }

    static void Script_ActionSF_ChangeSchoolState(int objPos, int state) {
        if (objPos >= 0) {
            s_fishLevel_spawnrects[objPos].mState = state;
        }
    }

    static void Script_ActionSF_ChangeFishState(int objPos, int state) {
        // m_data[13] holds the fish's index into World.mFishesOfStage. A value of -1 means the
        // fish is not linked to any fish, and nothing changes.
        if (objPos >= 0 && s_fishLevel_fishalone[objPos].m_data[13] != -1) {
            World.mFishesOfStage[s_fishLevel_fishalone[objPos].m_data[13]].changeState(state);
        }
    }

    static void Script_ActionSF_ChangeTriggerEvent(int triggerPos, int eventId) {
        if (triggerPos >= 0 && eventId >= 0) {
            // Triggers of types 52 and 59 keep their event id in m_data[6], and type 53 keeps it
            // in m_data[5]. Other trigger types ignore the action.
            switch (s_gameLevel_triggers[triggerPos].m_type) {
                case 52:
                    s_gameLevel_triggers[triggerPos].m_data[6] = eventId;
                    return;
                case 53:
                    s_gameLevel_triggers[triggerPos].m_data[5] = eventId;
                    return;
                case 59:
                    s_gameLevel_triggers[triggerPos].m_data[6] = eventId;
                    return;
                default:
                    return;
            }
        }
    }

    static void Script_ActionSF_ChangeTriggerEnabled(int triggerPos, int isEnabled) {
        if (triggerPos >= 0) {
            switch (s_gameLevel_triggers[triggerPos].m_type) {
                case 52:
                    s_gameLevel_triggers[triggerPos].m_data[3] = isEnabled;
                    return;
                case 53:
                    // Enabling a type 53 trigger starts its timed behaviour through
                    // TriggerTemporal_Start instead of writing the enabled flag directly.
                    if (isEnabled == 1) {
                        cActor.TriggerTemporal_Start(s_gameLevel_triggers[triggerPos]);
                        break;
                    } else {
                        s_gameLevel_triggers[triggerPos].m_data[3] = isEnabled;
                        break;
                    }
                case 59:
                    s_gameLevel_triggers[triggerPos].m_data[3] = isEnabled;
                    return;
                default:
                    return;
            }
        }
    }

    static void Script_ActionMF_PlayAnim_Init(int objPos, int animId) {
        if (objPos >= 0) {
            // The second SetAnim argument is 1 here and -1 in the instant SetAnim action.
            // PlayAnim_Update waits for IsAnimOver, so the script holds until the animation ends.
            s_gameLevel_objects[objPos].m_animationPlayer.SetAnim(animId, 1);
        }
    }

    static boolean Script_ActionMF_PlayAnim_Update(int objPos, int animId) {
        return objPos >= 0 ? s_gameLevel_objects[objPos].m_animationPlayer.IsAnimOver() : true;
    }

    static void Script_ActionMF_ShowDialog_Init(int textId) {
    }

    static boolean Script_ActionMF_ShowDialog_Update(int textId) {
        // The dialog closes when key 5 or key 11 is held down.
        return IsKeyDown(5) || IsKeyDown(11);
    }

    static void Script_ActionMF_ShowDialog_Paint(int textId) {
        // The dialog is a black 100-pixel band at the bottom of the screen. The text is wrapped to
        // the full screen width and centred on the band's middle, posY + 50.
        int posY = GetScreenHeight() - 100;
        SetColor(0);
        FillRect(0, posY, GetScreenWidth(), 100);
        short[] parameters = s_gameSprites[25].WraptextB(GetString(textId), GetScreenWidth(), 100);
        s_gameSprites[25].SetCurrentPalette(1);
        s_gameSprites[25].DrawPageB(g, GetString(textId), parameters, GetScreenWidth() >> 1, posY + 50, 0, 999, 3);
    }
}
