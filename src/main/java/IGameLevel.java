/**
 * IGameLevel holds values that defines GameLevel structures.
 */
interface IGameLevel
{

	// INTERFACE GENERIC ACTION STRUCTS

	/**
	 * k_actionsData_actionID.
	 */
	int k_actionsData_actionId	= 0;
	/**
	 * k_actionsData_numParams.
	 */
	int k_actionsData_numParams	= k_actionsData_actionId + 1;

	/**
	 * k_actionsData_param0.
	 */
	int k_actionsData_param0		= k_actionsData_numParams + 1;

	/**
	 *  Is is used by infrastructure (do no use it).
	 */
	int k_paramExtra_fishalone_fishIdWorld	= 13;

	//     'common' struct

	/**
	 * k_numParams_common
	 */
	int k_nParams_common	= 3;

	/**
	 * k_param_common_layerId
	 */
	int k_param_common_layerId	= 0;
	/**
	 * k_param_common_posX
	 */
	int k_param_common_posX		= 1;
	/**
	 * k_param_common_posY
	 */
	int k_param_common_posY		= 2;
	/**
	 * k_templateId_mc
	 */
	int k_templateId_mc	= 55;

	//     'mc' struct

	/**
	 * k_templateId_skygradientrect
	 */
	int k_templateId_skygradientrect = 56;

	//     'wap' struct

	/**
	 * k_templateId_wap
	 */
	int k_templateId_wap	= 57;
	/**
	 * k_param_wap_mcoffX
	 */
	int k_param_wap_mcoffX		= k_nParams_common + 0;
	/**
	 * k_param_wap_mcoffY
	 */
	int k_param_wap_mcoffY		= k_param_wap_mcoffX + 1;
	/**
	 * k_param_wap_leveltype
	 */
	int k_param_wap_leveltype		= k_param_wap_mcoffY + 1;
	/**
	 * k_param_wap_totalweight
	 */
	int k_param_wap_totalweight				= k_param_wap_leveltype + 1;
	/**
	 * k_param_wap_totalfishNumb
	 */
	int k_param_wap_totalfishNumb				= k_param_wap_totalweight + 1;
	/**
	 * k_param_wap_fishtype1
	 */
	int k_param_wap_fishtype1				= k_param_wap_totalfishNumb + 1;
	/**
	 * k_param_wap_number1
	 */
	int k_param_wap_number1				= k_param_wap_fishtype1 + 1;
	/**
	 * k_param_wap_fishtype2
	 */
	int k_param_wap_fishtype2				= k_param_wap_number1 + 1;
	/**
	 * k_param_wap_number2
	 */
	int k_param_wap_number2				= k_param_wap_fishtype2 + 1;
	/**
	 * k_param_wap_failstype
	 */
	int k_param_wap_failstype				= k_param_wap_number2 + 1;
	/**
	 * k_param_wap_failsfish
	 */
	int k_param_wap_failsfish				= k_param_wap_failstype + 1;
	/**
	 * k_param_wap_failnumber
	 */
	int k_param_wap_failnumber		= k_param_wap_failsfish+ 1;

	//     'spawn' struct

	/**
	 * k_templateId_spawn_rect
	 */
	int k_templateId_spawn_rect				= 54;


	/**
	 * k_param_spawn_type
	 */
	int k_param_spawn_type					= k_nParams_common + 0;
	/**
	 * k_param_spawn_width
	 */
	int k_param_spawn_width					= k_param_spawn_type  + 1;
	/**
	 * k_param_spawn_height
	 */
	int k_param_spawn_height		= k_param_spawn_width  + 1;
	/**
	 * k_param_spawn_amount
	 */
	int k_param_spawn_amount		= k_param_spawn_height  + 1;
	/**
	 * k_param_spawn_state
	 */
	int k_param_spawn_state		= 7;

	//     'fishalone' struct

	/**
	 * k_templateId_fishalone
	 */
	int k_templateId_fishalone			= 60;

	/**
	 * k_param_fishalone_enabled
	 */
	int k_param_fishalone_enabled		= k_nParams_common + 0;
	/**
	 * k_param_fishalone_type
	 */
	int k_param_fishalone_type	= k_param_fishalone_enabled + 1;
	/**
	 * k_param_fishalone_state
	 */
	int k_param_fishalone_state	= k_param_fishalone_type  + 1;
	/**
	 * k_param_fishalone_speed
	 */
	int k_param_fishalone_speed	= k_param_fishalone_state  + 1;
	/**
	 * k_param_fishalone_direction
	 */
	int k_param_fishalone_direction		= k_param_fishalone_speed  + 1;
	/**
	 * k_param_fishalone_isCruise
	 */
	int k_param_fishalone_isCruise	= k_param_fishalone_direction  + 1;
	/**
	 * k_param_fishalone_cruiseX0
	 */
	int k_param_fishalone_cruiseX0	= k_param_fishalone_isCruise  + 1;
	/**
	 * k_param_fishalone_cruiseX1
	 */
	int k_param_fishalone_cruiseX1	= k_param_fishalone_cruiseX0  + 1;
	/**
	 * k_param_fishalone_cruiseLoop
	 */
	int k_param_fishalone_cruiseLoop		= k_param_fishalone_cruiseX1  + 1;
	/**
	 * k_param_fishalone_respawnTime
	 */
	int k_param_fishalone_respawnTime	= k_param_fishalone_cruiseLoop  + 1;

	//     'animobj' struct

	/**
	 * k_templateId_animobj
	 */
	int k_templateId_animobj				= 58;

	/**
	 * k_param_animobj_SpriteId
	 */
	int k_param_animobj_SpriteId			= k_nParams_common + 0;
	/**
	 * k_param_animobj_FrameId
	 */
	int k_param_animobj_FrameId	= k_param_animobj_SpriteId  + 1;
	/**
	 * k_param_animobj_AnimId
	 */
	int k_param_animobj_AnimId	= k_param_animobj_FrameId  + 1;
	/**
	 * k_param_animobj_Palette
	 */
	int k_param_animobj_Palette	= k_param_animobj_AnimId  + 1;
	/**
	 * k_param_animobj_Flags
	 */
	int k_param_animobj_Flags	= k_param_animobj_Palette  + 1;
	/**
	 * k_param_animobj_Visible
	 */
	int k_param_animobj_Visible	= k_param_animobj_Flags  + 1;
	/**
	 * k_param_animobj_ZOrder
	 */
	int k_param_animobj_ZOrder	= k_param_animobj_Visible  + 1;

	/**
	 * k_param_pfxobj_FrameId
	 */
	int k_param_pfxobj_FrameId	= k_nParams_common + 0;
	/**
	 * k_param_pfxobj_AnimId
	 */
	int k_param_pfxobj_AnimId	= k_param_pfxobj_FrameId  + 1;
	/**
	 * k_param_pfxobj_Palette
	 */
	int k_param_pfxobj_Palette	= k_param_pfxobj_AnimId  + 1;
	/**
	 * k_param_pfxobj_Flags
	 */
	int k_param_pfxobj_Flags	= k_param_pfxobj_Palette  + 1;
	/**
	 * k_param_pfxobj_Visible
	 */
	int k_param_pfxobj_Visible		= k_param_pfxobj_Flags  + 1;
	/**
	 * k_param_pfxobj_ZOrder
	 */
	int k_param_pfxobj_ZOrder		= k_param_pfxobj_Visible  + 1;

	/**
	 * k_templateId_wave
	 */
	int k_templateId_wave				= 61;

	/**
	 * k_templateId_animobj_far
	 */
	int k_templateId_animobj_far	= 63;

	/**
	 * For land scape
	 */
	int k_templateId_animobj_land	= 64;

	/**
	 * k_templateId_animobj_bottom
	 */
	int k_templateId_animobj_bottom		= 65;

	/**
	 * k_templateId_light
	 */
	int k_templateId_light				= 62;

	/**
	 * k_templateId_object
	 */
	int k_templateId_object				= 51;

	/**
	 * k_param_object_enabled
	 */
	int k_param_object_enabled	= k_nParams_common + 0;
	/**
	 * k_param_object_animId
	 */
	int k_param_object_animId	= k_param_object_enabled + 1;

	/**
	 * k_templateId_trigger_positional
	 */
	 int k_templateId_trigger_positional	= 52;

	/**
	 * k_param_triggerPositional_enabled
	 */
	int k_param_triggerPositional_enabled		= k_nParams_common + 0;
	/**
	 * k_param_triggerPositional_width
	 */
	int k_param_triggerPositional_width		= k_param_triggerPositional_enabled  + 1;
	/**
	 * k_param_triggerPositional_height
	 */
	int k_param_triggerPositional_height	= k_param_triggerPositional_width  + 1;
	/**
	 * k_param_triggerPositional_eventId
	 */
	int k_param_triggerPositional_eventId		= k_param_triggerPositional_height  + 1;
	/**
	 * k_param_triggerPositional_showCDown (shares its index with eventId)
	 */
	int k_param_triggerPositional_showCDown = k_param_triggerPositional_height + 1;

	/**
	 * Resolves to 7 (enabled 3, width 4, height 5, eventId and showCDown both 6), which is the
	 * same number as k_paramExtra_triggerPositional_state.
	 */
	int k_param_triggerPositional_isMainTimer = k_param_triggerPositional_showCDown + 1;
	/**
	 * k_numExtraParams_triggerPositional
	 */
	int k_numExtraParams_triggerPositional		= 1;


	/**
	 * k_paramExtra_triggerPositional_state
	 */
	int k_paramExtra_triggerPositional_state = 7;


	/**
	 * k_value_posTriggerState_In
	 */
	int k_value_posTriggerState_In= 0;
	/**
	 * k_value_posTriggerState_Out
	 */
	int k_value_posTriggerState_Out = 1;


	/**
	 * k_templateId_trigger_temporal
	 */
	int k_templateId_trigger_temporal					= 53;

	/**
	 * k_param_triggerTemporal_enabled
	 */
	int k_param_triggerTemporal_enabled					= k_nParams_common + 0;
	/**
	 * k_param_triggerTemporal_time
	 */
	int k_param_triggerTemporal_time					= k_param_triggerTemporal_enabled  + 1;
	/**
	 * k_param_triggerTemporal_eventId
	 */
	int k_param_triggerTemporal_eventId					= k_param_triggerTemporal_time  + 1;
	/**
	 * k_numExtraParams_triggerTemporal
	 */
	int k_numExtraParams_triggerTemporal				= 1;
	/**
	 * k_paramExtra_triggerTemporal_restTime
	 */
	int k_paramExtra_triggerTemporal_restTime 			= 8;




	/**
	 * k_templateId_trigger_mobile
	 */
	int k_templateId_trigger_mobile					= 59;

	/**
	 * k_param_triggerMobile_enabled
	 */
	int k_param_triggerMobile_enabled					= k_nParams_common + 0;
	/**
	 * k_param_triggerMobile_width
	 */
	int k_param_triggerMobile_width					= k_param_triggerMobile_enabled  + 1;
	/**
	 * k_param_triggerMobile_height
	 */
	int k_param_triggerMobile_height					= k_param_triggerMobile_width  + 1;
	/**
	 * k_param_triggerMobile_eventId
	 */
	int k_param_triggerMobile_eventId					= k_param_triggerMobile_height  + 1;
	/**
	 * k_param_triggerMobile_LinkedObjectID
	 */
	int k_param_triggerMobile_LinkedObjectID					= k_param_triggerMobile_eventId  + 1;
	/**
	 * k_numExtraParams_triggerMobile
	 */
	int k_numExtraParams_triggerMobile				= 1;
	/**
	 * k_paramExtra_triggerMobile_state
	 */
	int k_paramExtra_triggerMobile_state = k_param_triggerMobile_LinkedObjectID  + 1;


	/**
	 * k_first_multiple_action
	 */
	int k_first_multiple_action		= 150;

	/**
	 * k_action_multiple_playAnim
	 */
	int k_action_multiple_playAnim	= k_first_multiple_action  + 0;
	/**
	 * k_action_multiple_showDialog
	 */
	int k_action_multiple_showDialog = k_first_multiple_action  + 1;
	//  TRIGGER + ACTION

	// TRIGGER_SINGLE

	/**
	 * k_action_single_setAnim
	 */
	int k_action_single_setAnim				= 110;

	/**
	 * k_param_setAnim_ObjId
	 */
	int k_param_setAnim_ObjId			= 0;
	/**
	 * k_param_setAnim_AnimId
	 */
	int k_param_setAnim_AnimId	= 1;

	/**
	 * k_action_single_changeObjEnabledState
	 */
	int k_action_single_changeObjEnabledState	= 111;

	/**
	 * k_param_changeObjEnabledState_objId
	 */
	int k_param_changeObjEnabledState_objId		= 0;
	/**
	 * k_param_changeObjEnabledState_enabled
	 */
	int k_param_changeObjEnabledState_enabled	= k_param_changeObjEnabledState_objId + 1;
	/**
	 * k_action_single_changeTriggerEvent
	 */
 	int k_action_single_changeTriggerEvent	= 112;

	/**
	 * k_param_changeTriggerEvent_triggerId
	 */
	int k_param_changeTriggerEvent_triggerId	= 0;
	/**
	 * k_param_changeTriggerEvent_event
	 */
	int k_param_changeTriggerEvent_event	= k_param_changeTriggerEvent_triggerId + 1;

	/**
	 * k_action_single_changeTriggerEnabledState
	 */
	int k_action_single_changeTriggerEnabledState	= 113;

	/**
	 * k_param_changeTriggerEnabledState_triggerId
	 */
	int k_param_changeTriggerEnabledState_triggerId		= 0;
	/**
	 * k_param_changeTriggerEnabledState_enabled
	 */
	int k_param_changeTriggerEnabledState_enabled = k_param_changeTriggerEnabledState_triggerId + 1;

	/**
	 * k_action_single_executeEvent
	 */
	int k_action_single_executeEvent			= 114;

	/**
	 * k_param_executeEvent_event
	 */
	int k_param_executeEvent_event				= 0;

	/**
	 * k_action_single_changeFishSchoolState
	 */
	int k_action_single_changeFishSchoolState	= 115;

	/**
	 * k_param_changeFishSchoolStete_SchoolId
	 */
	int k_param_changeFishSchoolStete_SchoolId	= 0;
	/**
	 * k_param_changeFishSchoolStete_State
	 */
	int k_param_changeFishSchoolStete_State		= k_param_changeFishSchoolStete_SchoolId + 1;

	/**
	 * k_action_single_changeFishAloneState
	 */
	int k_action_single_changeFishAloneState = 116;
	/**
	 * k_param_changeFishAloneStete_SchoolId
	 */
	int k_param_changeFishAloneStete_SchoolId	= 0;
	/**
	 * k_param_changeFishAloneStete_State
	 */
	int k_param_changeFishAloneStete_State		= k_param_changeFishAloneStete_SchoolId + 1;



	/**
	 * k_param_playAnim_objId
	 */
	int k_param_playAnim_objId = 0;
	/**
	 * k_param_playAnim_animId
	 */
	int k_param_playAnim_animId = 1;

	/**
	 * k_param_showDialog_textId
	 */
	int k_param_showDialog_textId = 0;


	/**
	 * k_gameLevel_state_play
	 */
	int k_gameLevel_state_play					= 0;
	/**
	 * k_gameLevel_state_executeScripts
	 */
	int k_gameLevel_state_executeScripts	= k_gameLevel_state_play + 1;

	/**
	 * k_value_enabled_false
	 */
	int k_value_enabled_false	= 0;
	/**
	 * k_value_enabled_true
	 */
	int k_value_enabled_true	= k_value_enabled_false + 1;

	/**
	 * k_value_boolean_false
	 */
	int k_value_boolean_false	= 0;
	/**
	 * k_value_boolean_true
	 */
	int k_value_boolean_true	= k_value_boolean_false + 1;

	/**
	 * k_templateId_event
	 */
	int k_templateId_event		= 101;

	//file gui_dialogs_data.bin structure

	/**
	 * k_GUI_splash
	 */
	int k_GUI_splash				= 0;
	/**
	 * k_GUI_splash_BG
	 */
	int k_GUI_splash_BG				= 0;
	/**
	 * k_GUI_splash_press5
	 */
	int k_GUI_splash_press5			= 1;

	/**
	 * k_GUI_menu_backing
	 */
	int k_GUI_menu_backing			= 1;

	/**
	 * k_GUI_menu_generic
	 */
	int k_GUI_menu_generic			= 2;
	/**
	 * k_GUI_generic_menu_screen_bg
	 */
	int k_GUI_generic_menu_screen_bg= 0;
	/**
	 * k_GUI_generic_menu_title
	 */
	int k_GUI_generic_menu_title	= 1;
	/**
	 * k_GUI_generic_menu_menu
	 */
	int k_GUI_generic_menu_menu		= 0;
	/**
	 * k_GUI_generic_items
	 */
	int k_GUI_generic_items			= 3;
	/**
	 * Per-state item slots numbered from 0. They are in the same order as the onOff item constants
	 * further down, which run from 1 to 4 because index 0 there is taken by k_GUI_menu_onOff_menu.
	 */
	int k_GUI_generic_item_default			= 0;
	int k_GUI_generic_item_highlighted		= 1;
	int k_GUI_generic_item_disabled			= 2;
	int k_GUI_generic_item_IGP				= 3;
	/**
	 * Counts the four states 0..3, so it serves as an array length or loop bound; a new state goes
	 * before it and raises it.
	 */
	int k_GUI_generic_item_num				= 4;


	/**
	 * Fills id 4 in the top-level k_GUI_ sequence (splash 0, backing 1, generic 2, generic_items
	 * 3, ui_items 5, level 6 up to score 12). Sub-indices such as k_GUI_splash_BG reuse small
	 * numbers within their own dialog.
	 */
	int k_GUI_menu_levelbt							= 4;


	/**
	 * k_GUI_menu_onOff_menu
	 */
	int k_GUI_menu_onOff_menu						= 0;
	/**
	 * k_GUI_menu_onOff_itemDefault
	 */
	int k_GUI_menu_onOff_itemDefault				= 1;
	/**
	 * k_GUI_menu_onOff_itemHighlighted
	 */
	int k_GUI_menu_onOff_itemHighlighted			= 2;
	/**
	 * k_GUI_menu_onOff_itemDisabled
	 */
	int k_GUI_menu_onOff_itemDisabled				= 3;
	/**
	 * k_GUI_menu_onOff_itemIGP
	 */
	int k_GUI_menu_onOff_itemIGP					= 4;

	/**
	 * k_GUI_menu_level
	 */
	int k_GUI_menu_level							= 6;

	/**
	 * k_GUI_menu_levelbg
	 */
	int k_GUI_menu_levelbg							= 7;

	/**
	 * k_GUI_menu_igmon
	 */
	int k_GUI_menu_igmon							= 8;
	/**
	 * k_GUI_menu_igmoff
	 */
	int k_GUI_menu_igmoff							= 9;

	/**
	 * k_GUI_menu_igm
	 */
	int k_GUI_menu_igm								= 10;
	/**
	 * k_GUI_menu_igm_BG
	 */
	int k_GUI_menu_igm_BG							= 0;
	/**
	 * k_GUI_menu_igm_ICON
	 */
	int k_GUI_menu_igm_ICON							= 1;

	/**
	 * k_GUI_menu_igm_items
	 */
	int k_GUI_menu_igm_items						= 11;

	/**
	 * k_GUI_menu_score
	 */
	int k_GUI_menu_score							= 12;


	/**
	 * k_GUI_ui_items
	 */
	int k_GUI_ui_items								= 5;
	/**
	 * k_GUI_ui_item_start
	 */
	int k_GUI_ui_item_start							= 0;
	/**
	 * k_GUI_ui_item_help
	 */
	int k_GUI_ui_item_help							= 1;
	/**
	 * k_GUI_ui_item_about
	 */
	int k_GUI_ui_item_about							= 2;
	/**
	 * k_GUI_ui_item_Achieve
	 */
	int k_GUI_ui_item_Achieve						= 3;
	/**
	 * k_GUI_ui_item_num
	 */
	int k_GUI_ui_item_num							= 4;

}
