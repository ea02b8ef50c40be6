/*
 * Holds 180 named int constants, compile-time constants like those in AnimatorIds, declared in
 * strictly ascending value order from 0x7f080029 to 0x7f080393, so no two share a value. Every
 * value here has 0x7f08 in its top 16 bits, while every AnimatorIds value has 0x7f02, so an int
 * from one class never equals one from the other. Unlike AnimatorIds, the values fall into 17
 * unbroken runs separated by gaps. An ID therefore has to be taken by name and cannot be computed
 * from a neighbour.
 */
package app.resources2;

/**
 * A bounds test from abc_ab_share_pack_mtrl_alpha to tooltip_frame_light accepts 875 ints, yet
 * only 180 are declared below. Whether an int belongs to this class cannot be decided by range
 * alone.
 */
public final class DrawableIds {

	/**
	 * Starts the longest unbroken run, 79 constants through abc_vector_test. Within it each value
	 * is the one above plus 1, so the 79th is 0x7f080029 + 78 = 0x7f080077.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080029;

	public static final int abc_action_bar_item_background_material = 0x7f08002a;

	public static final int abc_btn_borderless_material = 0x7f08002b;

	public static final int abc_btn_check_material = 0x7f08002c;

	public static final int abc_btn_check_material_anim = 0x7f08002d;

	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08002e;

	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08002f;

	public static final int abc_btn_colored_material = 0x7f080030;

	public static final int abc_btn_default_mtrl_shape = 0x7f080031;

	public static final int abc_btn_radio_material = 0x7f080032;

	public static final int abc_btn_radio_material_anim = 0x7f080033;

	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080034;

	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080035;

	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080036;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080037;

	public static final int abc_cab_background_internal_bg = 0x7f080038;

	public static final int abc_cab_background_top_material = 0x7f080039;

	public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003a;

	public static final int abc_control_background_material = 0x7f08003b;

	public static final int abc_dialog_material_background = 0x7f08003c;

	public static final int abc_edit_text_material = 0x7f08003d;

	public static final int abc_ic_ab_back_material = 0x7f08003e;

	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08003f;

	public static final int abc_ic_clear_material = 0x7f080040;

	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080041;

	public static final int abc_ic_go_search_api_material = 0x7f080042;

	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080043;

	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080044;

	public static final int abc_ic_menu_overflow_material = 0x7f080045;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080046;

	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080047;

	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080048;

	public static final int abc_ic_search_api_material = 0x7f080049;

	public static final int abc_ic_voice_search_api_material = 0x7f08004a;

	public static final int abc_item_background_holo_dark = 0x7f08004b;

	public static final int abc_item_background_holo_light = 0x7f08004c;

	public static final int abc_list_divider_material = 0x7f08004d;

	public static final int abc_list_divider_mtrl_alpha = 0x7f08004e;

	/**
	 * Worked check inside the first run: this entry sits 38 places after the first, and 0x29 + 38
	 * = 0x4f gives its low byte.
	 */
	public static final int abc_list_focused_holo = 0x7f08004f;

	public static final int abc_list_longpressed_holo = 0x7f080050;

	public static final int abc_list_pressed_holo_dark = 0x7f080051;

	public static final int abc_list_pressed_holo_light = 0x7f080052;

	public static final int abc_list_selector_background_transition_holo_dark = 0x7f080053;

	public static final int abc_list_selector_background_transition_holo_light = 0x7f080054;

	public static final int abc_list_selector_disabled_holo_dark = 0x7f080055;

	public static final int abc_list_selector_disabled_holo_light = 0x7f080056;

	public static final int abc_list_selector_holo_dark = 0x7f080057;

	public static final int abc_list_selector_holo_light = 0x7f080058;

	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080059;

	public static final int abc_popup_background_mtrl_mult = 0x7f08005a;

	public static final int abc_ratingbar_indicator_material = 0x7f08005b;

	public static final int abc_ratingbar_material = 0x7f08005c;

	public static final int abc_ratingbar_small_material = 0x7f08005d;

	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08005e;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005f;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080060;

	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080061;

	public static final int abc_scrubber_track_mtrl_alpha = 0x7f080062;

	public static final int abc_seekbar_thumb_material = 0x7f080063;

	public static final int abc_seekbar_tick_mark_material = 0x7f080064;

	public static final int abc_seekbar_track_material = 0x7f080065;

	public static final int abc_spinner_mtrl_am_alpha = 0x7f080066;

	public static final int abc_spinner_textfield_background_material = 0x7f080067;

	public static final int abc_star_black_48dp = 0x7f080068;

	public static final int abc_star_half_black_48dp = 0x7f080069;

	public static final int abc_switch_thumb_material = 0x7f08006a;

	public static final int abc_switch_track_mtrl_alpha = 0x7f08006b;

	public static final int abc_tab_indicator_material = 0x7f08006c;

	public static final int abc_tab_indicator_mtrl_alpha = 0x7f08006d;

	public static final int abc_text_cursor_material = 0x7f08006e;

	public static final int abc_text_select_handle_left_mtrl = 0x7f08006f;

	public static final int abc_text_select_handle_middle_mtrl = 0x7f080070;

	public static final int abc_text_select_handle_right_mtrl = 0x7f080071;

	public static final int abc_textfield_activated_mtrl_alpha = 0x7f080072;

	public static final int abc_textfield_default_mtrl_alpha = 0x7f080073;

	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080074;

	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080075;

	public static final int abc_textfield_search_material = 0x7f080076;

	public static final int abc_vector_test = 0x7f080077;

	/**
	 * First gap: the long run ends at 0x7f080077, and this run of 2 begins 31 higher, so 30 values
	 * between belong to no name in this class.
	 */
	public static final int avd_hide_password = 0x7f080096;

	public static final int avd_show_password = 0x7f080097;

	/**
	 * A run of 8 opens 9 above avd_show_password. Its members alternate a state constant and a
	 * matching _animation constant, each pair on adjacent values.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f0800a0;

	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800a1;

	public static final int btn_checkbox_unchecked_mtrl = 0x7f0800a2;

	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800a3;

	public static final int btn_radio_off_mtrl = 0x7f0800a4;

	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800a5;

	public static final int btn_radio_on_mtrl = 0x7f0800a6;

	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800a7;

	/**
	 * A jump of 136 above btn_radio_on_to_off_mtrl_animation starts a run of 5 that ends at
	 * design_snackbar_background.
	 */
	public static final int design_fab_background = 0x7f08012f;

	public static final int design_ic_visibility = 0x7f080130;

	public static final int design_ic_visibility_off = 0x7f080131;

	public static final int design_password_eye = 0x7f080132;

	public static final int design_snackbar_background = 0x7f080133;

	/**
	 * Single value, 57 above the run of 5. The next three constants come after a gap of 15, then
	 * directly adjacent, then after a gap of 23.
	 */
	public static final int ic_arrow_back_black_24 = 0x7f08016c;

	public static final int ic_clear_black_24 = 0x7f08017b;

	public static final int ic_clock_black_24dp = 0x7f08017c;

	public static final int ic_keyboard_black_24dp = 0x7f080193;

	/**
	 * A run of 3 opens 62 above ic_keyboard_black_24dp. The ic_mtrl_ run below resumes 5 higher
	 * than its last member.
	 */
	public static final int ic_m3_chip_check = 0x7f0801d1;

	public static final int ic_m3_chip_checked_circle = 0x7f0801d2;

	public static final int ic_m3_chip_close = 0x7f0801d3;

	/**
	 * A run of 4, followed by a lone ic_search_black_24 placed 8 higher.
	 */
	public static final int ic_mtrl_checked_circle = 0x7f0801d8;

	public static final int ic_mtrl_chip_checked_black = 0x7f0801d9;

	public static final int ic_mtrl_chip_checked_circle = 0x7f0801da;

	public static final int ic_mtrl_chip_close_circle = 0x7f0801db;

	public static final int ic_search_black_24 = 0x7f0801e3;

	/**
	 * A run of 11 through m3_tabs_transparent_background, starting 33 above ic_search_black_24.
	 */
	public static final int m3_appbar_background = 0x7f080204;

	public static final int m3_avd_hide_password = 0x7f080205;

	public static final int m3_avd_show_password = 0x7f080206;

	public static final int m3_password_eye = 0x7f080207;

	public static final int m3_popupmenu_background_overlay = 0x7f080208;

	public static final int m3_radiobutton_ripple = 0x7f080209;

	public static final int m3_selection_control_ripple = 0x7f08020a;

	public static final int m3_tabs_background = 0x7f08020b;

	public static final int m3_tabs_line_indicator = 0x7f08020c;

	public static final int m3_tabs_rounded_line_indicator = 0x7f08020d;

	public static final int m3_tabs_transparent_background = 0x7f08020e;

	/**
	 * A run of 10 starting 4 above the m3_ run, ending at material_ic_menu_arrow_up_black_24dp,
	 * whose value is 0x7f080212 + 9.
	 */
	public static final int material_cursor_drawable = 0x7f080212;

	public static final int material_ic_calendar_black_24dp = 0x7f080213;

	public static final int material_ic_clear_black_24dp = 0x7f080214;

	public static final int material_ic_edit_black_24dp = 0x7f080215;

	public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080216;

	public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080217;

	public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080218;

	public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080219;

	public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08021a;

	public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08021b;

	/**
	 * Second-longest run: 37 consecutive values through mtrl_tabs_default_indicator, 6 above the
	 * material_ run. Its last value is 0x7f080221 + 36 = 0x7f080245.
	 */
	public static final int mtrl_bottomsheet_drag_handle = 0x7f080221;

	public static final int mtrl_checkbox_button = 0x7f080222;

	public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080223;

	public static final int mtrl_checkbox_button_icon = 0x7f080224;

	public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080225;

	public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080226;

	public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080227;

	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080228;

	public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080229;

	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f08022a;

	public static final int mtrl_checkbox_button_unchecked_checked = 0x7f08022b;

	public static final int mtrl_dialog_background = 0x7f08022c;

	public static final int mtrl_dropdown_arrow = 0x7f08022d;

	public static final int mtrl_ic_arrow_drop_down = 0x7f08022e;

	public static final int mtrl_ic_arrow_drop_up = 0x7f08022f;

	public static final int mtrl_ic_cancel = 0x7f080230;

	public static final int mtrl_ic_check_mark = 0x7f080231;

	public static final int mtrl_ic_checkbox_checked = 0x7f080232;

	public static final int mtrl_ic_checkbox_unchecked = 0x7f080233;

	public static final int mtrl_ic_error = 0x7f080234;

	public static final int mtrl_ic_indeterminate = 0x7f080235;

	public static final int mtrl_navigation_bar_item_background = 0x7f080236;

	public static final int mtrl_popupmenu_background = 0x7f080237;

	public static final int mtrl_popupmenu_background_overlay = 0x7f080238;

	/**
	 * Ten mtrl_switch_thumb constants follow without a break, at positions 24 through 33 of this
	 * run, so 0x7f080221 + 24 = 0x7f080239 opens them.
	 */
	public static final int mtrl_switch_thumb = 0x7f080239;

	public static final int mtrl_switch_thumb_checked = 0x7f08023a;

	public static final int mtrl_switch_thumb_checked_pressed = 0x7f08023b;

	public static final int mtrl_switch_thumb_checked_unchecked = 0x7f08023c;

	public static final int mtrl_switch_thumb_pressed = 0x7f08023d;

	public static final int mtrl_switch_thumb_pressed_checked = 0x7f08023e;

	public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f08023f;

	public static final int mtrl_switch_thumb_unchecked = 0x7f080240;

	public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080241;

	public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080242;

	public static final int mtrl_switch_track = 0x7f080243;

	public static final int mtrl_switch_track_decoration = 0x7f080244;

	public static final int mtrl_tabs_default_indicator = 0x7f080245;

	/**
	 * Lone value, 4 above mtrl_tabs_default_indicator. The notification run below begins 6 higher.
	 */
	public static final int navigation_empty_icon = 0x7f080249;

	/**
	 * A run of 12 ending at notify_panel_notification_icon_bg, 0x7f08024f + 11 = 0x7f08025a.
	 */
	public static final int notification_action_background = 0x7f08024f;

	public static final int notification_bg = 0x7f080250;

	public static final int notification_bg_low = 0x7f080251;

	public static final int notification_bg_low_normal = 0x7f080252;

	public static final int notification_bg_low_pressed = 0x7f080253;

	public static final int notification_bg_normal = 0x7f080254;

	public static final int notification_bg_normal_pressed = 0x7f080255;

	public static final int notification_icon_background = 0x7f080256;

	public static final int notification_template_icon_bg = 0x7f080257;

	public static final int notification_template_icon_low_bg = 0x7f080258;

	public static final int notification_tile_bg = 0x7f080259;

	public static final int notify_panel_notification_icon_bg = 0x7f08025a;

	/**
	 * Widest gap in the class: 304 above the notification run, leaving 303 values between that no
	 * name here holds.
	 */
	public static final int test_level_drawable = 0x7f08038a;

	/**
	 * The final run of 2 opens 8 above test_level_drawable. tooltip_frame_light carries the
	 * highest value, so a constant added after it keeps the ascending order only if its value is
	 * larger.
	 */
	public static final int tooltip_frame_dark = 0x7f080392;

	public static final int tooltip_frame_light = 0x7f080393;
}
