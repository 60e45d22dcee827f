public final class cGame extends GLLib implements IDefines, ILoading, IStates, ISprites, ISpriteManager, IMenus, IImages, IPathfinding, IVibration, IGameLevel, ISoundManager, DATA, LobbyObserver {

    /**
     * ** game data ********************
     */
    static short[][][] m_gameData;												// all game data 
    public static ASprite[] s_gameSprites;

    public static int Layer_offsetX;
    public static int Layer_offsetY;
    
    /**
     * ** GUI functions ******
     */
    public static int s_menuNumItems;
    public static int s_menuMaxItemsShown;
    public static int s_menuSelection;
    public static int s_menuStartIndex;

    static int s_menuState;
    static int s_menuStateTimer;
    
    public static int s_stateCurrent;
    public static int[] s_menuCurrent;
    
    static short[][] m_currentMenuData;
    static short[][] m_currentMenuItemsTemplateData;
    static GLLibPlayer[] m_currentMenuAnims;
    
    static int s_menuCurrentLayerID, s_menuCurrentLayerElementIdx;
    static int s_menuItemsTemplateCurrentLayerID, s_menuItemsTemplateStartLayerIdx, s_menuItemsTemplateNum;
    
    static void GUI_PaintFillRectItem(int layerID, short[] elementData, int dx, int dy) {
        
        
        int x = elementData[2] + dx;
        int y = elementData[3] + dy;
        int w = elementData[5];
        int h = elementData[6];
        
        int red = (elementData[8] & 0xFF);
        int green = (elementData[9] & 0xFF);
        int blue = (elementData[10] & 0xFF);
        int alpha = (elementData[7] & 0xFF);
        // Each channel is masked to 8 bits before packing, so a short above 255 cannot leak into
        // the other channels.
        int color = (alpha << 24) | (red << 16) | (green << 8) | blue;
       
        // Alpha 0 draws nothing. Fully opaque fills use the plain FillRect, and everything in
        // between goes through the alpha rectangle.
        if(alpha!=0) {
            if(alpha ==255) {
                SetColor(color);
                FillRect(x, y, w, h);
            }
            else {
                AlphaRect_SetColor(color);
                AlphaRect_Draw(g, x, y, w, h);
            }
        }
        
        
    }
    
    static void GUI_PaintGradientRectItem(int layerID, int elementIdx, int dx, int dy) {
        GUI_PaintGradientRectItem(layerID, m_gameData[layerID][elementIdx], dx, dy);
    }
    
    static void GUI_PaintGradientRectItem(int layerID, short[] elementData, int dx, int dy) {
        
        int x = elementData[2] + dx;
        int y = elementData[3] + dy;
        int w = elementData[5];
        int h = elementData[6];
        int a, r, g, b; // alpha, red, green, blue
        int color0, color0Alpha, color1, color1Alpha, direction;

        
        // get  color0 and color 1
        a = elementData[9] & 0xFF;
        r = elementData[10] & 0xFF;
        g = elementData[11] & 0xFF;
        b = elementData[12] & 0xFF;
        color0 = ((a << 24) | (r << 16) | (g << 8) | b);
        color0Alpha = a;
        
        a = elementData[13] & 0xFF;
        r = elementData[14] & 0xFF;
        g = elementData[15] & 0xFF;
        b = elementData[16] & 0xFF;
        color1 = ((a << 24) | (r << 16) | (g << 8) | b);
        color1Alpha = a;
        
        // check direction 
        direction = 16;
        // Direction codes 0 to 3 from the data map to the values the gradient drawer expects. Any
        // other code falls back to 16, the same as code 0.
        switch (elementData[8])
        {
            case 0:
                direction = 16;
                break;
            case 2:
                direction = 4;
                break;
            case 1:
                direction = 32;
                break;
            case 3:
                direction = 8;
                break;
            default:
                break;
        }
        // draw
        if (color0Alpha == 255 && color1Alpha == 255)
        {
            DrawGradientRect(x, y, w, h, color0, color1, direction);
        } else
        {
            DrawAlphaGradientRect(x, y, w, h, color0, color1, direction);
        }
        
    }

    static void GUI_PaintTextItem(int strID, int layerID, int elementIdx, int dx, int dy) {
        GUI_PaintTextItem(GetString(strID), layerID, m_gameData[layerID][elementIdx], dx, dy, -1);
    }
    
    static void GUI_PaintTextItem(int strID, int layerID, short[] elementData, int dx, int dy) {
        GUI_PaintTextItem(GetString(strID), layerID, elementData, dx, dy, -1);
    }

    static void GUI_PaintGfxTextItem(int strID, int layerID, short[] elementData, int dx, int dy) {
        GUI_PaintGfxTextItem(GetGUISpriteID(strID), GetFrameID(strID), layerID, elementData, dx, dy, -1);
    }
    
    /**
     * This returns -1 for any string id without a graphic. GetGUISpriteID also returns -1 for
     * those ids, and both must stay in step.
     */
    public static final int GetFrameID(int index) {
        int FrameID = -1;       
        switch (index) {           
            case 42:  
                FrameID = 55;
                break;            
            case 51:  
                FrameID = 56;
                break;
            case 53: 
                FrameID = 57; 
                break; 
            case 55: 
                // Id 55 shows frame 59 when useButtonExit is set, and frame 58 otherwise.
                FrameID = useButtonExit?59:58; 
                break; 
        }  
        return FrameID;
    }
    
    public static final int GetGUISpriteID(int index) {
        int SpriteID = -1;       
        switch (index) {           
            case 42:  
            case 51:
            case 53: 
            case 55: 
                SpriteID = 1;
                break;            

        }  
        return SpriteID;
    }
    
    static void GUI_PaintTextItem(int strID, int layerID, int elementIdx, int dx, int dy, int palette) {
        GUI_PaintTextItem(GetString(strID), layerID, m_gameData[layerID][elementIdx], dx, dy, palette);
    }
    
    static void GUI_PaintTextItem(int strID, int layerID, short[] elementData, int dx, int dy, int palette) {
        GUI_PaintTextItem(GetString(strID), layerID, elementData, dx, dy, palette);
    }
    
    static void GUI_PaintTextItem(String str, int layerID, int elementIdx, int dx, int dy) {
        GUI_PaintTextItem(str, layerID, m_gameData[layerID][elementIdx], dx, dy, -1);
    }
    
    static void GUI_PaintTextItem(String str, int layerID, int elementIdx, int dx, int dy, int palette) {
        GUI_PaintTextItem(str, layerID, m_gameData[layerID][elementIdx], dx, dy, palette);
    }
    
    static void GUI_PaintTextItem(int layerID, int elementIdx, int dx, int dy) {
        GUI_PaintTextItem(layerID, m_gameData[layerID][elementIdx], dx, dy);
    }
    
    static void GUI_PaintTextItem(int layerID, short[] elementData, int dx, int dy) {
        GUI_PaintTextArea(null,  elementData[2] + dx, elementData[3] + dy, elementData[5], elementData[6], elementData[10], elementData[9], elementData[7], elementData[8], false);
    }
    
    static void GUI_PaintTextItem(String str, int layerID, short[] elementData, int dx, int dy, int palette) {
        int delay = elementData[12];
        int offsetX = elementData[13];
        int offsetY = elementData[14];
        
        int totalFrames = 20;
        // The entry animation starts only when s_menuStateTimer is below 400, so time counts the
        // milliseconds since then. Example: with s_menuStateTimer at 300, time is 100.
        int time = 400-s_menuStateTimer; 
        
        // The slide is applied only in menu states 0 and 2, or once the timer has reached 0. In
        // all other states the element is drawn at its data position.
        if (s_menuState == 0 || s_menuState == 2 || s_menuStateTimer == 0)
        {
            time -= delay;
            // endingX is a 5% overshoot opposite the offset. Example: offsetX 200 gives endingX
            // -10. At currentFrame 21 or more the full offset plus the overshoot is added.
            int endingX = -(offsetX * 5) / 100;
            int endingY = -(offsetY * 5) / 100;
            // The frame index can go negative while the delay is still running. That case takes
            // the short five-frame branch below, which slides the element toward endingX and
            // endingY before the main move.
            int currentFrame = time * 50 / 1000; // 50 FPS
            if (currentFrame >= 0) {
                totalFrames = 20;
                int total_a = 0, current_a = 0;
                // total_a ends at 210, the sum of 1 to 20. current_a is the sum of the frames
                // still to come, so the moved fraction grows quickly at first and slowly near the
                // end. Example: at currentFrame 10, current_a is 165, so 45/210 of offsetX has
                // been covered.
                for (int x = 1; x <= totalFrames; x++) {
                    total_a += x;
                    if (x >= currentFrame) {
                        current_a += x;
                    }
                }
                // Keep the multiplication before the division. Integer division done first would
                // round the fraction down to zero.
                dx += ((offsetX * (total_a - current_a)) / total_a) + endingX;
                dy += ((offsetY * (total_a - current_a)) / total_a) + endingY;
            } else {
                totalFrames = 5;
                int total_a = 0, current_a = 0;
                for (int x = 1; x <= totalFrames; x++) {
                    total_a += x;
                    // Here -currentFrame counts how far the delay has still to run, 1 to 5 or
                    // more. Example: at -2, current_a is 14 of 15. At -6 or lower it is 0, so
                    // nothing is added yet.
                    if (x >= -currentFrame) {
                        current_a += x;
                    }
                }
                dx += (endingX * current_a) / total_a;
                dy += (endingY * current_a) / total_a;
            }
        }
        
        int hAlign = elementData[9];


        // save current clip
        int clipx = GetClipX();
        int clipy = GetClipY();
        int clipw = GetClipWidth();
        int cliph = GetClipHeight();        
        
        GUI_PaintTextArea(str, elementData[2] + dx, elementData[3] + dy, elementData[5], elementData[6], elementData[10], hAlign, elementData[7], palette < 0 ? elementData[8] : palette, false);

        // restore clip
        g.setClip(clipx, clipy, clipw, cliph);
        
        
    }
    
    static void GUI_PaintGfxTextItem(int sprite, int frame, int layerID, short[] elementData, int dx, int dy, int palette) {
        
        
        int spriteID = sprite;
        int frameId = frame;
        int delay   = elementData[14];
        int offsetX = elementData[15];
        int offsetY = elementData[16];
        
        
        ASprite gfxsprite = m_spritesGUI[spriteID];
        
        
        if (gfxsprite!=null) {
                
                int totalFrames = 20;
                
                int time = 400-s_menuStateTimer; 
                // This uses the same slide as the text items, but delay and offsets come from
                // slots 14 to 16 instead of 12 to 14.
                if (s_menuState == 0 || s_menuState == 2 || s_menuStateTimer == 0)
                {
                    time -= delay;
                    int endingX = -(offsetX * 5) / 100;
                    int endingY = -(offsetY * 5) / 100;
                    int currentFrame = time * 50 / 1000; // 50 FPS
                    if (currentFrame >= 0) {
                        totalFrames = 20;
                        int total_a = 0, current_a = 0;
                        for (int x = 1; x <= totalFrames; x++) {
                            total_a += x;
                            if (x >= currentFrame) {
                                current_a += x;
                            }
                        }
                        dx += ((offsetX * (total_a - current_a)) / total_a) + endingX;
                        dy += ((offsetY * (total_a - current_a)) / total_a) + endingY;
                    } else {
                        totalFrames = 5;
                        int total_a = 0, current_a = 0;
                        for (int x = 1; x <= totalFrames; x++) {
                            total_a += x;
                            if (x >= -currentFrame) {
                                current_a += x;
                            }
                        }
                        dx += (endingX * current_a) / total_a;
                        dy += (endingY * current_a) / total_a;
                    }
                }
                
                // The palette is swapped only when slot 9 is 1. The old palette is always put
                // back, because the GUI sprites are shared by every element that uses them.
                int oldPal = gfxsprite.GetCurrentPalette();
                if (elementData[9] == 1) {
                    gfxsprite.SetCurrentPalette(elementData[8]);
                }

                

                gfxsprite.PaintFrame(g, frameId, elementData[2] + dx, elementData[3] + dy, 0);
                
                gfxsprite.SetCurrentPalette(oldPal);
        }
    }
    
    static void GUI_PaintTextArea(String text, int x, int y, int w, int h, int valign, int halign, int font, int palIdx, boolean enableDrawPage) {
    
        int align = 0;
        int textX = 0, textY = 0;

        
        // Font 0 selects sprite 25, and any other value selects sprite 26.
        int fontID = font == 0 ? 25 : 26;
        
        // Unknown alignment values leave the anchor bits at 0 and the position at 0 for that axis.
        switch (valign) {
            case 0:
                align = 16;
                textY = y;
                break;
            case 1:
                align = 2;
                textY = y + (h >> 1);
                break;
            case 2:
                align = 32;
                textY = y + h;
                break;
        }
        switch (halign) {
            case 0:
                align |= 4;
                textX = x;
                break;
            case 1:
                align |= 1;
                textX = x + (w >> 1);
                break;
            case 2:
                align |= 8;
                textX = x + w;
                break;
        }

        
        
        // The font sprites are shared, so a palette index below 0 keeps the current palette, and
        // the previous one is restored after drawing.
        int oldPalIdx = s_gameSprites[fontID].GetCurrentPalette();
        if (palIdx >= 0) {
            s_gameSprites[fontID].SetCurrentPalette(palIdx);
        }
        
        // A null text draws a red outline of the text area instead of a string.
        if (text == null) {
            
            SetColor(0xff0000);
            DrawRect(textX, textY, w, h);
            
        }
        else {

            s_gameSprites[fontID].DrawString(g, text, textX, textY, align);

        }    
        
        s_gameSprites[fontID].SetCurrentPalette(oldPalIdx);
        
    }
    
    static void GUI_PaintGfxItem(int layerID, int elementIdx, int dx, int dy) {
        GUI_PaintGfxItem(layerID, m_gameData[layerID][elementIdx], dx, dy);
    }
    
    static void GUI_PaintGfxItem(int layerID, short[] elementData, int dx, int dy) {
        
        int spriteID = elementData[5];
        int frameId = elementData[6];
        short transform = elementData[7];        
        int animIdx = elementData[17];
        int delay = elementData[14];
        int offsetX = elementData[15];
        int offsetY = elementData[16]; 
        
        ASprite sprite = m_spritesGUI[spriteID];
        
        if (sprite != null) {
                
                 // ANIM TO ENTER MENU
                
                int totalFrames = 20;
                
                int time = 400-s_menuStateTimer; 
                
                // This is the same entry slide as the text items, read from slots 14 to 16.
                // Changes to the easing have to be made in all three copies to keep the elements
                // moving together.
                if (s_menuState == 0 || s_menuState == 2 || s_menuStateTimer == 0)
                {
                    time -= delay;
                    int endingX = -(offsetX * 5) / 100;
                    int endingY = -(offsetY * 5) / 100;
                    int currentFrame = time * 50 / 1000; // 50 FPS
                    if (currentFrame >= 0) {
                        totalFrames = 20;
                        int total_a = 0, current_a = 0;
                        for (int x = 1; x <= totalFrames; x++) {
                            total_a += x;
                            if (x >= currentFrame) {
                                current_a += x;
                            }
                        }
                        dx += ((offsetX * (total_a - current_a)) / total_a) + endingX;
                        dy += ((offsetY * (total_a - current_a)) / total_a) + endingY;
                    } else {
                        totalFrames = 5;
                        int total_a = 0, current_a = 0;
                        for (int x = 1; x <= totalFrames; x++) {
                            total_a += x;
                            if (x >= -currentFrame) {
                                current_a += x;
                            }
                        }
                        dx += (endingX * current_a) / total_a;
                        dy += (endingY * current_a) / total_a;
                    }
                }
                
                
               
                // changes palette
                int oldPal = sprite.GetCurrentPalette();
                if (elementData[9] == 1) {
                    sprite.SetCurrentPalette(elementData[8]);
                }
                
                 // animated
                if (animIdx >= 0 && m_currentMenuAnims[animIdx].GetAnim()>=0) {

                  m_currentMenuAnims[animIdx].SetPos(elementData[2] + dx, elementData[3] + dy);
                  m_currentMenuAnims[animIdx].Render();
                }
                else{
                    sprite.PaintFrame(g, frameId, elementData[2] + dx, elementData[3]+ dy, 0);
                }
              
                // reset original palette
                sprite.SetCurrentPalette(oldPal);
        }
    }
    
    
    static void GUI_PaintMenuItem(int layerID, int elementIdx, int dx, int dy) {
        GUI_PaintMenuItem(layerID, m_gameData[layerID][elementIdx], dx, dy);
    }
    
    static void GUI_PaintMenuItem(int layerID, short[] elementData, int dx, int dy) {
        
        int startX = elementData[2];
        int startY = elementData[3];
        
        
        int itemHeight = elementData[9];
        int itemSpacing = elementData[10];
        
        
        SetColor(0xff00ff);
        DrawRect(elementData[2], elementData[3], elementData[6], elementData[7]);
        
        SetColor(0xff0066);
        // This outlines the item slots one per item height plus spacing, until the zone height in
        // slot 7 is filled.
        for (int curY = startY; curY < (elementData[7]+startY); curY += itemHeight + itemSpacing) {
            DrawRect(startX + 2, curY, elementData[6] - 4, itemHeight);
        }
    }
    
    static void GUI_MenuInit(int menuID, int layerID, int menuElementIdx, int menuItemsLayerID, int menuItemsTemplateStartIdx, int menuItemsNum) {
        GUI_MenuInit(menuID, s_menuCurrent, layerID, menuElementIdx, menuItemsLayerID, menuItemsTemplateStartIdx, menuItemsNum);
    } 
    
    static int s_menuItemActivated;
    static boolean useButtonExit;
    static ASprite[] m_spritesGUI;
    
    
    
    static void GUI_MenuInit(int menuID, int[] menuDef, int layerID, int menuElementIdx, int menuItemsTemplateLayerID, int menuItemsTemplateStartIdx, int menuItemsTemplateNum) {
        int menuItemIdx;
        
        s_menuCurrentLayerID = layerID;
        s_menuCurrentLayerElementIdx = menuElementIdx;
        s_menuItemsTemplateCurrentLayerID = menuItemsTemplateLayerID;
        s_menuItemsTemplateStartLayerIdx = menuItemsTemplateStartIdx;
        s_menuItemsTemplateNum = menuItemsTemplateNum;
        
        short[] menuData = m_gameData[layerID][menuElementIdx];
        
        
        // The template rows are referenced, not copied, so any change to them also changes
        // m_gameData.
        m_currentMenuItemsTemplateData = new short[s_menuItemsTemplateNum][];
        for (int i = 0; i < s_menuItemsTemplateNum; i++) {
            m_currentMenuItemsTemplateData[i] = m_gameData[s_menuItemsTemplateCurrentLayerID][s_menuItemsTemplateStartLayerIdx + i];
        }
        
        // allocate and initialize
        GUI_CreateMenuItemsStructure();
        
        // data of menu to display 
        s_menuMaxItemsShown = menuData[8];
        
        
        // initialize menu        
        GUI_MenuReset(menuID, s_menuMaxItemsShown);
        
        
        int startX = 0;
        int startY = 0;

        int menuZoneX = menuData[2];
        int menuZoneY = menuData[3];
        int menuZoneW = menuData[6];
        int menuZoneH = menuData[7];
        
        int menuItemHeight = menuData[9];
        int menuSpacing = menuData[10];
        

        int numItems = 0;
        int menuHeight = 0;
        // Each item adds its height plus the spacing. The final subtraction removes the spacing
        // after the last item. Example: 3 items of 20 with spacing 5 give 70.
        for (menuItemIdx = 0; menuItemIdx < s_menuNumItems; menuItemIdx++) {

            numItems++;
            menuHeight += menuItemHeight + menuSpacing;
        }
        
        menuHeight -= menuSpacing;
        
        switch (menuData[11]) {
            case 0:
                startX = menuZoneX;
                break;
            case 1:
                startX = menuZoneX + (menuZoneW / 2);
                break;
            case 2:
                startX = menuZoneX + menuZoneW;
                break;
        }
        
        switch (menuData[12]) {
            case 0:
                startY = menuZoneY;
                break;
            case 1:
                // Vertical centering uses the total height of the items, so the block sits in the
                // middle of the zone.
                startY = (menuZoneH/2)+menuZoneY-(menuHeight/2);
                break;
            case 2:
                startY = menuZoneY + menuZoneH - menuHeight;
                break;
        }
        
        int itemY;
        
        short[] elementData;
        
        // Layer 10 lays the items out in rows that repeat every four, and from index 8 the count
        // restarts at row 3. This layer returns early, skipping the text items.
        if(layerID==10) {
            // The array holds five touch ids, which allows for at most four menu items plus the
            // extra area added after the loop.
            TouchManager.touchIDs.m_touchID_MenuItems = new int[5];
            int relRow = 0;
            int numMenuItemData  = m_currentMenuItemsTemplateData.length;
            for (int i = 0; i < numMenuItemData; i++) {
                
                if(i>7)relRow = 3;
                
                
                elementData = GUI_CreateMenuItemData(i,i,startX, (menuItemHeight + menuSpacing) * relRow + startY + (menuItemHeight / 2));
                m_currentMenuData[i] = elementData;

                // set anim to menu and initialize
                GUI_SetMenuItemAnim(i, elementData);

             itemY = startY + (menuItemHeight + menuSpacing) * relRow;

                relRow++;
                relRow %=4;
            }  
            
            for (int i = 0; i < s_menuNumItems; i++) {
                
                if(s_stateCurrent == 11) {                
                                      
                    int spriteId = m_currentMenuData[0][5];
                    int FramId = m_currentMenuData[0][6];
                    int fWidth = m_spritesGUI[spriteId].GetFrameWidth(FramId);
                    
                    TouchManager.touchIDs.m_touchID_MenuItems[i] = TouchManager.addArea(startX-(fWidth >> 1), (menuItemHeight + menuSpacing) * i + startY, fWidth, menuItemHeight);
                }
            }
            

            // The extra area after the items takes the slot just past the last item, and the
            // activation call covers items plus that one.
            TouchManager.touchIDs.m_touchID_MenuItems[s_menuNumItems] = TouchManager.addArea(150, 200, 50, 70);
            TouchManager.setActiveArea(0, s_menuNumItems+1, true);
            return;
        }
        
        // initialize texts and gfx
        for (menuItemIdx = 0; menuItemIdx < s_menuNumItems; menuItemIdx++) {
            int numMenuItemData  = m_currentMenuItemsTemplateData.length;
            for (int i = 0; i < numMenuItemData; i++) {
                
                // m_currentMenuData is grouped by template: the graphic for template i and item k
                // sits at numItems*i+k. Text entries follow after all the graphic blocks.
                elementData = GUI_CreateMenuItemData(s_menuNumItems * i + menuItemIdx,i,startX, (menuItemHeight + menuSpacing) * menuItemIdx + startY + (menuItemHeight / 2));
                m_currentMenuData[s_menuNumItems * i + menuItemIdx] = elementData;

                // set anim to menu and initialize
                GUI_SetMenuItemAnim(s_menuNumItems * i + menuItemIdx, elementData);

                // create text items
                int textX = menuZoneX;
                int textY = startY + (menuItemHeight + menuSpacing) * menuItemIdx;

                elementData = GUI_CreateTextItemData(s_menuNumItems * (i + numMenuItemData) + menuItemIdx,i, textX, textY);
                m_currentMenuData[s_menuNumItems * (i + numMenuItemData) + menuItemIdx] = elementData;
            }  
                   
            if(s_stateCurrent == 6) {
                 
             
                // Touch areas are centred on startX using the width of frame 0 of the first menu
                // animation, and shifted by the layer offset.
                int fWidth = m_currentMenuAnims[0].GetSprite().GetFrameWidth(0);
                
                TouchManager.touchIDs.m_touchID_MenuItems[menuItemIdx] = TouchManager.addArea(Layer_offsetX+startX-(fWidth >> 1), Layer_offsetY+(startY + (menuItemHeight + menuSpacing) * menuItemIdx), fWidth, menuItemHeight);
            
                TouchManager.setActiveArea(menuItemIdx, true);
            
            
            }
            
        }

        
         
    }
    
    public static void GUI_MenuReset(int menuID, int maxShown) {
        s_menuStartIndex = 0;
        
        s_menuMaxItemsShown = maxShown;
        
        // The selection is always reset to 0, so the checks that follow never change the start
        // index here.
        s_menuSelection = 0;
        if (s_menuSelection > s_menuNumItems) {
            s_menuSelection = 0;
        }

        if (s_menuSelection > (s_menuMaxItemsShown - 1)) {
            s_menuStartIndex = s_menuSelection - (s_menuMaxItemsShown - 1);
        }
        
        s_menuItemActivated = -1;
    }
    
    static void GUI_CreateMenuItemsStructure() {
        GUI_CreateMenuItemsStructure(s_menuCurrentLayerID, s_menuCurrentLayerElementIdx, s_menuCurrent);
    }

    static void GUI_CreateMenuItemsStructure(int layerID, int menuElementIdx, int[] menuDef) {
        
        // The arrays are sized from the menu definition length, three graphic and three text slots
        // per entry. Menus with more templates per item would overflow them.
        int numGfxElements = menuDef.length * 3;
        int numTextElements = menuDef.length * 3;
        int numElements = numGfxElements + numTextElements;
        
       
        
        m_currentMenuAnims = new GLLibPlayer[numGfxElements];        
        m_currentMenuData = new short[numElements][];
      
         
    }    
    
    static short[] GUI_CreateMenuItemData(int elementIdx,int menuItemTemplateIdx, int posX, int posY) {
        return GUI_CreateMenuItemData(s_menuCurrentLayerID, elementIdx, menuItemTemplateIdx, posX, posY, m_currentMenuItemsTemplateData[menuItemTemplateIdx]);
    }
}
