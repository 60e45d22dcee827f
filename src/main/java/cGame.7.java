import javax.microedition.lcdui.Graphics;

public final class cGame extends GLLib implements IDefines, ILoading, IStates, ISprites, ISpriteManager, IMenus, IImages, IPathfinding, IVibration, IGameLevel, ISoundManager, DATA, LobbyObserver {
    // Camera/layer data
    public static int Layer_offsetX, Layer_offsetY;
    
    // Sprite data
	public static ASprite[] s_gameSprites;
    
    // Core menu/GUI state
    public static boolean s_isSoundEnabled;
    public static boolean s_isVibrationEnabled;
    
    public static boolean s_menuDragging;
    public static int s_menuMaxItemsShown, s_menuNumItems;
    public static int s_menuSelection;
    public static int s_menuStartIndex;
    static int s_menuState;
    static int s_menuStateTimer;
    public static boolean s_refreshAll;
    public static int[] s_menuCurrent;
    
    static short[][][] m_gameData;
    static ASprite[] m_spritesGUI;
        
    static short[][] m_currentMenuData,
                    m_currentMenuItemsTemplateData;
    static GLLibPlayer[] m_currentMenuAnims;
    static int s_menuItemActivated;
    
    static int s_menuCurrentLayerID,
                s_menuCurrentLayerElementIdx;
    public static boolean s_UseGfxTextItem;
    
    /**
     * Static method to create menu item element data.
     * @param layerID The layer ID of the element.
     * @param elementIdx The index of the element in the specified layer.
     * @param menuItemTemplateIdx The index of the menuItem template.
     * @param posX The X component of the menu item.
     * @param posY The Y component of the menu item.
     * @param menuItemData The menu item template data; entries 5 to 8 are copied
     * (entry 5 is the ASprite's index, entry 7 the item animation's index).
     */
    static short[] GUI_CreateMenuItemData(int layerID, int elementIdx, int menuItemTemplateIdx, int posX, int posY, short[] menuItemData) {
        // Field order is type 205, layer, x, y, extra count, four template values, two flags set
        // to 1, six zeroed values, and finally the element index.
        int extraParamsNum = GUI_GetTemplateExtraParamsCount(205);
        int dataSize = GUI_GetTemplateParamsCount() + extraParamsNum;
        
        short[] elementData = new short[dataSize];
        
        int i = 0;
        elementData[i++] = 205;
        elementData[i++] = (short)layerID;
        elementData[i++] = (short)posX;
        elementData[i++] = (short)posY;
        elementData[i++] = (short)extraParamsNum;
        elementData[i++] = menuItemData[5];
        elementData[i++] = menuItemData[6];
        elementData[i++] = menuItemData[7];
        elementData[i++] = menuItemData[8];
        elementData[i++] = 1;
        elementData[i++] = 1;
        elementData[i++] = 0;
        elementData[i++] = 0;
        elementData[i++] = 0;
        elementData[i++] = 0;
        elementData[i++] = 0;
        elementData[i++] = 0;
        elementData[i++] = (short)elementIdx;
        
        for(i = 0; i < elementData.length; i++) {
        }
        return elementData;
    }
    
    /**
     * Static method to create text item element data for the currently selected element and layer.
     * @param elementIdx The index of the element in the specified layer.
     * @param menuItemTemplateIdx The index of the menuItem template.
     * @param xPos The relative X position of the current menuItem's list.
     * @param yPos The relative Y position of the current menuItems list.
     */
    static short[] GUI_CreateTextItemData(int elementIdx, int menuItemTemplateIdx, int xPos, int yPos) {
        return GUI_CreateTextItemData(s_menuCurrentLayerID, elementIdx, menuItemTemplateIdx, xPos, yPos,
                                        m_gameData[s_menuCurrentLayerID][s_menuCurrentLayerElementIdx],
                                        m_currentMenuItemsTemplateData[menuItemTemplateIdx]);
    }
    
    /**
     * Static method to create text item element data.
     * @param layerID The layer ID of the element.
     * @param elementIdx The index of the element in the specified layer.
     * @param menuItemTemplateIdx The index of the menuItem template.
     * @param xPos The relative X position of the current menuItem's text.
     * @param yPos The relative Y position of the current menuItem's text.
     * @param menuData The data of the current menu.
     * @param menuItemData The template data of the current menu item.
     */
    static short[] GUI_CreateTextItemData(int layerID, int elementIdx, int menuItemTemplateIdx, int xPos, int yPos, short[] menuData, short[] menuItemData) {
        // Field order is type 204, layer, x, y, extra count, two menu values, two item template
        // values, two more menu values, then four zeros.
        int extraParamsNum = GUI_GetTemplateExtraParamsCount(204);
        int dataSize = GUI_GetTemplateParamsCount() + extraParamsNum;
        
        short[] elementData = new short[dataSize];
        
        int i = 0;
        elementData[i++] = 204;
        elementData[i++] = (short)layerID;
        elementData[i++] = (short)xPos;
        elementData[i++] = (short)yPos;
        elementData[i++] = (short)extraParamsNum;
        elementData[i++] = menuData[6];
        elementData[i++] = menuData[9];
        
        elementData[i++] = menuItemData[9];
        elementData[i++] = menuItemData[10];
        
        elementData[i++] = menuData[13];
        elementData[i++] = menuData[14];
        elementData[i++] = 0;
        elementData[i++] = 0;
        elementData[i++] = 0;
        elementData[i++] = 0;

        for(i = 0; i < elementData.length; i++) {
        }
        return elementData;
    }

    /**
     * Static method to reset the menu transition
     */
    static void GUI_ResetMenuState() {
        // Returns to state 0 with the timer at 0, so the next update starts the in transition.
        s_menuStateTimer = 0;
        s_menuState = 0;
    }
    
    /**
     * Advances the in/out transition timer. Returns true while a transition runs
     * or once the out transition has finished.
     */
    static boolean GUI_UpdateMenuState(int visiblePart) {
        // States: 0 transition in, 1 shown, 2 transition out, 3 out finished. The timer is clamped
        // to 0..500, and frame time is added in state 0 and subtracted in state 2. State 1 returns
        // false.
        boolean result = false;

        if(s_menuState == 0) {
            s_menuStateTimer += visiblePart;
            if(s_menuStateTimer >= 500) {
                s_menuStateTimer = 500;
                s_menuState = 1;
            }
            result = true;
        } else if(s_menuState == 2) {
            s_menuStateTimer -= visiblePart;
            if(s_menuStateTimer <= 0) {
                s_menuStateTimer = 0;
                s_menuState = 3;
            }
            result = true;
        } else if(s_menuState == 3) {
            result = true;
        }
        return result;
    }
    

    /**
     * A player is always created; an anim index of -1 leaves it without an anim set. -1 as the
     * loop argument of SetAnim repeats the anim.
     */
    static void GUI_SetMenuItemAnim(int iMIIndex, short[] menuItemData) {
        m_currentMenuAnims[iMIIndex] = new GLLibPlayer(m_spritesGUI[menuItemData[5]], 0, 0);
        if (menuItemData[7] > -1) {
            m_currentMenuAnims[iMIIndex].SetAnim(menuItemData[7], -1);
        }
    }
    
    /**
     * Method responsible for updating of current menu.
     */
    public void GUI_MenuUpdate() {
        // The selection is captured before input so the anim update can tell which items changed
        // state.
        int prevSelection = s_menuSelection;
        
        // Input is ignored while an item plays its activated anim; anims still advance.
        if (s_menuItemActivated < 0) {
            GUI_MenuUpdateInput();
        }
        
        GUI_MenuUpdateAnims(prevSelection);
    }
    
    static void GUI_MenuUpdateInput() {
        // Each entry of s_menuCurrent carries a text id in its low 28 bits; a set top bit
        // (0x80000000) marks the item as disabled. Selection skips disabled items in both
        // directions.
        int     i = WasAnyKeyReleased();
        
        if(i == 1 || i == 8) {
            PlaySound(12);
            // Moves up, wrapping from the first item to the last. On wrap the window jumps to show
            // the last page, e.g. 7 items with 4 shown gives start index 3. At least one item must
            // be enabled or this loop never ends.
            do {
                s_menuSelection--;

                if(s_menuSelection < s_menuStartIndex) {
                    s_menuStartIndex--;
                }

                if(s_menuSelection < 0) {
                    s_menuSelection = s_menuNumItems - 1;
                    s_menuStartIndex = ((s_menuNumItems - s_menuMaxItemsShown) < 0) ? 0 : (s_menuNumItems - s_menuMaxItemsShown);
                }

            } while ((s_menuCurrent[s_menuSelection] & 0x80000000) == Integer.MIN_VALUE);
            s_refreshAll = true;
        }


        if(i == 2 || i == 14) {
            PlaySound(12);
            // Moves down, scrolling the window once the selection passes its last visible row.
            // Wrapping past the last item resets both selection and window to 0.
            do {
                s_menuSelection++;

                if(s_menuSelection > (s_menuStartIndex + s_menuMaxItemsShown - 1)) {
                    s_menuStartIndex++;
                }

                if(s_menuSelection == s_menuNumItems) {
                    s_menuSelection = s_menuStartIndex = 0;
                }

            } while ((s_menuCurrent[s_menuSelection] & 0x80000000) == Integer.MIN_VALUE);
            s_refreshAll = true;
        }

        // A dragged touch area maps to a visible row i, so the selection becomes start index + i.
        // s_menuDragging is cleared every update and set only while a row is held.
        if(TouchManager.touchIDs.m_touchID_MenuItems != null) {
            int touchID = TouchManager.getDraggedAreaId();
            s_menuDragging = false;
            for(i = 0; i != TouchManager.touchIDs.m_touchID_MenuItems.length; i++)
            {
                if(TouchManager.touchIDs.m_touchID_MenuItems[i] == touchID) {
                    if(s_menuSelection != s_menuStartIndex + i) {
                        s_menuSelection = s_menuStartIndex + i;
                    }
                    s_menuDragging = true;
                }
            }
        }
    }
    
    /**
     * Set the activated selected menu item anim.
     */
    public void GUI_MenuSetActivatedAnim() {
        GUI_MenuSetActivatedAnim(s_menuCurrentLayerID, s_menuCurrentLayerElementIdx, s_menuSelection, 1, 1);
    }
    
    /**
     * m_currentMenuData holds six blocks of s_menuNumItems entries: buttons for unselected (0),
     * selected (1) and disabled (2), then the texts for the same states (3 to 5). With 4 items,
     * selected item 2 uses button 6 and text 18.
     */
    static void GUI_MenuSetActivatedAnim(int layerID, int menuElementIdx, int menuItemSelIdx, int menuItemElementIdx, int animOffset) {
        int activatedAnimIdx = m_currentMenuItemsTemplateData[menuItemElementIdx][11];

        int buttonIdx = menuItemSelIdx + (s_menuNumItems * animOffset);
        int textIdx = menuItemSelIdx + (s_menuNumItems * (animOffset + 3));

        int aniIdx = m_currentMenuData[buttonIdx][17];

        // Only animated buttons with an activated anim are switched. The anim plays once, and
        // zeroing the offsets pins both button and text at their final place. s_menuItemActivated
        // then blocks input until it is reset.
        if (aniIdx > -1) { // is anim ?
            if (activatedAnimIdx > -1) { // is new anim activated ?
                s_menuItemActivated = menuItemSelIdx;
                m_currentMenuAnims[buttonIdx].SetAnim(activatedAnimIdx, 1);
                m_currentMenuData[buttonIdx][15] = 0;
                m_currentMenuData[buttonIdx][16] = 0;

                m_currentMenuData[textIdx][13] = 0;
                m_currentMenuData[textIdx][14] = 0;
            }
        }
    }
    
    /**
     * Update the menu items anims.
     */
    public void GUI_MenuUpdateAnims(int prevSelection) {
        GUI_MenuUpdateAnims(s_menuCurrent, s_menuNumItems, s_menuMaxItemsShown, s_menuStartIndex, s_menuSelection, prevSelection);
    }
    
    public void GUI_MenuUpdateAnims(int[] pMenuDef, int menuNumItems, int menuMaxItemsShown, int menuStartIndex, int menuSelection, int prevSelection) {
        int i, j;
        
        for (i = 0; i < (menuMaxItemsShown < menuNumItems ? menuMaxItemsShown : menuNumItems); i++) {
            j = (menuStartIndex + i) % menuNumItems;
            
            int buttonIdx;
            if (menuSelection == j) {
                buttonIdx = (j + (menuNumItems * 1));
            } else if ((pMenuDef[j] & 0x80000000) == Integer.MIN_VALUE) {
                buttonIdx = (j + (menuNumItems * 2));
            } else {
                buttonIdx = (j + (menuNumItems * 0));
            }
            
            // A player is recreated only for the items that lost or gained the selection, so the
            // others keep their running frames.
            if(prevSelection != menuSelection && (j == prevSelection || j == menuSelection)) {
                GUI_SetMenuItemAnim(buttonIdx, m_currentMenuData[buttonIdx]);
            }
            m_currentMenuAnims[buttonIdx].Update(s_game_frameDT);
        }
    }
    
    /**
     * Paints of current menu.
     */
    static void GUI_MenuPaint() {
        GUI_MenuPaint(s_menuCurrent, s_menuCurrentLayerID, s_menuCurrentLayerElementIdx, s_menuSelection, s_menuNumItems, s_menuStartIndex, s_menuMaxItemsShown);
    }
    
    static void GUI_MenuPaint(int[] pMenuDef, int layerID, int menuElementIdx, int menuSelection, int menuNumItems, int menuStartIdx, int menuMaxItemsShown) {
        int i, j, k;

        int itemHeight = m_gameData[layerID][menuElementIdx][9];
        int itemSpacing = m_gameData[layerID][menuElementIdx][10];
        
        for (i = 0; i < (menuMaxItemsShown < menuNumItems ? menuMaxItemsShown : menuNumItems); i++) {
            j = (menuStartIdx + i) % menuNumItems;
            // Rows are shifted up by the scrolled-out height, e.g. height 20, spacing 4 and start
            // index 2 give -48.
            k = -((itemHeight + itemSpacing) * menuStartIdx);

            int buttonIdx, textIdx;
            if (menuSelection == j) {
                // The pressed look (selected block) is shown only while dragging; a key-selected
                // item is drawn with the unselected graphics.
                if(s_menuDragging) {
                    buttonIdx = (j + (menuNumItems * 1));
                    textIdx = (j + (menuNumItems * 4));
                } else {
                    buttonIdx = (j + (menuNumItems * 0));
                    textIdx = (j + (menuNumItems * 3));
                }
            } else if ((pMenuDef[j] & 0x80000000) == Integer.MIN_VALUE) {
                buttonIdx = (j + (menuNumItems * 2));
                textIdx = (j + (menuNumItems * 5));
            } else {
                buttonIdx = (j + (menuNumItems * 0));
                textIdx = (j + (menuNumItems * 3));
            }
            GUI_PaintGfxItem(layerID, m_currentMenuData[buttonIdx], Layer_offsetX, Layer_offsetY + k);
            
            // The activated item's text is hidden while its activated anim plays.
            if(s_menuItemActivated != j) {
                if(s_UseGfxTextItem) {
                    if(menuSelection == j && s_menuDragging) {
                        // The text is nudged by (2, 4) to follow the pressed button.
                        GUI_PaintGfxTextItem(pMenuDef[j] & 0xfffffff, layerID, m_currentMenuData[buttonIdx], Layer_offsetX + 2, k + 4 + Layer_offsetY);
                    } else {
                        GUI_PaintGfxTextItem(pMenuDef[j] & 0xfffffff, layerID, m_currentMenuData[buttonIdx], Layer_offsetX + 0, Layer_offsetY + k);
                    }
                } else {
                    // Text items carry their own position, so only the scroll offset k is passed.
                    GUI_PaintTextItem(pMenuDef[j] & 0xfffffff, layerID, m_currentMenuData[textIdx], 0, k);
                }
            }
        }
    }

    /**
     * Sets up the fly-in offsets and delays of the main menu items.
     */
    static void GUI_CreateMainMenuTransition(int layerID, int menuElementIdx) {
        GUI_CreateMainMenuTransition(s_menuCurrent, layerID, menuElementIdx);
    }
    
    static void GUI_CreateMainMenuTransition(int[] pMenuDef, int layerID, int menuElementIdx) {
        short delay = 0;
        
        for (int i = 0; i < s_menuNumItems; i++) {
            // Fly-in directions alternate per item. X flips on parity; Y follows i % 3, so items
            // 0..3 get Y signs +, -, +, +. Each item starts 300 away on both axes.
            int signX = ((i % 2) % 2 == 0) ? 1 : -1;
            int signY = ((i % 3) % 2 == 0) ? 1 : -1;
            
            // button and text items of the unselected, selected and disabled states
            for (int state = 0; state < 3; state++) {
                int buttonIdx = i + (s_menuNumItems * state);
                int textIdx = i + (s_menuNumItems * (state + 3));
                
                m_currentMenuData[buttonIdx][15] = (short)(signX * 300);
                m_currentMenuData[buttonIdx][16] = (short)(signY * 300);
                m_currentMenuData[buttonIdx][14] = delay;
                
                m_currentMenuData[textIdx][13] = (short)(signX * 300);
                m_currentMenuData[textIdx][14] = (short)(signY * 300);
                m_currentMenuData[textIdx][12] = delay;
            }
            // Each item starts 50 later than the previous one, so item 3 waits 150.
            delay += 50;
        }
    }

    
    /**
     * Sets the palette on the shared font sprite before drawing, so the palette stays active for
     * later draws with that font until it is changed again.
     */
    public static void TextDraw(int p_fontID, int p_palette, String p_text, int p_X, int p_Y, int p_anchor) {
        s_gameSprites[p_fontID].SetCurrentPalette(p_palette);
        s_gameSprites[p_fontID].DrawString(g, p_text, p_X, p_Y, p_anchor);
    }
    
    
    
    /**
     * Orientation 0 and 1 stack horizontal lines that shrink by one pixel at each end, going up
     * for 0 and down for 1; 2 and any other value do the same with vertical lines, going left for
     * 2 and right otherwise. Size 3 draws rows 7, 5, 3 and 1 pixels long.
     */
    public static void DrawMenuTriangle(int x, int y, int orientation, int size) {        
        if(orientation == 0 || orientation == 1) {
            int x0 = x - size;
            int x1 = x + size;
            
            int y1 = y;
            
            while(x0 <= x1) {
                DrawLine(x0, y1, x1, y1);
                x0 += 1;
                x1 -= 1;
                y1 = (orientation == 0) ? y1 - 1 : y1 + 1 ;
            }
            
        } else {
            int x1 = x;
            
            int y0 = y - size;
            int y1 = y + size;
            
            while(y0 <= y1) {
                DrawLine(x1, y0, x1, y1);
                y0 += 1;
                y1 -= 1;
                x1 = (orientation == 2) ? x1 - 1 : x1 + 1 ;
            }
        }
    } 
    
    
    public static void Menu_BackgroundPaint(Graphics g) {
        DrawGradientRect(0, 0, GetScreenWidth(), GetScreenHeight(), 0xFF000000, 0xFFFFFFFF, 16);
    }
    
    public static void Menu_SelectorPaint(Graphics g, int x, int y, int w, int h) {
        // The width is split into two halves; the right half is one pixel narrower, e.g. w = 11
        // gives 5 at x and 4 at x + 5.
        DrawAlphaGradientRect(x, y, w >> 1, h, 2236962, 0xFFFFFFFF, 8);
        DrawAlphaGradientRect(x + (w >> 1), y, (w >> 1) -1, h, 2236962, 0xFFFFFFFF, 4);
    }
    
    
    public static void setSoundEnable(boolean enable) {
        s_isSoundEnabled = enable;
        
        // The sound setting is persisted immediately.
        RMS_Save();
    }
    
    public static void PlaySound(int p_soundID) {
        PlaySound(1, p_soundID, false);
    }
    
    public static void PlayOtherSound(int p_soundID, boolean p_loop) {
        PlaySound(2, p_soundID, p_loop);
    }
    
    
    public static void PlayMusic(int p_soundID, boolean p_loop) {
        PlaySound(0, p_soundID, p_loop);
    }
    
    public static void PlaySound(int p_channel, int p_soundID, boolean p_loop) {
        if (s_isSoundEnabled) {
            // Looping passes 0 as the repeat argument; otherwise the sound plays once.
            GLLibPlayer.Snd_Play(p_channel, p_soundID, p_loop ? 0 : 1, 100, 0);
        }
    }
    
    public static void StopSound(int p_channel) {
        // When sound is disabled nothing is stopped.
        if (s_isSoundEnabled) {
            GLLibPlayer.Snd_Stop(p_channel);
        }
    }
    
    /**
     * Only channels 0 (music) and 1 (sounds) are stopped; channel 2 used by PlayOtherSound keeps
     * playing.
     */
    public static void StopSound() {
        StopSound(0);
        StopSound(1);
    }

    public static void Vibrate(int duration) {
        if (s_isVibrationEnabled) {
            GLLib.Vibrate(duration);
        }
    }
}
