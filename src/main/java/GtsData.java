/**
 * Template IDs and parameter positions for records in a gts file. Every TEMPLATE_ value must stay
 * unique, because the ID alone tells one kind of record from another. The IDs fall into groups:
 * 0x33..0x35 for objects and triggers, 0x65 for Event, 0x6e..0x72 and 0x96..0x97 for actions, and
 * 0xc8..0xcf for GUI elements.
 */
interface GtsData {

  // constant used as param number for CommonHeader structure in gts file
  int COMMON_PARAM_COUNT                      = 5;

  // constant used as param number for CommonHeader structure in gts file
  int COMMON_PARAM_SIZE                       = 8;

  // constant used as param pos for templateID in CommonHeader structure in gts file to identify kind of objects
  int COMMON_TEMPLATE_ID                      = 0x0;

  // constant used as param pos for posX in CommonHeader structure in gts file to identify kind of objects
  int COMMON_POS_X                            = 0x2;

  // constant used as param pos for posY in CommonHeader structure in gts file to identify kind of objects
  int COMMON_POS_Y                            = 0x3;

  // constant used as param pos for layerID in CommonHeader structure in gts file to identify kind of objects
  int COMMON_LAYER_ID                         = 0x1;

  // constant used as number of params for extraParams in CommonHeader structure in gts file to identify kind of objects
  int COMMON_NUM_PARAMS                       = 0x4;

  // constant used as template ID for ____guiData____ structure in gts file
  int TEMPLATE_____GUIDATA____                = 0xc8;

  // constant used as param number for ____guiData____ structure in gts file
  int ____GUIDATA_____EXTRA_PARAMS_COUNT       = -3;

  // constant used as param number for ____guiData____ structure in gts file
  int ____GUIDATA_____EXTRA_PARAMS_SIZE      = 0;

  // constant used as template ID for GUI_Rect structure in gts file
  int TEMPLATE_GUI_RECT                       = 0xc9;

  // constant used as param number for GUI_Rect structure in gts file
  int GUI_RECT_EXTRA_PARAMS_COUNT             = 7;

  // constant used as param number for GUI_Rect structure in gts file
  int GUI_RECT_EXTRA_PARAMS_SIZE              = 9;

  // constant used as param pos for width in GUI_Rect structure in gts file to identify kind of objects
  int GUI_RECT_WIDTH                          = 0x5;

  // constant used as param pos for height in GUI_Rect structure in gts file to identify kind of objects
  int GUI_RECT_HEIGHT                         = 0x6;

  // constant used as param pos for redColor in GUI_Rect structure in gts file to identify kind of objects
  int GUI_RECT_RED_COLOR                      = 0x7;

  // constant used as param pos for greenColor in GUI_Rect structure in gts file to identify kind of objects
  int GUI_RECT_GREEN_COLOR                    = 0x8;

  // constant used as param pos for blueColor in GUI_Rect structure in gts file to identify kind of objects
  int GUI_RECT_BLUE_COLOR                     = 0x9;

  // constant used as param pos for visible in GUI_Rect structure in gts file to identify kind of objects
  int GUI_RECT_VISIBLE                        = 0xa;

  // constant used as param pos for static in GUI_Rect structure in gts file to identify kind of objects
  int GUI_RECT_STATIC                         = 0xb;

  // constant used as template ID for GUI_GradientRect structure in gts file
  int TEMPLATE_GUI_GRADIENTRECT               = 0xcb;

  // constant used as param number for GUI_GradientRect structure in gts file
  int GUI_GRADIENTRECT_EXTRA_PARAMS_COUNT     = 12;

  // constant used as param number for GUI_GradientRect structure in gts file
  int GUI_GRADIENTRECT_EXTRA_PARAMS_SIZE      = 14;

  // constant used as param pos for width in GUI_GradientRect structure in gts file to identify kind of objects
  int GUI_GRADIENTRECT_WIDTH                  = 0x5;

  // constant used as param pos for height in GUI_GradientRect structure in gts file to identify kind of objects
  int GUI_GRADIENTRECT_HEIGHT                 = 0x6;

  // constant used as param pos for visible in GUI_GradientRect structure in gts file to identify kind of objects
  int GUI_GRADIENTRECT_VISIBLE                = 0x7;

  // constant used as param pos for direction in GUI_GradientRect structure in gts file to identify kind of objects
  int GUI_GRADIENTRECT_DIRECTION              = 0x8;

  // constant used as param pos for color1_r in GUI_GradientRect structure in gts file to identify kind of objects
  int GUI_GRADIENTRECT_COLOR1_R               = 0xa;

  // constant used as param pos for color1_g in GUI_GradientRect structure in gts file to identify kind of objects
  int GUI_GRADIENTRECT_COLOR1_G               = 0xb;

  // constant used as param pos for color1_b in GUI_GradientRect structure in gts file to identify kind of objects
  int GUI_GRADIENTRECT_COLOR1_B               = 0xc;

  // constant used as param pos for color1_a in GUI_GradientRect structure in gts file to identify kind of objects
  int GUI_GRADIENTRECT_COLOR1_A               = 0x9;

  // constant used as param pos for color2_r in GUI_GradientRect structure in gts file to identify kind of objects
  int GUI_GRADIENTRECT_COLOR2_R               = 0xe;

  // constant used as param pos for color2_g in GUI_GradientRect structure in gts file to identify kind of objects
  int GUI_GRADIENTRECT_COLOR2_G               = 0xf;

  // constant used as param pos for color2_b in GUI_GradientRect structure in gts file to identify kind of objects
  int GUI_GRADIENTRECT_COLOR2_B               = 0x10;

  // constant used as param pos for color2_a in GUI_GradientRect structure in gts file to identify kind of objects
  int GUI_GRADIENTRECT_COLOR2_A               = 0xd;

  // constant used as template ID for GUI_FillRect structure in gts file
  int TEMPLATE_GUI_FILLRECT                   = 0xca;

  // constant used as param number for GUI_FillRect structure in gts file
  int GUI_FILLRECT_EXTRA_PARAMS_COUNT         = 8;

  // constant used as param number for GUI_FillRect structure in gts file
  int GUI_FILLRECT_EXTRA_PARAMS_SIZE          = 10;

  // constant used as param pos for width in GUI_FillRect structure in gts file to identify kind of objects
  int GUI_FILLRECT_WIDTH                      = 0x5;

  // constant used as param pos for height in GUI_FillRect structure in gts file to identify kind of objects
  int GUI_FILLRECT_HEIGHT                     = 0x6;

  // constant used as param pos for alphaColor in GUI_FillRect structure in gts file to identify kind of objects
  int GUI_FILLRECT_ALPHA_COLOR                = 0x7;

  // constant used as param pos for redColor in GUI_FillRect structure in gts file to identify kind of objects
  int GUI_FILLRECT_RED_COLOR                  = 0x8;

  // constant used as param pos for greenColor in GUI_FillRect structure in gts file to identify kind of objects
  int GUI_FILLRECT_GREEN_COLOR                = 0x9;

  // constant used as param pos for blueColor in GUI_FillRect structure in gts file to identify kind of objects
  int GUI_FILLRECT_BLUE_COLOR                 = 0xa;

  // constant used as param pos for visible in GUI_FillRect structure in gts file to identify kind of objects
  int GUI_FILLRECT_VISIBLE                    = 0xb;

  // constant used as param pos for static in GUI_FillRect structure in gts file to identify kind of objects
  int GUI_FILLRECT_STATIC                     = 0xc;

  // constant used as template ID for GUI_TextItem structure in gts file
  int TEMPLATE_GUI_TEXTITEM                   = 0xcc;

  // constant used as param number for GUI_TextItem structure in gts file
  int GUI_TEXTITEM_EXTRA_PARAMS_COUNT         = 10;

  // constant used as param number for GUI_TextItem structure in gts file
  int GUI_TEXTITEM_EXTRA_PARAMS_SIZE          = 15;

  // constant used as param pos for width in GUI_TextItem structure in gts file to identify kind of objects
  int GUI_TEXTITEM_WIDTH                      = 0x5;

  // constant used as param pos for height in GUI_TextItem structure in gts file to identify kind of objects
  int GUI_TEXTITEM_HEIGHT                     = 0x6;

  // constant used as param pos for font in GUI_TextItem structure in gts file to identify kind of objects
  int GUI_TEXTITEM_FONT                       = 0x7;

  // constant used as param pos for palette in GUI_TextItem structure in gts file to identify kind of objects
  int GUI_TEXTITEM_PALETTE                    = 0x8;

  // constant used as param pos for h_align in GUI_TextItem structure in gts file to identify kind of objects
  int GUI_TEXTITEM_H_ALIGN                    = 0x9;

  // constant used as param pos for v_align in GUI_TextItem structure in gts file to identify kind of objects
  int GUI_TEXTITEM_V_ALIGN                    = 0xa;

  // constant used as param pos for delay in GUI_TextItem structure in gts file to identify kind of objects
  int GUI_TEXTITEM_DELAY                      = 0xc;

  // constant used as param pos for offsetX in GUI_TextItem structure in gts file to identify kind of objects
  int GUI_TEXTITEM_OFFSETX                    = 0xd;

  // constant used as param pos for offsetY in GUI_TextItem structure in gts file to identify kind of objects
  int GUI_TEXTITEM_OFFSETY                    = 0xe;

  // constant used as param pos for resetValOnUpdate in GUI_TextItem structure in gts file to identify kind of objects
  int GUI_TEXTITEM_RESETVALONUPDATE           = 0xb;

  // constant used as template ID for GUI_GfxItem structure in gts file
  int TEMPLATE_GUI_GFXITEM                    = 0xcd;

  // constant used as param number for GUI_GfxItem structure in gts file
  int GUI_GFXITEM_EXTRA_PARAMS_COUNT          = 13;

  // constant used as param number for GUI_GfxItem structure in gts file
  int GUI_GFXITEM_EXTRA_PARAMS_SIZE           = 18;

  // constant used as param pos for spriteID in GUI_GfxItem structure in gts file to identify kind of objects
  int GUI_GFXITEM_SPRITEID                    = 0x5;

  // constant used as param pos for animID in GUI_GfxItem structure in gts file to identify kind of objects
  int GUI_GFXITEM_ANIMID                      = 0x7;

  // constant used as param pos for frameID in GUI_GfxItem structure in gts file to identify kind of objects
  int GUI_GFXITEM_FRAMEID                     = 0x6;

  // constant used as param pos for palette in GUI_GfxItem structure in gts file to identify kind of objects
  int GUI_GFXITEM_PALETTE                     = 0x8;

  // constant used as param pos for useThisPal in GUI_GfxItem structure in gts file to identify kind of objects
  int GUI_GFXITEM_USETHISPAL                  = 0x9;

  // constant used as param pos for visible in GUI_GfxItem structure in gts file to identify kind of objects
  int GUI_GFXITEM_VISIBLE                     = 0xa;

  // constant used as param pos for resetValOnUpdate in GUI_GfxItem structure in gts file to identify kind of objects
  int GUI_GFXITEM_RESETVALONUPDATE            = 0xb;

  // constant used as param pos for endedOnceAnim in GUI_GfxItem structure in gts file to identify kind of objects
  int GUI_GFXITEM_ENDEDONCEANIM               = 0xc;

  // constant used as param pos for crtaFrameTime in GUI_GfxItem structure in gts file to identify kind of objects
  int GUI_GFXITEM_CRTAFRAMETIME               = 0xd;

  // constant used as param pos for delay in GUI_GfxItem structure in gts file to identify kind of objects
  int GUI_GFXITEM_DELAY                       = 0xe;

  // constant used as param pos for offsetX in GUI_GfxItem structure in gts file to identify kind of objects
  int GUI_GFXITEM_OFFSETX                     = 0xf;

  // constant used as param pos for offsetY in GUI_GfxItem structure in gts file to identify kind of objects
  int GUI_GFXITEM_OFFSETY                     = 0x10;

  // constant used as param pos for animIndex in GUI_GfxItem structure in gts file to identify kind of objects
  int GUI_GFXITEM_ANIMINDEX                   = 0x11;

  // constant used as template ID for GUI_Menu structure in gts file
  int TEMPLATE_GUI_MENU                       = 0xce;

  // constant used as param number for GUI_Menu structure in gts file
  int GUI_MENU_EXTRA_PARAMS_COUNT             = 10;

  // constant used as param number for GUI_Menu structure in gts file
  int GUI_MENU_EXTRA_PARAMS_SIZE              = 12;

  // constant used as param pos for visible in GUI_Menu structure in gts file to identify kind of objects
  int GUI_MENU_VISIBLE                        = 0x5;

  // constant used as param pos for width in GUI_Menu structure in gts file to identify kind of objects
  int GUI_MENU_WIDTH                          = 0x6;

  // constant used as param pos for height in GUI_Menu structure in gts file to identify kind of objects
  int GUI_MENU_HEIGHT                         = 0x7;

  // constant used as param pos for visibleItems in GUI_Menu structure in gts file to identify kind of objects
  int GUI_MENU_VISIBLE_ITEMS                  = 0x8;

  // constant used as param pos for itemSpacing in GUI_Menu structure in gts file to identify kind of objects
  int GUI_MENU_ITEM_SPACING                   = 0xa;

  // constant used as param pos for itemHeight in GUI_Menu structure in gts file to identify kind of objects
  int GUI_MENU_ITEM_HEIGHT                    = 0x9;

  // constant used as param pos for itemHAlign in GUI_Menu structure in gts file to identify kind of objects
  int GUI_MENU_ITEM_H_ALIGN                   = 0xb;

  // constant used as param pos for itemVAlign in GUI_Menu structure in gts file to identify kind of objects
  int GUI_MENU_ITEM_V_ALIGN                   = 0xc;

  // constant used as param pos for textHAlign in GUI_Menu structure in gts file to identify kind of objects
  int GUI_MENU_TEXT_H_ALIGN                   = 0xd;

  // constant used as param pos for textVAlign in GUI_Menu structure in gts file to identify kind of objects
  int GUI_MENU_TEXT_V_ALIGN                   = 0xe;

  // constant used as template ID for GUI_MenuItem structure in gts file
  int TEMPLATE_GUI_MENUITEM                   = 0xcf;

  // constant used as param number for GUI_MenuItem structure in gts file
  int GUI_MENUITEM_EXTRA_PARAMS_COUNT         = 7;

  // constant used as param number for GUI_MenuItem structure in gts file
  int GUI_MENUITEM_EXTRA_PARAMS_SIZE          = 7;

  // constant used as param pos for spriteID in GUI_MenuItem structure in gts file to identify kind of objects
  int GUI_MENUITEM_SPRITEID                   = 0x5;

  // constant used as param pos for animID in GUI_MenuItem structure in gts file to identify kind of objects
  int GUI_MENUITEM_ANIMID                     = 0x7;

  // constant used as param pos for activateAnimID in GUI_MenuItem structure in gts file to identify kind of objects
  int GUI_MENUITEM_ACTIVATE_ANIMID            = 0xb;

  // constant used as param pos for frameID in GUI_MenuItem structure in gts file to identify kind of objects
  int GUI_MENUITEM_FRAMEID                    = 0x6;

  // constant used as param pos for palette in GUI_MenuItem structure in gts file to identify kind of objects
  int GUI_MENUITEM_PALETTE                    = 0x8;

  // constant used as param pos for font in GUI_MenuItem structure in gts file to identify kind of objects
  int GUI_MENUITEM_FONT                       = 0x9;

  // constant used as param pos for fontPalette in GUI_MenuItem structure in gts file to identify kind of objects
  int GUI_MENUITEM_FONT_PALETTE               = 0xa;

  // constant used as template ID for SetAnim structure in gts file
  int TEMPLATE_SETANIM                        = 0x6e;

  // constant used as param number for SetAnim structure in gts file
  int SETANIM_EXTRA_PARAMS_COUNT              = -1;

  // constant used as param number for SetAnim structure in gts file
  int SETANIM_EXTRA_PARAMS_SIZE               = 4;

  // constant used as param pos for objID in SetAnim structure in gts file to identify kind of objects
  int SETANIM_OBJID                           = 0x2;

  // constant used as param pos for animID in SetAnim structure in gts file to identify kind of objects
  int SETANIM_ANIMID                          = 0x3;

  // constant used as template ID for PlayAnim structure in gts file
  int TEMPLATE_PLAYANIM                       = 0x96;

  // constant used as param number for PlayAnim structure in gts file
  int PLAYANIM_EXTRA_PARAMS_COUNT             = -1;

  // constant used as param number for PlayAnim structure in gts file
  int PLAYANIM_EXTRA_PARAMS_SIZE              = 4;

  // constant used as param pos for objID in PlayAnim structure in gts file to identify kind of objects
  int PLAYANIM_OBJID                          = 0x2;

  // constant used as param pos for animID in PlayAnim structure in gts file to identify kind of objects
  int PLAYANIM_ANIMID                         = 0x3;

  // constant used as template ID for ShowDialog structure in gts file
  int TEMPLATE_SHOWDIALOG                     = 0x97;

  // constant used as param number for ShowDialog structure in gts file
  int SHOWDIALOG_EXTRA_PARAMS_COUNT           = -2;

  // constant used as param number for ShowDialog structure in gts file
  int SHOWDIALOG_EXTRA_PARAMS_SIZE            = 2;

  // constant used as param pos for textID in ShowDialog structure in gts file to identify kind of objects
  int SHOWDIALOG_TEXTID                       = 0x2;

  // constant used as template ID for ChangeObjectEnabledState structure in gts file
  int TEMPLATE_CHANGEOBJECTENABLEDSTATE       = 0x6f;

  // constant used as param number for ChangeObjectEnabledState structure in gts file
  int CHANGEOBJECTENABLEDSTATE_EXTRA_PARAMS_COUNT     = -1;

  // constant used as param number for ChangeObjectEnabledState structure in gts file
  int CHANGEOBJECTENABLEDSTATE_EXTRA_PARAMS_SIZE      = 4;

  // constant used as param pos for objID in ChangeObjectEnabledState structure in gts file to identify kind of objects
  int CHANGEOBJECTENABLEDSTATE_OBJID          = 0x2;

  // constant used as param pos for enabled in ChangeObjectEnabledState structure in gts file to identify kind of objects
  int CHANGEOBJECTENABLEDSTATE_ENABLED        = 0x3;

  // constant used as template ID for ChangeTriggerEvent structure in gts file
  int TEMPLATE_CHANGETRIGGEREVENT             = 0x70;

  // constant used as param number for ChangeTriggerEvent structure in gts file
  int CHANGETRIGGEREVENT_EXTRA_PARAMS_COUNT     = -1;

  // constant used as param number for ChangeTriggerEvent structure in gts file
  int CHANGETRIGGEREVENT_EXTRA_PARAMS_SIZE      = 4;

  // constant used as param pos for triggerID in ChangeTriggerEvent structure in gts file to identify kind of objects
  int CHANGETRIGGEREVENT_TRIGGERID            = 0x2;

  // constant used as param pos for event in ChangeTriggerEvent structure in gts file to identify kind of objects
  int CHANGETRIGGEREVENT_EVENT                = 0x3;

  // constant used as template ID for ChangeTriggerEnabledState structure in gts file
  int TEMPLATE_CHANGETRIGGERENABLEDSTATE      = 0x71;

  // constant used as param number for ChangeTriggerEnabledState structure in gts file
  int CHANGETRIGGERENABLEDSTATE_EXTRA_PARAMS_COUNT     = -1;

  // constant used as param number for ChangeTriggerEnabledState structure in gts file
  int CHANGETRIGGERENABLEDSTATE_EXTRA_PARAMS_SIZE     = 4;

  // constant used as param pos for triggerID in ChangeTriggerEnabledState structure in gts file to identify kind of objects
  int CHANGETRIGGERENABLEDSTATE_TRIGGERID     = 0x2;

  // constant used as param pos for enabled in ChangeTriggerEnabledState structure in gts file to identify kind of objects
  int CHANGETRIGGERENABLEDSTATE_ENABLED       = 0x3;

  // constant used as template ID for ExecuteEvent structure in gts file
  int TEMPLATE_EXECUTEEVENT                   = 0x72;

  // constant used as param number for ExecuteEvent structure in gts file
  int EXECUTEEVENT_EXTRA_PARAMS_COUNT         = -2;

  // constant used as param number for ExecuteEvent structure in gts file
  int EXECUTEEVENT_EXTRA_PARAMS_SIZE          = 2;

  // constant used as param pos for event in ExecuteEvent structure in gts file to identify kind of objects
  int EXECUTEEVENT_EVENT                      = 0x2;

  // constant used as template ID for Event structure in gts file
  int TEMPLATE_EVENT                          = 0x65;

  // constant used as param number for Event structure in gts file
  int EVENT_EXTRA_PARAMS_COUNT                = -2;

  // constant used as param number for Event structure in gts file
  int EVENT_EXTRA_PARAMS_SIZE                 = 0;

  // constant used as template ID for Object structure in gts file
  int TEMPLATE_OBJECT                         = 0x33;

  // constant used as param number for Object structure in gts file
  int OBJECT_EXTRA_PARAMS_COUNT               = 2;

  // constant used as param number for Object structure in gts file
  int OBJECT_EXTRA_PARAMS_SIZE                = 4;

  // constant used as param pos for enabled in Object structure in gts file to identify kind of objects
  int OBJECT_ENABLED                          = 0x5;

  // constant used as param pos for animID in Object structure in gts file to identify kind of objects
  int OBJECT_ANIMID                           = 0x6;

  // constant used as template ID for TriggerPositional structure in gts file
  int TEMPLATE_TRIGGER_POSITIONAL             = 0x34;

  // constant used as param number for TriggerPositional structure in gts file
  int TRIGGER_POSITIONAL_EXTRA_PARAMS_COUNT     = 4;

  // constant used as param number for TriggerPositional structure in gts file
  int TRIGGER_POSITIONAL_EXTRA_PARAMS_SIZE      = 8;

  // constant used as param pos for enabled in TriggerPositional structure in gts file to identify kind of objects
  int TRIGGER_POSITIONAL_ENABLED              = 0x5;

  // constant used as param pos for width in TriggerPositional structure in gts file to identify kind of objects
  int TRIGGER_POSITIONAL_WIDTH                = 0x6;

  // constant used as param pos for height in TriggerPositional structure in gts file to identify kind of objects
  int TRIGGER_POSITIONAL_HEIGHT               = 0x7;

  // constant used as param pos for event in TriggerPositional structure in gts file to identify kind of objects
  int TRIGGER_POSITIONAL_EVENT                = 0x8;

  // constant used as template ID for TriggerTemporal structure in gts file
  int TEMPLATE_TRIGGER_TEMPORAL               = 0x35;

  // constant used as param number for TriggerTemporal structure in gts file
  int TRIGGER_TEMPORAL_EXTRA_PARAMS_COUNT     = 4;

  // constant used as param number for TriggerTemporal structure in gts file
  int TRIGGER_TEMPORAL_EXTRA_PARAMS_SIZE      = 8;

  // constant used as param pos for enabled in TriggerTemporal structure in gts file to identify kind of objects
  int TRIGGER_TEMPORAL_ENABLED                = 0x5;

  // constant used as param pos for time in TriggerTemporal structure in gts file to identify kind of objects
  int TRIGGER_TEMPORAL_TIME                   = 0x6;

  // constant used as param pos for event in TriggerTemporal structure in gts file to identify kind of objects
  int TRIGGER_TEMPORAL_EVENT                  = 0x7;

  // constant used as param pos for showCdown in TriggerTemporal structure in gts file to identify kind of objects
  int TRIGGER_TEMPORAL_SHOWCDOWN              = 0x8;

  // Constants used for data values
  int DATA_TYPE_TEXTS_SCRIPTING_WIN           = 0x0;

  // Constants used for data values
  int DATA_TYPE_TEXTS_SCRIPTING_LOSE          = 0x1;

  // Constants used for data values
  int DATA_TYPE_BOOLEAN_FALSE                 = 0x0;

  // Constants used for data values
  int DATA_TYPE_BOOLEAN_TRUE                  = 0x1;

  // Constants used for data values
  int DATA_TYPE_ENABLE_OFF                    = 0x0;

  // Constants used for data values
  int DATA_TYPE_ENABLE_ON                     = 0x1;

  // Constants used for data values
  int DATA_TYPE_DRAW_DIRECTION_TOP            = 0x0;

  // Constants used for data values
  int DATA_TYPE_DRAW_DIRECTION_DOWN           = 0x1;

  // Constants used for data values
  int DATA_TYPE_DRAW_DIRECTION_LEFT           = 0x2;

  // Constants used for data values
  int DATA_TYPE_DRAW_DIRECTION_RIGHT          = 0x3;

  // Constants used for data values
  int DATA_TYPE_SPRITES_SPLASH                = 0x0;

  // Constants used for data values
  int DATA_TYPE_SPRITES_MENU_BUTTONS          = 0x1;

  // Constants used for data values
  int DATA_TYPE_FONT_FONT_SMALL               = 0x0;

  // Constants used for data values
  int DATA_TYPE_FONT_FONT_BIG                 = 0x1;

  // Constants used for data values
  int DATA_TYPE_H_ALIGN_OPTIONS_LEFT          = 0x0;

  // Constants used for data values
  int DATA_TYPE_H_ALIGN_OPTIONS_CENTER        = 0x1;

  // Constants used for data values
  int DATA_TYPE_H_ALIGN_OPTIONS_RIGHT         = 0x2;

  // Constants used for data values
  int DATA_TYPE_V_ALIGN_OPTIONS_TOP           = 0x0;

  // Constants used for data values
  int DATA_TYPE_V_ALIGN_OPTIONS_CENTER        = 0x1;

  // Constants used for data values
  int DATA_TYPE_V_ALIGN_OPTIONS_BOTTOM        = 0x2;
}
