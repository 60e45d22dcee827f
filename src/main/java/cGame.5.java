public final class cGame extends GLLib implements IDefines, ILoading, IStates, ISprites, ISpriteManager, IMenus,
        IImages, IPathfinding, IVibration, IGameLevel, ISoundManager, DATA, LobbyObserver {
    public static int Layer_offsetX;
    public static int Layer_offsetY;
    private static int bottom_offsetX;
    private static int bottom_offsetY;
    public static boolean s_isSoundEnabled;
    public static boolean s_menuDragging;// false: no se está pulsando / true: se está
                                         // pulsando el botón actual
    public static int s_menuMaxItemsShown; // Máximo items del menú que se muestran en cada página

    public static int s_menuNumItems;// Número de items del menú actual
    public static int s_menuSelection;// Item seleccionado del menú
    public static int s_menuStartIndex;

    public static int[] s_menuCurrent;// Contiene el menú actual

    static short[][][] m_gameData;
    static short[][][] m_gameDataClean;
    static ASprite[] m_spritesGUI;
    static short[][] m_currentMenuData;// Datos del template del menú actual
    static short[][] m_currentMenuItemsTemplateData;// Datos de cada item del menú actual
    static GLLibPlayer[] m_currentMenuAnims;
    static int s_menuCurrentLayerID;// Referencia al layer y elemento que contiene el menú actual
    static int s_menuCurrentLayerElementIdx;

    /**
     * Writes v big-endian, most significant byte first, into data[offset..offset+7] and returns
     * offset + 8. Example: v = 0x0102030405060708 at offset 0 fills bytes 01 02 … 08 and returns
     * 8.
     */
    static final int writeLong(byte[] data, int offset, long v) {
        int offset1 = offset;
        offset = offset1 + 1;
        data[offset1] = (byte) (v >> 56);
        offset1 = offset + 1;
        data[offset] = (byte) (v >> 48);
        offset = offset1 + 1;
        data[offset1] = (byte) (v >> 40);
        offset1 = offset + 1;
        data[offset] = (byte) (v >> 32);
        offset = offset1 + 1;
        data[offset1] = (byte) (v >> 24);
        offset1 = offset + 1;
        data[offset] = (byte) (v >> 16);
        offset = offset1 + 1;
        data[offset1] = (byte) (v >> 8);
        offset1 = offset + 1;
        data[offset] = (byte) v;
        return offset1;
    }

    /**
     * Writes the low 16 bits of v big-endian and returns offset + 2. Higher bits of v are dropped,
     * so 0x12345 is stored as 0x23 0x45.
     */
    static final int writeShort(byte[] data, int offset, int v) {
        int offset1 = offset + 1;
        data[offset] = (byte) (v >> 8);
        offset = offset1 + 1;
        data[offset1] = (byte) v;
        return offset;
    }

    /**
     * Same bytes as writeByte; the unsigned name only documents intent, since the low 8 bits are
     * stored either way.
     */
    static final int writeUnsignedByte(byte[] data, int offset, int v) {
        return writeByte(data, offset, v);
    }

    /**
     * Same bytes as writeShort; the low 16 bits are stored whether v is read as signed or
     * unsigned.
     */
    static final int writeUnsignedShort(byte[] data, int offset, int v) {
        return writeShort(data, offset, v);
    }

    /**
     * Both layer tables hold 40 slots and the GUI sprite table 5, so layerID must stay in 0..39. A
     * null slot means the layer has not been loaded yet.
     */
    static void GUI_Init() {
        m_gameData = new short[40][][];
        m_gameDataClean = new short[40][][];
        int i;
        for (i = 0; i < 40; i++) {
            m_gameData[i] = null;
            m_gameDataClean[i] = null;
        }
        m_spritesGUI = new ASprite[5];
        for (i = 0; i < 5; i++) {
            m_spritesGUI[i] = null;
        }
        m_currentMenuData = null;
        m_currentMenuItemsTemplateData = null;
        m_currentMenuAnims = null;
    }

    static void GUI_LoadSprites() {
        m_spritesGUI[0] = LoadSprite(0, 1, false, false);
        m_spritesGUI[1] = LoadSprite(1, 1, true, true);
        m_spritesGUI[2] = LoadSprite(2, 1, true, true);
    }

    /**
     * A layer already in memory is not read again; its working copy is only restored from the
     * clean copy. openPackage is false when the caller already holds "/17" open, so the pack is
     * not opened twice.
     */
    static void GUI_LoadLayer(int layerID, boolean openPackage) {
        if (m_gameData[layerID] != null) {
            GUI_ResetLayerData(layerID);
        } else {
            if (openPackage) {
                Pack_Open("/17");
            }
            GUI_LoadLayerData(layerID);
            if (openPackage) {
                Pack_Close();
            }
        }
    }

    /**
     * Two passes over the same buffer. The first counts elements using byte sizes (8 common bytes
     * plus the template's extra bytes). The second allocates arrays using value counts (5 common
     * values plus the template's extra values). Bytes and values differ because shorts take 2
     * bytes. Example for template 201: 8 + 9 = 17 bytes become 5 + 7 = 12 shorts.
     */
    static void GUI_LoadLayerData(int layerID) {
        byte[] buffer = Pack_ReadData(layerID);
        int buffOffset = 0;
        int elementsCount = 0;
        int templateID;
        // Obtenemos el número de elementos de este layer
        while (buffOffset < buffer.length) {
            elementsCount++;
            templateID = Mem_GetByte(buffer, buffOffset) & 0xFF;
        	//Comprobamos el templateID de este layer
            buffOffset += GUI_GetTemplateParamsSize();
            buffOffset += GUI_GetTemplateExtraParamsSize(templateID);
        }
        // Rewind for the decoding pass; each loader returns the offset of the next record.
        buffOffset = 0;
        m_gameDataClean[layerID] = new short[elementsCount][];
        m_gameData[layerID] = new short[elementsCount][];
        // Por cada elemento, obtenemos su tamaño y nos lo cargamos
        for (int i = 0; i < elementsCount; i++) {
            templateID = Mem_GetByte(buffer, buffOffset) & 0xFF;
            int size = GUI_GetTemplateParamsCount() + GUI_GetTemplateExtraParamsCount(templateID);
            m_gameDataClean[layerID][i] = new short[size];

            switch (templateID) {
            case 201:
                buffOffset = GUI_LoadRectItem(buffer, buffOffset, m_gameDataClean[layerID][i]);
                break;
            case 202:
                buffOffset = GUI_LoadFillRectItem(buffer, buffOffset, m_gameDataClean[layerID][i]);
                break;
            case 203:
                buffOffset = GUI_LoadGradientRectItem(buffer, buffOffset, m_gameDataClean[layerID][i]);
                break;
            case 204:
                buffOffset = GUI_LoadTextItem(buffer, buffOffset, m_gameDataClean[layerID][i]);
                break;
            case 205:
                buffOffset = GUI_LoadGfxItem(buffer, buffOffset, m_gameDataClean[layerID][i]);
                break;
            case 206:
                buffOffset = GUI_LoadMenu(buffer, buffOffset, m_gameDataClean[layerID][i]);
                break;
            case 207:
                buffOffset = GUI_LoadMenuItem(buffer, buffOffset, m_gameDataClean[layerID][i]);
                break;
            }
        }

        // Elements are decoded once into m_gameDataClean, and the working copy in m_gameData is
        // always built from it.
        GUI_ResetLayerData(layerID);
    }

    /**
     * Gives each element a fresh copy of its clean data. Runtime changes to m_gameData can then be
     * undone without reading the pack again. The size comes from the template stored in slot 0, so
     * slot 0 must hold a valid template ID.
     */
    static void GUI_ResetLayerData(int layerID) {
        for (int i = m_gameDataClean[layerID].length - 1; i >= 0; i--) {
            int size = GUI_GetTemplateParamsCount() + GUI_GetTemplateExtraParamsCount(m_gameDataClean[layerID][i][0]);
            m_gameData[layerID][i] = new short[size];
            for (int j = size - 1; j >= 0; j--) {
                m_gameData[layerID][i][j] = m_gameDataClean[layerID][i][j];
            }
        }
    }

    /**
     * Common header, 8 bytes into 5 values: template (1 byte), ID, X and Y (2 bytes each), and the
     * draw point (1 byte). Single bytes are masked with 0xFF so they load as 0..255.
     */
    static int GUI_LoadCommonParams(byte[] buffer, int currentOffset, short[] elementData) {
        elementData[0] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // Template
        elementData[1] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // ID
        elementData[2] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // X
        elementData[3] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // Y
        elementData[4] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // DrawPoint

        return currentOffset;
    }

    /**
     * 9 extra bytes into values 5..11: W and H take 2 bytes each, then R, G, B, alpha and
     * roundValue take 1 byte each.
     */
    static int GUI_LoadRectItem(byte[] buffer, int currentOffset, short[] elementData) {
        currentOffset = GUI_LoadCommonParams(buffer, currentOffset, elementData);

        elementData[5] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // W
        elementData[6] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // H
        elementData[7] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // R
        elementData[8] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // G
        elementData[9] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // B
        elementData[10] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // alpha
        elementData[11] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // roundValue

        for (int i = 0; i < elementData.length; i++) {
        }

        return currentOffset;
    }

    /**
     * Same as the rect layout plus borderSize: 10 extra bytes into values 5..12.
     */
    static int GUI_LoadFillRectItem(byte[] buffer, int currentOffset, short[] elementData) {
        currentOffset = GUI_LoadCommonParams(buffer, currentOffset, elementData);

        elementData[5] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // W
        elementData[6] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // H
        elementData[7] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // R
        elementData[8] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // G
        elementData[9] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // B
        elementData[10] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // alpha
        elementData[11] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // roundValue
        elementData[12] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // borderSize

        for (int i = 0; i < elementData.length; i++) {
        }

        return currentOffset;
    }

    /**
     * 14 extra bytes into values 5..16. roundValue comes before the two RGBA colours here, unlike
     * in the rect layouts.
     */
    static int GUI_LoadGradientRectItem(byte[] buffer, int currentOffset, short[] elementData) {
        currentOffset = GUI_LoadCommonParams(buffer, currentOffset, elementData);

        elementData[5] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // W
        elementData[6] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // H
        elementData[7] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // roundValue
        elementData[8] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // R0
        elementData[9] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // G0
        elementData[10] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // B0
        elementData[11] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // alpha0
        elementData[12] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // R1
        elementData[13] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // G1
        elementData[14] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // B1
        elementData[15] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // alpha1
        elementData[16] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // gradientType

        for (int i = 0; i < elementData.length; i++) {
        }

        return currentOffset;
    }

    /**
     * 15 extra bytes into values 5..14: W, H, four colour bytes, align, then the text, font and
     * font colour IDs at 2 bytes each.
     */
    static int GUI_LoadTextItem(byte[] buffer, int currentOffset, short[] elementData) {
        currentOffset = GUI_LoadCommonParams(buffer, currentOffset, elementData);

        elementData[5] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // W
        elementData[6] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // H
        elementData[7] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // R
        elementData[8] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // G
        elementData[9] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // B
        elementData[10] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // alpha
        elementData[11] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // align
        elementData[12] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // TextID
        elementData[13] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // FontID
        elementData[14] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // Font_colorID

        for (int i = 0; i < elementData.length; i++) {
        }

        return currentOffset;
    }

    /**
     * 18 extra bytes but only 13 extra values. Eight single bytes and four shorts are read, and 2
     * trailing bytes are skipped. Value 17 is not taken from the pack; it starts at -1.
     */
    static int GUI_LoadGfxItem(byte[] buffer, int currentOffset, short[] elementData) {
        currentOffset = GUI_LoadCommonParams(buffer, currentOffset, elementData);

        elementData[5] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // Module
        elementData[6] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // Seq
        elementData[7] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // Frame
        elementData[8] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // Hotspot
        elementData[9] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // SeqID
        elementData[10] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // Align
        elementData[11] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // Mirror
        elementData[12] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // AnimChange
        elementData[13] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // SprID
        elementData[14] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // SkinID
        elementData[15] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // Dist
        elementData[16] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // Time
        elementData[17] = -1;
        // This skip keeps the offset in step with the 18-byte size that
        // GUI_GetTemplateExtraParamsSize reports for template 205.
        currentOffset += 2; // 2 bytes sin leer

        for (int i = 0; i < elementData.length; i++) {
        }

        return currentOffset;
    }

    /**
     * 12 extra bytes into values 5..14: one byte, two shorts (W, H), then seven bytes.
     */
    static int GUI_LoadMenu(byte[] buffer, int currentOffset, short[] elementData) {
        currentOffset = GUI_LoadCommonParams(buffer, currentOffset, elementData);

        elementData[5] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // MaxItemsShown
        elementData[6] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // W
        elementData[7] = Mem_GetShort(buffer, currentOffset);
        currentOffset += 2; // H
        elementData[8] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF);
        elementData[9] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // ItemHeight
        elementData[10] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // ItemSpacing
        elementData[11] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF);
        elementData[12] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF); // MenuType
        elementData[13] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF);// guideActive
        elementData[14] = (short) (Mem_GetByte(buffer, currentOffset++) & 0xFF);// loopMenu

        for (int i = 0; i < elementData.length; i++) {
        }

        return currentOffset;
    }

    /**
     * 7 extra bytes, one per navigation or action link, into values 5..11. Unlike the other
     * loaders these bytes are not masked with 0xFF.
     */
    static int GUI_LoadMenuItem(byte[] buffer, int currentOffset, short[] elementData) {
        currentOffset = GUI_LoadCommonParams(buffer, currentOffset, elementData);

        elementData[5] = (short) Mem_GetByte(buffer, currentOffset);
        currentOffset += 1; // ItemUp
        elementData[6] = (short) Mem_GetByte(buffer, currentOffset);
        currentOffset += 1; // ItemDown
        elementData[7] = (short) Mem_GetByte(buffer, currentOffset);
        currentOffset += 1; // ItemLeft
        elementData[8] = (short) Mem_GetByte(buffer, currentOffset);
        currentOffset += 1; // ItemRight
        elementData[9] = (short) Mem_GetByte(buffer, currentOffset);
        currentOffset += 1; // VisitMenu
        elementData[10] = (short) Mem_GetByte(buffer, currentOffset);
        currentOffset += 1; // Back
        elementData[11] = (short) Mem_GetByte(buffer, currentOffset);
        currentOffset += 1; // DoOption

        for (int i = 0; i < elementData.length; i++) {
        }

        return currentOffset;
    }

    static int GUI_GetTemplateParamsSize() {
        return 8;
    }// 8 bytes de parámetros comunes a todos los templates

    static int GUI_GetTemplateParamsCount() {
        return 5;
    }// 5 parámetros comunes a todos los templates

    /**
     * Byte length of each template's extra data in the pack. It must match what the matching
     * GUI_Load* method reads, or the counting pass in GUI_LoadLayerData walks off the record
     * boundaries.
     */
    static int GUI_GetTemplateExtraParamsSize(int templateID) {
        int i;
        switch (templateID) {
        case 201:
            i = 9;
            break;
        case 202:
            i = 10;
            break;
        case 203:
            i = 14;
            break;
        case 204:
            i = 15;
            break;
        case 205:
            i = 18;
            break;
        case 206:
            i = 12;
            break;
        case 207:
            i = 7;
            break;
        default:
            i = 0;
            break;
        }
        return i;
    }

    /**
     * Number of extra values stored per element, which sets the array length. 201 and 207 keep the
     * starting value 7; unknown templates get 0.
     */
    static int GUI_GetTemplateExtraParamsCount(int templateID) {
        int i = 7;
        switch (templateID) {
        case 201:
        case 207:
            break;
        case 202:
            i = 8;
            break;
        case 203:
            i = 12;
            break;
        case 204:
            i = 10;
            break;
        case 205:
            i = 13;
            break;
        case 206:
            i = 10;
            break;
        default:
            i = 0;
            break;
        }
        return i;
    }

    /**
     * Returns an empty string for any ID outside 201..207.
     */
    static String GUI_GetTemplateName(int templateID) {
        String s;
        switch (templateID) {
        case 201:
            s = "TEMPLATE_GUI_RECT";
            break;
        case 202:
            s = "TEMPLATE_GUI_FILLRECT";
            break;
        case 203:
            s = "TEMPLATE_GUI_GRADIENTRECT";
            break;
        case 204:
            s = "TEMPLATE_GUI_TEXTITEM";
            break;
        case 205:
            s = "TEMPLATE_GUI_GFXITEM";
            break;
        case 206:
            s = "TEMPLATE_GUI_MENU";
            break;
        case 207:
            s = "TEMPLATE_GUI_MENUITEM";
            break;
        default:
            s = "";
            break;
        }
        return s;
    }

    static void GUI_UpdateLayer(int layerID, int deltaTime) {
        for (int elementIdx = 0; elementIdx < m_gameData[layerID].length; elementIdx++) {
            GUI_UpdateLayerElement(m_gameData[layerID][elementIdx], deltaTime);
        }
    }

    static void GUI_UpdateLayerElement(short[] elementData, int deltaTime) {
    }

    static void GUI_PaintLayer(int layerID) {
        for (int elementIdx = 0; elementIdx < m_gameData[layerID].length; elementIdx++) {
            GUI_PaintLayerElement(layerID, elementIdx);
        }
    }

    static void GUI_PaintLayerElement(int layerID, int elementIdx) {
        if (m_gameData[layerID][elementIdx] != null) {
            GUI_PaintLayerElement(layerID, m_gameData[layerID][elementIdx]);
        }
    }

    /**
     * Dispatches on the template in slot 0. Text and menu-item elements are skipped here. Gfx
     * items on layer 4 also get the bottom offset added, and a menu on layer 10 is drawn by
     * GUI_IGMenuPaint using the current menu state.
     */
    static void GUI_PaintLayerElement(int layerID, short[] elementData) {
        switch (elementData[0]) {
        case 201:
            GUI_PaintRectItem(layerID, elementData, 0, 0);
            break;
        case 202:
            GUI_PaintFillRectItem(layerID, elementData, 0, 0);
            break;
        case 203:
            GUI_PaintGradientRectItem(layerID, elementData, 0, 0);
            break;
        case 204:
            break;
        case 205:
            if (layerID == 4) {
                GUI_PaintGfxItem(layerID, elementData, Layer_offsetX + bottom_offsetX, Layer_offsetY + bottom_offsetY);
            } else {
                GUI_PaintGfxItem(layerID, elementData, Layer_offsetX, Layer_offsetY);
            }
            break;
        case 206:
            if (layerID == 10) {
                GUI_IGMenuPaint(s_menuCurrent, s_menuCurrentLayerID, s_menuCurrentLayerElementIdx, s_menuSelection,
                        s_menuNumItems, s_menuStartIndex, s_menuMaxItemsShown);
            } else {
                GUI_MenuPaint();
            }
            break;
        case 207:
            break;
        }
    }

    /**
     * m_currentMenuData is read as rows of numMenuItems entries: row 0 holds the normal button
     * looks and row 1 the pressed ones. Item 3 has extra looks for sound off at +1 and +2 within
     * row 1. Example with 5 items: item 3, sound off and pressed gives 3 + 2 + 5 = 10.
     * numMenuItems must be above 0 because of the modulo.
     */
    private static void GUI_IGMenuPaint(int[] menuDef, int layerID, int menuElementIdx, int menuSelectionIdx,
            int numMenuItems, int menuStartIdx, int menuItemsShown) {
        int menuItemHeight = m_gameData[layerID][menuElementIdx][9];
        int menuItemSpacing = m_gameData[layerID][menuElementIdx][10];
        int i = 0;
        int index = 0;
        int dy = 0;
        int buttonItemIdx = 0;
        // Paints min(numMenuItems, menuItemsShown) entries, so a short menu never repeats an item.
        for (i = 0; i < (numMenuItems < menuItemsShown ? numMenuItems : menuItemsShown); i++) {
            // Wraps past the last item back to the first, so a start index near the end still
            // reaches valid items.
            index = (menuStartIdx + i) % numMenuItems;

            // Item height plus spacing is the step between rows. Example: height 30 and spacing 4
            // with start 2 shifts the menu up by 68 pixels.
            dy = -((menuItemHeight + menuItemSpacing) * menuStartIdx);

            //Ahora pillamos el item que se debe pintar
            //(si el item está seleccionado, pintamos su versión seleccionada)
            if (menuSelectionIdx == index) {
                if (index == 3) {
                    if (s_isSoundEnabled) {
                        if (s_menuDragging) {
                            buttonItemIdx = index + (numMenuItems * 1);
                        } else {
                            buttonItemIdx = index + (numMenuItems * 0);
                        }
                    } else {
                        if (s_menuDragging) {
                            buttonItemIdx = index + 2 + (numMenuItems * 1);
                        } else {
                            buttonItemIdx = index + 1 + (numMenuItems * 1);
                        }
                    }
                } else {
                    if (s_menuDragging) {
                        buttonItemIdx = index + (numMenuItems * 1);
                    } else {
                        buttonItemIdx = index + (numMenuItems * 0);
                    }
                }
            } else {
                if (index == 3) {
                    if (s_isSoundEnabled) {
                        buttonItemIdx = index + (numMenuItems * 0);
                    } else {
                        buttonItemIdx = index + 1 + (numMenuItems * 1);
                    }
                } else {
                    buttonItemIdx = index + (numMenuItems * 0);
                }
            }

            GUI_PaintGfxItem(layerID, m_currentMenuData[buttonItemIdx], Layer_offsetX, Layer_offsetY + dy);
        }
    }

    static void GUI_PaintRectItem(int layerID, int elementIdx, int dx, int dy) {
        GUI_PaintRectItem(layerID, m_gameData[layerID][elementIdx], dx, dy);
    }

    /**
     * Only R, G and B go into the colour. Alpha (slot 10) and roundValue (slot 11) are not used by
     * this outline.
     */
    static void GUI_PaintRectItem(int layerID, short[] elementData, int dx, int dy) {
        int x = elementData[2] + dx;
        int y = elementData[3] + dy;
        int w = elementData[5];
        int h = elementData[6];
        int red = elementData[7] & 0xFF;
        int green = elementData[8] & 0xFF;
        int blue = elementData[9] & 0xFF;
        // Packs the three channels into 0xRRGGBB. Example: 255, 128, 0 gives 0xFF8000.
        int color = (red << 16) | (green << 8) | (blue);
        SetColor(color);
        DrawRect(x, y, w, h);
    }

    static void GUI_PaintFillRectItem(int layerID, int elementIdx, int dx, int dy) {
        GUI_PaintFillRectItem(layerID, m_gameData[layerID][elementIdx], dx, dy);
    }
}
