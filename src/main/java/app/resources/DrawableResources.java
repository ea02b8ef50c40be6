/*
 * Maps several hundred names to fixed int values, grouped by name prefix, for other code to read
 * through the class name. Most fields take their value in the declaration, which makes them
 * compile-time constants that Java copies into every class that reads them. A smaller set is
 * declared as blank finals and only gets a value in the static block at the end, so those are read
 * from this class at run time, and the first such read triggers class initialization. Values from
 * both sets interleave into one rising sequence down the listing, so the static block fills slots
 * that sit between neighboring declared constants.
 */
package app.resources;

/**
 * Final, with only static fields and no methods, so it works as a namespace: nothing here holds
 * per-instance state and no subclass can add to it. Renaming a field breaks every reader at
 * compile time. Changing an initialized field's value only reaches readers once they are
 * recompiled, because Java inlines constant values into the reading class. Changing a value
 * assigned in the static block takes effect without that, since those are fetched from here.
 */
public final class DrawableResources {
	  /**
	   * Lowest value in the table, 2131230761. The abc_ run that starts here steps by exactly one
	   * per line through abc_vector_test at 2131230839, which is 2131230839 minus 2131230761 plus
	   * one, or 79 values on 79 consecutive lines with no gaps.
	   */
	  public static final int abc_ab_share_pack_mtrl_alpha=2131230761;
	  public static final int abc_action_bar_item_background_material=2131230762;
	  public static final int abc_btn_borderless_material=2131230763;
	  public static final int abc_btn_check_material=2131230764;
	  public static final int abc_btn_check_material_anim=2131230765;
	  /**
	   * The numeric suffixes here and on the 00001 and 00012 names below belong to the names only
	   * and play no part in the values, which still step by one, 2131230766 then 2131230767. Code
	   * that builds these names from numbers would have to match the zero padding exactly.
	   */
	  public static final int abc_btn_check_to_on_mtrl_000=2131230766;
	  public static final int abc_btn_check_to_on_mtrl_015=2131230767;
	  public static final int abc_btn_colored_material=2131230768;
	  public static final int abc_btn_default_mtrl_shape=2131230769;
	  public static final int abc_btn_radio_material=2131230770;
	  public static final int abc_btn_radio_material_anim=2131230771;
	  public static final int abc_btn_radio_to_on_mtrl_000=2131230772;
	  public static final int abc_btn_radio_to_on_mtrl_015=2131230773;
	  /**
	   * The switch pair keeps the same pattern as the check and radio pairs above: two adjacent
	   * values, 2131230774 and 2131230775, with only the suffix telling them apart.
	   */
	  public static final int abc_btn_switch_to_on_mtrl_00001=2131230774;
	  public static final int abc_btn_switch_to_on_mtrl_00012=2131230775;
	  public static final int abc_cab_background_internal_bg=2131230776;
	  public static final int abc_cab_background_top_material=2131230777;
	  public static final int abc_cab_background_top_mtrl_alpha=2131230778;
	  public static final int abc_control_background_material=2131230779;
	  public static final int abc_dialog_material_background=2131230780;
	  public static final int abc_edit_text_material=2131230781;
	  public static final int abc_ic_ab_back_material=2131230782;
	  public static final int abc_ic_arrow_drop_right_black_24dp=2131230783;
	  public static final int abc_ic_clear_material=2131230784;
	  public static final int abc_ic_commit_search_api_mtrl_alpha=2131230785;
	  public static final int abc_ic_go_search_api_material=2131230786;
	  public static final int abc_ic_menu_copy_mtrl_am_alpha=2131230787;
	  public static final int abc_ic_menu_cut_mtrl_alpha=2131230788;
	  public static final int abc_ic_menu_overflow_material=2131230789;
	  public static final int abc_ic_menu_paste_mtrl_am_alpha=2131230790;
	  public static final int abc_ic_menu_selectall_mtrl_alpha=2131230791;
	  public static final int abc_ic_menu_share_mtrl_alpha=2131230792;
	  public static final int abc_ic_search_api_material=2131230793;
	  public static final int abc_ic_voice_search_api_material=2131230794;
	  public static final int abc_item_background_holo_dark=2131230795;
	  public static final int abc_item_background_holo_light=2131230796;
	  public static final int abc_list_divider_material=2131230797;
	  public static final int abc_list_divider_mtrl_alpha=2131230798;
	  public static final int abc_list_focused_holo=2131230799;
	  public static final int abc_list_longpressed_holo=2131230800;
	  public static final int abc_list_pressed_holo_dark=2131230801;
	  public static final int abc_list_pressed_holo_light=2131230802;
	  public static final int abc_list_selector_background_transition_holo_dark=2131230803;
	  public static final int abc_list_selector_background_transition_holo_light=2131230804;
	  public static final int abc_list_selector_disabled_holo_dark=2131230805;
	  public static final int abc_list_selector_disabled_holo_light=2131230806;
	  public static final int abc_list_selector_holo_dark=2131230807;
	  public static final int abc_list_selector_holo_light=2131230808;
	  public static final int abc_menu_hardkey_panel_mtrl_mult=2131230809;
	  public static final int abc_popup_background_mtrl_mult=2131230810;
	  public static final int abc_ratingbar_indicator_material=2131230811;
	  public static final int abc_ratingbar_material=2131230812;
	  public static final int abc_ratingbar_small_material=2131230813;
	  public static final int abc_scrubber_control_off_mtrl_alpha=2131230814;
	  public static final int abc_scrubber_control_to_pressed_mtrl_000=2131230815;
	  public static final int abc_scrubber_control_to_pressed_mtrl_005=2131230816;
	  public static final int abc_scrubber_primary_mtrl_alpha=2131230817;
	  public static final int abc_scrubber_track_mtrl_alpha=2131230818;
	  public static final int abc_seekbar_thumb_material=2131230819;
	  public static final int abc_seekbar_tick_mark_material=2131230820;
	  public static final int abc_seekbar_track_material=2131230821;
	  public static final int abc_spinner_mtrl_am_alpha=2131230822;
	  public static final int abc_spinner_textfield_background_material=2131230823;
	  public static final int abc_star_black_48dp=2131230824;
	  public static final int abc_star_half_black_48dp=2131230825;
	  public static final int abc_switch_thumb_material=2131230826;
	  public static final int abc_switch_track_mtrl_alpha=2131230827;
	  public static final int abc_tab_indicator_material=2131230828;
	  public static final int abc_tab_indicator_mtrl_alpha=2131230829;
	  public static final int abc_text_cursor_material=2131230830;
	  public static final int abc_text_select_handle_left_mtrl=2131230831;
	  public static final int abc_text_select_handle_middle_mtrl=2131230832;
	  public static final int abc_text_select_handle_right_mtrl=2131230833;
	  public static final int abc_textfield_activated_mtrl_alpha=2131230834;
	  public static final int abc_textfield_default_mtrl_alpha=2131230835;
	  public static final int abc_textfield_search_activated_mtrl_alpha=2131230836;
	  public static final int abc_textfield_search_default_mtrl_alpha=2131230837;
	  public static final int abc_textfield_search_material=2131230838;
	  public static final int abc_vector_test=2131230839;
	  /**
	   * Blank final: it has no initializer here, so Java requires the static block to assign it
	   * exactly once, and it gets 2131230840 there. That is the slot between abc_vector_test at
	   * 2131230839 and the next line's 2131230841, so the run stays unbroken. Because it is not a
	   * constant variable, readers fetch it at run time and cannot use it as a switch case label
	   * or an annotation value, unlike its initialized neighbors.
	   */
	  public static final int action_button_background;
	  /**
	   * Resumes the step-by-one run directly after 2131230840, the slot the static block gives to
	   * action_button_background, so the dark, outline, new and no_radius variants follow at
	   * 2131230841 through 2131230844.
	   */
	  public static final int action_button_background_dark=2131230841;
	  public static final int action_button_background_dark_outline=2131230842;
	  public static final int action_button_background_new=2131230843;
	  public static final int action_button_background_no_radius=2131230844;
	  public static final int action_button_disabled=2131230845;
	  public static final int action_button_disabled_new=2131230846;
	  public static final int action_button_disabled_no_radius=2131230847;
	  public static final int action_button_pressed=2131230848;
	  public static final int action_button_pressed_new=2131230849;
	  public static final int action_button_pressed_new2=2131230850;
	  public static final int action_button_pressed_no_radius=2131230851;
	  public static final int action_button_theme_background=2131230852;
	  public static final int action_button_theme_dark_pressed=2131230853;
	  public static final int action_button_theme_dark_up=2131230854;
	  public static final int action_button_theme_disabled=2131230855;
	  public static final int action_button_theme_pressed=2131230856;
	  public static final int action_button_theme_up=2131230857;
	  public static final int action_button_up=2131230858;
	  public static final int action_button_up_no_radius=2131230859;
	  /**
	   * The two round variants end this group at 2131230861; american_flag on the next lines
	   * starts at 2131230863, so 2131230862 is not held by any field in this class and readers
	   * cannot assume the values are dense.
	   */
	  public static final int action_button_up_round=2131230860;
	  public static final int action_button_up_round2=2131230861;
	  public static final int american_flag=2131230863;
	  /**
	   * The amu_ pair takes two adjacent values, 2131230864 and 2131230865, and the arrow_ names
	   * after it begin at 2131230867, another step of two.
	   */
	  public static final int amu_bubble_mask=2131230864;
	  public static final int amu_bubble_shadow=2131230865;
	  public static final int arrow_forward_red_orange=2131230867;
	  public static final int arrow_long=2131230868;
	  public static final int arrow_small=2131230869;
	  /**
	   * The hide and show pair here sits on 2131230870 and 2131230871; the m3_ pair of the same
	   * names further down has its own separate values, 2131231237 and 2131231238, so the two sets
	   * are not interchangeable by value.
	   */
	  public static final int avd_hide_password=2131230870;
	  public static final int avd_show_password=2131230871;
	  public static final int back_button_blue=2131230872;
	  public static final int bell=2131230875;
	  public static final int booster_seat=2131230876;
	  public static final int booster_seat_profile=2131230877;
	  public static final int booster_seat_silhouette=2131230878;
	  public static final int boy=2131230879;
	  /**
	   * The btn_ checkbox and radio names come as four-part sets of two resting states and two
	   * transitions, each on its own consecutive value from 2131230880 to 2131230887.
	   */
	  public static final int btn_checkbox_checked_mtrl=2131230880;
	  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=2131230881;
	  public static final int btn_checkbox_unchecked_mtrl=2131230882;
	  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=2131230883;
	  public static final int btn_radio_off_mtrl=2131230884;
	  public static final int btn_radio_off_to_on_mtrl_animation=2131230885;
	  public static final int btn_radio_on_mtrl=2131230886;
	  public static final int btn_radio_on_to_off_mtrl_animation=2131230887;
	  public static final int buoy_blue=2131230888;
	  public static final int button_minus=2131230889;
	  public static final int button_plus=2131230890;
	  /**
	   * The calendar_ names cover 2131230892 through 2131230903 without a gap, counting the blank
	   * final two lines down that the static block fills with 2131230894.
	   */
	  public static final int calendar_alto_light_grey_highlighted=2131230892;
	  public static final int calendar_background_color_circle_selector=2131230893;
	  /**
	   * Blank final; the static block assigns 2131230894, between
	   * calendar_alto_light_grey_highlighted at 2131230892 with the selector at 2131230893, and
	   * the grey outline at 2131230895. Like every blank final here it cannot be a case label, so
	   * a switch over calendar values has to treat this one with an if test instead.
	   */
	  public static final int calendar_background_transparent;
	  public static final int calendar_circle_outline_grey=2131230895;
	  public static final int calendar_circle_outline_picton_blue=2131230896;
	  public static final int calendar_circle_outline_picton_blue_highlighted=2131230897;
	  public static final int calendar_circle_solid_green_ice=2131230898;
	  public static final int calendar_circle_solid_picton_blue=2131230899;
	  public static final int calendar_circle_solid_picton_blue_highlighted=2131230900;
	  public static final int calendar_circle_solid_wild_sand_grey=2131230901;
	  public static final int calendar_day_item_background=2131230902;
	  public static final int calendar_ic=2131230903;
	  public static final int camera_icon=2131230904;
	  /**
	   * Blank final; the static block gives it 2131230905, the value between camera_icon at
	   * 2131230904 and car_orange_three_dots at 2131230906, so the run across these lines is
	   * unbroken once the class is initialized.
	   */
	  public static final int car_nav;
	  public static final int car_orange_three_dots=2131230906;
	  public static final int car_orange_two_dots=2131230907;
	  public static final int car_seat_silhouette=2131230908;
	  /**
	   * Blank final set to 2131230912 in the static block. The line before ends at 2131230908, so
	   * 2131230909 to 2131230911 belong to no field here.
	   */
	  public static final int carrot_blue;
	  public static final int carrot_blue_180=2131230913;
	  /**
	   * Blank final set to 2131230914, between carrot_blue_180 at 2131230913 and carrot_blue_large
	   * at 2131230915. Only the plain and highlighted carrot_blue names are blank; the 180 and
	   * large variants around them are constants, so code can switch on those two but not on these
	   * two.
	   */
	  public static final int carrot_blue_highlighted;
	  public static final int carrot_blue_large=2131230915;
	  public static final int carrot_green_pine=2131230916;
	  public static final int carrot_orange=2131230917;
	  public static final int carrot_thin=2131230918;
	  public static final int carrot_white=2131230919;
	  public static final int cart_white=2131230920;
	  public static final int caution_triangle=2131230921;
	  public static final int caution_triangle2=2131230922;
	  public static final int certification_star_check=2131230923;
	  public static final int chain_link=2131230924;
	  public static final int chat_blue=2131230925;
	  public static final int chat_bubble=2131230926;
	  public static final int check_circle_green=2131230927;
	  public static final int check_circle_inverted=2131230928;
	  public static final int check_green=2131230929;
	  public static final int check_green_alice_blue=2131230930;
	  public static final int check_green_thin=2131230931;
	  public static final int check_selector=2131230932;
	  /**
	   * The circle_ group starts at 2131230936, four past check_selector at 2131230932, and runs
	   * to circle_x_red at 2131230986 with three values, 2131230970 to 2131230972, supplied by the
	   * static block for the blank finals further down.
	   */
	  public static final int circle_accent=2131230936;
	  public static final int circle_accent_blue=2131230937;
	  public static final int circle_accent_secondary=2131230938;
	  public static final int circle_black1=2131230939;
	  public static final int circle_black1_ripple=2131230940;
	  public static final int circle_black25=2131230941;
	  public static final int circle_blue_eastern=2131230942;
	  public static final int circle_blue_squeeze=2131230943;
	  public static final int circle_call=2131230944;
	  public static final int circle_call_secondary=2131230945;
	  public static final int circle_call_secondary_dark=2131230946;
	  public static final int circle_casper_grey=2131230947;
	  public static final int circle_derby_orange=2131230948;
	  public static final int circle_green_emerald=2131230949;
	  public static final int circle_green_ice=2131230950;
	  public static final int circle_grey=2131230951;
	  public static final int circle_grey_dove=2131230952;
	  public static final int circle_grey_gull_white=2131230953;
	  public static final int circle_light_grey=2131230954;
	  public static final int circle_light_grey_selector=2131230955;
	  public static final int circle_note_secondary=2131230956;
	  public static final int circle_orange_jaffa=2131230957;
	  public static final int circle_orange_peel=2131230958;
	  public static final int circle_oslo_grey=2131230959;
	  public static final int circle_outline_blue_chathams=2131230960;
	  public static final int circle_outline_casper_grey=2131230961;
	  public static final int circle_outline_check=2131230962;
	  public static final int circle_outline_check_medium=2131230963;
	  public static final int circle_outline_grey_grey=2131230964;
	  public static final int circle_outline_grey_mystic_mine_shaft=2131230965;
	  public static final int circle_outline_grey_mystic_white=2131230966;
	  public static final int circle_outline_picton_blue_white=2131230967;
	  public static final int circle_outline_rolling_stone_grey_mine_shaft_1=2131230968;
	  public static final int circle_outline_rolling_stone_grey_white_1=2131230969;
	  /**
	   * First of three blank finals in a row. The static block assigns them 2131230970, 2131230971
	   * and 2131230972, exactly the three values between the rolling_stone white variant at
	   * 2131230969 and circle_outline_theme_disabled at 2131230973.
	   */
	  public static final int circle_outline_silver_mine_shaft_1;
	  public static final int circle_outline_silver_white_1;
	  /**
	   * The trailing number in these outline names, here 5 and elsewhere 1 or 3, is part of the
	   * name and has no relation to the value, which is 2131230972 for this one.
	   */
	  public static final int circle_outline_theme_clear_5;
	  public static final int circle_outline_theme_disabled=2131230973;
	  public static final int circle_outline_theme_white50=2131230974;
	  public static final int circle_outline_white_theme_3=2131230975;
	  public static final int circle_picton_blue=2131230976;
	  public static final int circle_red_orange=2131230977;
	  public static final int circle_silver_grey=2131230978;
	  public static final int circle_silver_grey_light=2131230979;
	  public static final int circle_solid_check_green=2131230980;
	  public static final int circle_solid_check_green2=2131230981;
	  public static final int circle_theme=2131230982;
	  public static final int circle_white=2131230983;
	  public static final int circle_white50=2131230984;
	  public static final int circle_white_with_check=2131230985;
	  public static final int circle_x_red=2131230986;
	  public static final int clear_x=2131230987;
	  public static final int clock_rounded=2131230988;
	  public static final int clock_solo=2131230989;
	  public static final int clock_white_4pm=2131230990;
	  /**
	   * The common_ group spans 2131230993 to 2131231011, 19 names on 19 consecutive values. The
	   * icon and text sets each have a dark and a light base with focused, normal and
	   * normal_background variants, plus one disabled name, giving nine per set and one leading
	   * name before them.
	   */
	  public static final int common_full_open_on_phone=2131230993;
	  public static final int common_google_signin_btn_icon_dark=2131230994;
	  public static final int common_google_signin_btn_icon_dark_focused=2131230995;
	  public static final int common_google_signin_btn_icon_dark_normal=2131230996;
	  public static final int common_google_signin_btn_icon_dark_normal_background=2131230997;
	  public static final int common_google_signin_btn_icon_disabled=2131230998;
	  public static final int common_google_signin_btn_icon_light=2131230999;
	  public static final int common_google_signin_btn_icon_light_focused=2131231000;
	  public static final int common_google_signin_btn_icon_light_normal=2131231001;
	  public static final int common_google_signin_btn_icon_light_normal_background=2131231002;
	  public static final int common_google_signin_btn_text_dark=2131231003;
	  public static final int common_google_signin_btn_text_dark_focused=2131231004;
	  public static final int common_google_signin_btn_text_dark_normal=2131231005;
	  public static final int common_google_signin_btn_text_dark_normal_background=2131231006;
	  public static final int common_google_signin_btn_text_disabled=2131231007;
	  public static final int common_google_signin_btn_text_light=2131231008;
	  public static final int common_google_signin_btn_text_light_focused=2131231009;
	  public static final int common_google_signin_btn_text_light_normal=2131231010;
	  public static final int common_google_signin_btn_text_light_normal_background=2131231011;
	  /**
	   * commute_icon takes 2131231012 and copy follows at 2131231014, so the copy_ names start one
	   * value past a gap.
	   */
	  public static final int commute_icon=2131231012;
	  public static final int copy=2131231014;
	  public static final int copy_circle_background=2131231015;
	  public static final int copy_circle_background_dark=2131231016;
	  public static final int copy_cropped=2131231017;
	  /**
	   * The dashed_line_ trio sits on 2131231019 to 2131231021; its trailing numbers are part of
	   * the names, not offsets into the values.
	   */
	  public static final int dashed_line_accent_2=2131231019;
	  public static final int dashed_line_geyser_grey_light_2=2131231020;
	  public static final int dashed_line_theme_3=2131231021;
	  /**
	   * The design_ names run 2131231023 to 2131231027 and the dollar pair follows at 2131231028
	   * and 2131231029.
	   */
	  public static final int design_fab_background=2131231023;
	  public static final int design_ic_visibility=2131231024;
	  public static final int design_ic_visibility_off=2131231025;
	  public static final int design_password_eye=2131231026;
	  public static final int design_snackbar_background=2131231027;
	  public static final int dollar=2131231028;
	  public static final int dollar_circle=2131231029;
	  public static final int down_arrow_blue=2131231032;
	  public static final int down_arrow_red=2131231033;
	  /**
	   * edit_text_gray_box and edit_text_no_line are constants at 2131231040 and 2131231041, while
	   * their selector_ counterparts further down are blank finals set to 2131231473 and
	   * 2131231474 in the static block, so only these two can appear in case labels.
	   */
	  public static final int edit_text_gray_box=2131231040;
	  public static final int edit_text_no_line=2131231041;
	  public static final int envelope=2131231042;
	  public static final int envelope_outline=2131231043;
	  /**
	   * The error_ names and the retry button states take adjacent values, 2131231044 to
	   * 2131231046; the selector_error_retry_button pair that refers to the same idea sits much
	   * later at 2131231479 and 2131231480.
	   */
	  public static final int error_background=2131231044;
	  public static final int error_retry_button=2131231045;
	  public static final int error_retry_button_pressed=2131231046;
	  public static final int exclaim_circle=2131231047;
	  public static final int eye_open=2131231048;
	  public static final int feedback=2131231049;
	  /**
	   * Blank final set to 2131231050 in the static block, between feedback at 2131231049 and
	   * file_icon at 2131231051. The male name further down follows the same pattern at
	   * 2131231248, and ic_female and ic_male are blank too, while their _large variants are
	   * constants.
	   */
	  public static final int female;
	  public static final int file_icon=2131231051;
	  public static final int filters_ic=2131231052;
	  public static final int form_box_radio_option_deselected=2131231054;
	  public static final int form_box_radio_option_selected=2131231055;
	  public static final int front_seat_silhouette=2131231056;
	  public static final int girl=2131231057;
	  public static final int googleg_disabled_color_18=2131231058;
	  public static final int googleg_standard_color_18=2131231059;
	  /**
	   * The gradient_ names fill 2131231060 to 2131231070 in one unbroken run of eleven; the
	   * numbers in their names are part of the names only.
	   */
	  public static final int gradient_bottom_white=2131231060;
	  public static final int gradient_bottom_white60=2131231061;
	  public static final int gradient_bottom_white_center_white80=2131231062;
	  public static final int gradient_up_black30=2131231063;
	  public static final int gradient_up_black50=2131231064;
	  public static final int gradient_up_black50_top10=2131231065;
	  public static final int gradient_up_black70=2131231066;
	  public static final int gradient_up_black80=2131231067;
	  public static final int gradient_up_black90=2131231068;
	  public static final int gradient_up_blue_mine70=2131231069;
	  public static final int gradient_up_white50_top10=2131231070;
	  public static final int heart_white_theme=2131231072;
	  /**
	   * Blank final set to 2131231074. heart_white_theme sits at 2131231072 and hsd_logo at
	   * 2131231075, so 2131231073 is held by no field here.
	   */
	  public static final int home_pin;
	  public static final int hsd_logo=2131231075;
	  public static final int hsd_logo_with_name=2131231076;
	  public static final int hsd_name=2131231077;
	  /**
	   * The ic_ names begin at 2131231078 and run, with gaps, up to ic_x_gray at 2131231209;
	   * several of them are blank finals filled by the static block.
	   */
	  public static final int ic_action_search=2131231078;
	  public static final int ic_arrow_back_24=2131231083;
	  public static final int ic_arrow_back_black_24=2131231084;
	  public static final int ic_arrow_back_white_24dp=2131231085;
	  /**
	   * Blank final set to 2131231086, the value between ic_arrow_back_white_24dp at 2131231085
	   * and ic_boy_new at 2131231087.
	   */
	  public static final int ic_arrow_left_gray;
	  public static final int ic_boy_new=2131231087;
	  public static final int ic_check=2131231090;
	  public static final int ic_check_circle_24dp=2131231091;
	  public static final int ic_check_orange_24dp=2131231093;
	  public static final int ic_clear_black_24=2131231099;
	  public static final int ic_clock_black_24dp=2131231100;
	  public static final int ic_close_white_24dp=2131231102;
	  public static final int ic_close_x_blue=2131231103;
	  public static final int ic_close_x_blue_astronaut=2131231104;
	  public static final int ic_close_x_thin=2131231105;
	  /**
	   * Blank final set to 2131231114 in the static block. ic_close_x_thin ends at 2131231105, so
	   * eight values, 2131231106 to 2131231113, lie between them with no field here, while
	   * ic_female_large follows directly at 2131231115.
	   */
	  public static final int ic_female;
	  public static final int ic_female_large=2131231115;
	  public static final int ic_flip_24=2131231116;
	  public static final int ic_gift=2131231117;
	  public static final int ic_girl_new=2131231118;
	  public static final int ic_gps=2131231119;
	  public static final int ic_keyboard_black_24dp=2131231123;
	  /**
	   * The ic_kus_ run covers 2131231124 to 2131231183, 60 names on 60 consecutive values. The
	   * emoji, number and thumb names come in color and grey pairs on adjacent values, for example
	   * emoji_1 at 2131231132 and 2131231133. The values follow line order, not alphabetical
	   * order: the logo name on a later line sorts before emoji by name yet holds 2131231148.
	   */
	  public static final int ic_kus_alert=2131231124;
	  public static final int ic_kus_arrow_back_black_30dp=2131231125;
	  public static final int ic_kus_attach_file_black_30dp=2131231126;
	  public static final int ic_kus_book_open=2131231127;
	  public static final int ic_kus_chat_notification=2131231128;
	  public static final int ic_kus_chevron_right=2131231129;
	  public static final int ic_kus_cross=2131231130;
	  public static final int ic_kus_cross_24=2131231131;
	  /**
	   * Paired value arithmetic holds across this block: for emoji n from 1 to 5, the color value
	   * is 2131231132 plus twice n minus one, so emoji_3 color is 2131231132 plus 4, or
	   * 2131231136, with grey one above at 2131231137.
	   */
	  public static final int ic_kus_emoji_1_color=2131231132;
	  public static final int ic_kus_emoji_1_grey=2131231133;
	  public static final int ic_kus_emoji_2_color=2131231134;
	  public static final int ic_kus_emoji_2_grey=2131231135;
	  public static final int ic_kus_emoji_3_color=2131231136;
	  public static final int ic_kus_emoji_3_grey=2131231137;
	  public static final int ic_kus_emoji_4_color=2131231138;
	  public static final int ic_kus_emoji_4_grey=2131231139;
	  public static final int ic_kus_emoji_5_color=2131231140;
	  public static final int ic_kus_emoji_5_grey=2131231141;
	  public static final int ic_kus_empty_chat_history=2131231142;
	  public static final int ic_kus_end_chat=2131231143;
	  public static final int ic_kus_error_outline=2131231144;
	  public static final int ic_kus_file_document=2131231145;
	  public static final int ic_kus_folder=2131231146;
	  public static final int ic_kus_image_placeholder=2131231147;
	  public static final int ic_kus_dranebex_logo_with_background=2131231148;
	  public static final int ic_kus_message=2131231149;
	  public static final int ic_kus_minimize=2131231150;
	  public static final int ic_kus_no_article=2131231151;
	  /**
	   * The number_ pairs repeat the emoji layout starting at 2131231152, so number_n color is
	   * 2131231152 plus twice n minus one; for n equal to 5 that gives 2131231160, with grey at
	   * 2131231161.
	   */
	  public static final int ic_kus_number_1_color=2131231152;
	  public static final int ic_kus_number_1_grey=2131231153;
	  public static final int ic_kus_number_2_color=2131231154;
	  public static final int ic_kus_number_2_grey=2131231155;
	  public static final int ic_kus_number_3_color=2131231156;
	  public static final int ic_kus_number_3_grey=2131231157;
	  public static final int ic_kus_number_4_color=2131231158;
	  public static final int ic_kus_number_4_grey=2131231159;
	  public static final int ic_kus_number_5_color=2131231160;
	  public static final int ic_kus_number_5_grey=2131231161;
	  public static final int ic_kus_offline=2131231162;
	  public static final int ic_kus_open_in_browser=2131231163;
	  public static final int ic_kus_others=2131231164;
	  public static final int ic_kus_pdf=2131231165;
	  public static final int ic_kus_scroll_32=2131231166;
	  public static final int ic_kus_search=2131231167;
	  public static final int ic_kus_send=2131231168;
	  public static final int ic_kus_share=2131231169;
	  public static final int ic_kus_success_confirmation=2131231170;
	  /**
	   * The thumb pairs use only the names 1, 3 and 5, yet their values are still consecutive,
	   * 2131231171 to 2131231176, so the digit in the name cannot be used to compute the value the
	   * way it can for emoji and number.
	   */
	  public static final int ic_kus_thumb_1_color=2131231171;
	  public static final int ic_kus_thumb_1_grey=2131231172;
	  public static final int ic_kus_thumb_3_color=2131231173;
	  public static final int ic_kus_thumb_3_grey=2131231174;
	  public static final int ic_kus_thumb_5_color=2131231175;
	  public static final int ic_kus_thumb_5_grey=2131231176;
	  public static final int ic_kus_txt=2131231177;
	  public static final int ic_kus_video=2131231178;
	  public static final int ic_kus_watermark=2131231179;
	  public static final int ic_kus_wifi_off=2131231180;
	  public static final int ic_kus_word=2131231181;
	  public static final int ic_kus_xls=2131231182;
	  public static final int ic_kus_zip=2131231183;
	  /**
	   * The ic_m3_chip_ trio takes 2131231185 to 2131231187; the ic_mtrl_chip_ names further down
	   * hold their own values from 2131231193 onward.
	   */
	  public static final int ic_m3_chip_check=2131231185;
	  public static final int ic_m3_chip_checked_circle=2131231186;
	  public static final int ic_m3_chip_close=2131231187;
	  /**
	   * Blank final set to 2131231188, between ic_m3_chip_close at 2131231187 and ic_male_large at
	   * 2131231189.
	   */
	  public static final int ic_male;
	  public static final int ic_male_large=2131231189;
	  public static final int ic_mtrl_checked_circle=2131231192;
	  public static final int ic_mtrl_chip_checked_black=2131231193;
	  public static final int ic_mtrl_chip_checked_circle=2131231194;
	  public static final int ic_mtrl_chip_close_circle=2131231195;
	  public static final int ic_notif_action_phone=2131231196;
	  /**
	   * Blank final set to 2131231197, between ic_notif_action_phone at 2131231196 and
	   * ic_phone_white at 2131231198.
	   */
	  public static final int ic_notification;
	  public static final int ic_phone_white=2131231198;
	  /**
	   * Blank final set to 2131231199, directly before ic_rotate_left_24 at 2131231200.
	   */
	  public static final int ic_plus_list_gray;
	  public static final int ic_rotate_left_24=2131231200;
	  public static final int ic_rotate_right_24=2131231201;
	  public static final int ic_search2=2131231202;
	  public static final int ic_search_black_24=2131231203;
	  /**
	   * Blank final set to 2131231209. The previous line ends at 2131231203 and image_not_found
	   * follows at 2131231210, so five values lie between with no field here.
	   */
	  public static final int ic_x_gray;
	  public static final int image_not_found=2131231210;
	  public static final int info=2131231211;
	  public static final int info_background=2131231212;
	  /**
	   * The kus_ names without the ic_ prefix form their own run from 2131231215 to 2131231227,
	   * thirteen names on thirteen consecutive values.
	   */
	  public static final int kus_avatar_circle=2131231215;
	  public static final int kus_dot=2131231216;
	  public static final int kus_list_divider=2131231217;
	  public static final int kus_other_chat_message_bubble=2131231218;
	  public static final int kus_rounded_bottomsheet=2131231219;
	  public static final int kus_rounded_button=2131231220;
	  public static final int kus_rounded_corners_light_surface_variant=2131231221;
	  public static final int kus_self_chat_message_bubble=2131231222;
	  public static final int kus_shape_circle_white=2131231223;
	  public static final int kus_shape_dark_grey_curved_hollow_rectangle=2131231224;
	  public static final int kus_shape_rounded_surface_rectangle=2131231225;
	  public static final int kus_toolbar_dropshadow=2131231226;
	  public static final int kus_unread_count_circle=2131231227;
	  public static final int light_bulb_stars=2131231228;
	  public static final int location_petite=2131231229;
	  public static final int location_search=2131231230;
	  public static final int location_solo=2131231231;
	  public static final int location_theme=2131231232;
	  /**
	   * Blank final set to 2131231233, between location_theme at 2131231232 and lock at
	   * 2131231234.
	   */
	  public static final int locationmarker_grey;
	  public static final int lock=2131231234;
	  public static final int lock_profile=2131231235;
	  /**
	   * The m3_ group takes 2131231236 to 2131231246 in one run of eleven, directly after
	   * lock_profile at 2131231235.
	   */
	  public static final int m3_appbar_background=2131231236;
	  public static final int m3_avd_hide_password=2131231237;
	  public static final int m3_avd_show_password=2131231238;
	  public static final int m3_password_eye=2131231239;
	  public static final int m3_popupmenu_background_overlay=2131231240;
	  public static final int m3_radiobutton_ripple=2131231241;
	  public static final int m3_selection_control_ripple=2131231242;
	  public static final int m3_tabs_background=2131231243;
	  public static final int m3_tabs_line_indicator=2131231244;
	  public static final int m3_tabs_rounded_line_indicator=2131231245;
	  public static final int m3_tabs_transparent_background=2131231246;
	  public static final int mail_open=2131231247;
	  /**
	   * Blank final set to 2131231248, between mail_open at 2131231247 and map_pin_short at
	   * 2131231249; it pairs by name with the blank female at 2131231050 and also cannot be a case
	   * label.
	   */
	  public static final int male;
	  public static final int map_pin_short=2131231249;
	  public static final int material_cursor_drawable=2131231250;
	  public static final int material_ic_calendar_black_24dp=2131231251;
	  public static final int material_ic_clear_black_24dp=2131231252;
	  public static final int material_ic_edit_black_24dp=2131231253;
	  public static final int material_ic_keyboard_arrow_left_black_24dp=2131231254;
	  public static final int material_ic_keyboard_arrow_next_black_24dp=2131231255;
	  public static final int material_ic_keyboard_arrow_previous_black_24dp=2131231256;
	  public static final int material_ic_keyboard_arrow_right_black_24dp=2131231257;
	  public static final int material_ic_menu_arrow_down_black_24dp=2131231258;
	  public static final int material_ic_menu_arrow_up_black_24dp=2131231259;
	  public static final int message=2131231260;
	  public static final int message2=2131231261;
	  public static final int message_sms=2131231262;
	  public static final int msg=2131231264;
	  /**
	   * The mtrl_ group runs from 2131231265 to 2131231301, 37 names on 37 consecutive values,
	   * directly after msg at 2131231264.
	   */
	  public static final int mtrl_bottomsheet_drag_handle=2131231265;
	  public static final int mtrl_checkbox_button=2131231266;
	  public static final int mtrl_checkbox_button_checked_unchecked=2131231267;
	  public static final int mtrl_checkbox_button_icon=2131231268;
	  public static final int mtrl_checkbox_button_icon_checked_indeterminate=2131231269;
	  public static final int mtrl_checkbox_button_icon_checked_unchecked=2131231270;
	  public static final int mtrl_checkbox_button_icon_indeterminate_checked=2131231271;
	  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked=2131231272;
	  public static final int mtrl_checkbox_button_icon_unchecked_checked=2131231273;
	  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate=2131231274;
	  public static final int mtrl_checkbox_button_unchecked_checked=2131231275;
	  public static final int mtrl_dialog_background=2131231276;
	  public static final int mtrl_dropdown_arrow=2131231277;
	  public static final int mtrl_ic_arrow_drop_down=2131231278;
	  public static final int mtrl_ic_arrow_drop_up=2131231279;
	  public static final int mtrl_ic_cancel=2131231280;
	  public static final int mtrl_ic_check_mark=2131231281;
	  public static final int mtrl_ic_checkbox_checked=2131231282;
	  public static final int mtrl_ic_checkbox_unchecked=2131231283;
	  public static final int mtrl_ic_error=2131231284;
	  public static final int mtrl_ic_indeterminate=2131231285;
	  public static final int mtrl_navigation_bar_item_background=2131231286;
	  public static final int mtrl_popupmenu_background=2131231287;
	  public static final int mtrl_popupmenu_background_overlay=2131231288;
	  /**
	   * The switch thumb names encode a state or a transition between two states in their suffix,
	   * such as checked_pressed or unchecked_checked; each combination has its own value, from
	   * 2131231289 to 2131231298, and the track pair follows at 2131231299 and 2131231300.
	   */
	  public static final int mtrl_switch_thumb=2131231289;
	  public static final int mtrl_switch_thumb_checked=2131231290;
	  public static final int mtrl_switch_thumb_checked_pressed=2131231291;
	  public static final int mtrl_switch_thumb_checked_unchecked=2131231292;
	  public static final int mtrl_switch_thumb_pressed=2131231293;
	  public static final int mtrl_switch_thumb_pressed_checked=2131231294;
	  public static final int mtrl_switch_thumb_pressed_unchecked=2131231295;
	  public static final int mtrl_switch_thumb_unchecked=2131231296;
	  public static final int mtrl_switch_thumb_unchecked_checked=2131231297;
	  public static final int mtrl_switch_thumb_unchecked_pressed=2131231298;
	  public static final int mtrl_switch_track=2131231299;
	  public static final int mtrl_switch_track_decoration=2131231300;
	  public static final int mtrl_tabs_default_indicator=2131231301;
	  public static final int nav_menu=2131231304;
	  public static final int navigation_empty_icon=2131231305;
	  public static final int next_month_arrow=2131231306;
	  public static final int note=2131231308;
	  public static final int note2=2131231309;
	  public static final int note_with_pen=2131231310;
	  /**
	   * The notification_ and notify_ names fill 2131231311 to 2131231322 without a gap.
	   */
	  public static final int notification_action_background=2131231311;
	  public static final int notification_bg=2131231312;
	  public static final int notification_bg_low=2131231313;
	  public static final int notification_bg_low_normal=2131231314;
	  public static final int notification_bg_low_pressed=2131231315;
	  public static final int notification_bg_normal=2131231316;
	  public static final int notification_bg_normal_pressed=2131231317;
	  public static final int notification_icon_background=2131231318;
	  public static final int notification_template_icon_bg=2131231319;
	  public static final int notification_template_icon_low_bg=2131231320;
	  public static final int notification_tile_bg=2131231321;
	  public static final int notify_panel_notification_icon_bg=2131231322;
	  public static final int orange_circle=2131231323;
	  public static final int orange_faded_circle=2131231324;
	  public static final int orange_ring=2131231325;
	  public static final int outline_casper_grey=2131231327;
	  public static final int parent_waving_with_child=2131231328;
	  public static final int pencil=2131231329;
	  public static final int phone=2131231330;
	  public static final int phone_handle=2131231331;
	  public static final int phone_handle2=2131231332;
	  public static final int phone_ic=2131231333;
	  /**
	   * Blank final set to 2131231334. The four pin_ names alternate with the next line: blank at
	   * 2131231334, constant pin_location at 2131231335, blank pin_orange at 2131231336, constant
	   * pin_white_circle at 2131231337.
	   */
	  public static final int pin_blue;
	  public static final int pin_location=2131231335;
	  public static final int pin_orange;
	  public static final int pin_white_circle=2131231337;
	  /**
	   * The places_ names start at 2131231350, thirteen past pin_white_circle at 2131231337, and
	   * the run continues by one into the play_ names.
	   */
	  public static final int places_autocomplete_toolbar_shadow=2131231350;
	  public static final int places_powered_by_google_dark=2131231351;
	  public static final int places_powered_by_google_light=2131231352;
	  public static final int play_btn_grey=2131231353;
	  public static final int play_btn_white=2131231354;
	  public static final int play_button=2131231355;
	  public static final int plus=2131231356;
	  public static final int pointer=2131231358;
	  public static final int profile_avatar=2131231361;
	  public static final int profile_avatar_outlined=2131231362;
	  public static final int profile_neutral=2131231363;
	  /**
	   * First of four blank finals in a row; the static block assigns 2131231364 to 2131231367 in
	   * the same order as these lines, filling the gap between profile_neutral at 2131231363 and
	   * profile_silhouette at 2131231368.
	   */
	  public static final int profile_non_binary;
	  public static final int profile_non_binary_white;
	  public static final int profile_non_binary_with_background;
	  public static final int profile_non_binary_with_background_theme;
	  public static final int profile_silhouette=2131231368;
	  public static final int profile_white_theme=2131231369;
	  /**
	   * The trailing numbers on the progress_bar_ names are part of the names; values run by one
	   * from 2131231370 to 2131231375 across both progress_ groups.
	   */
	  public static final int progress_bar_green_10=2131231370;
	  public static final int progress_bar_green_4=2131231371;
	  public static final int progress_bar_orange_jaffa=2131231372;
	  public static final int progress_bar_picton_blue_mine_shaft10_4=2131231373;
	  public static final int progress_white_theme_dark=2131231374;
	  public static final int progress_white_theme_dark_background=2131231375;
	  public static final int quantum_ic_arrow_back_grey600_24=2131231376;
	  public static final int quantum_ic_clear_grey600_24=2131231377;
	  public static final int quantum_ic_cloud_off_vd_theme_24=2131231378;
	  public static final int quantum_ic_search_grey600_24=2131231379;
	  public static final int question=2131231380;
	  public static final int question_circle=2131231381;
	  public static final int question_circle_grey_white=2131231382;
	  public static final int question_circle_oslo_grey_light_white=2131231383;
	  public static final int question_circle_white_theme=2131231384;
	  /**
	   * The rectangle_ group spans 2131231387 to 2131231412, with two blank finals inside it that
	   * the static block sets to 2131231400 and 2131231405.
	   */
	  public static final int rectangle_dashed_blue=2131231387;
	  public static final int rectangle_dashed_theme=2131231388;
	  public static final int rectangle_mischka_grey=2131231389;
	  public static final int rectangle_rounded_accent=2131231390;
	  public static final int rectangle_rounded_accent_10=2131231391;
	  public static final int rectangle_rounded_blue_chathams_20_4=2131231392;
	  public static final int rectangle_rounded_blue_chathams_white_4=2131231393;
	  public static final int rectangle_rounded_blue_spray_white_4=2131231394;
	  public static final int rectangle_rounded_blue_squeeze_4=2131231395;
	  public static final int rectangle_rounded_gallery_grey_4=2131231396;
	  public static final int rectangle_rounded_geyser_grey_light_10=2131231397;
	  public static final int rectangle_rounded_geyser_grey_light_4=2131231398;
	  public static final int rectangle_rounded_geyser_grey_light_white=2131231399;
	  /**
	   * Blank final set to 2131231400; its left and right variants on the next two lines are
	   * constants at 2131231401 and 2131231402, so only the base name is resolved at run time.
	   */
	  public static final int rectangle_rounded_geyser_grey_light_white_10;
	  public static final int rectangle_rounded_geyser_grey_light_white_10left=2131231401;
	  public static final int rectangle_rounded_geyser_grey_light_white_10right=2131231402;
	  public static final int rectangle_rounded_green_gossamer_4=2131231403;
	  public static final int rectangle_rounded_red_orange_10=2131231404;
	  /**
	   * Blank final set to 2131231405, between rectangle_rounded_red_orange_10 at 2131231404 and
	   * the persimmon variant at 2131231406.
	   */
	  public static final int rectangle_rounded_red_orange_white_10;
	  public static final int rectangle_rounded_red_persimmon_white_10=2131231406;
	  public static final int rectangle_rounded_silver_grey_4=2131231407;
	  public static final int rectangle_rounded_theme_10=2131231408;
	  public static final int rectangle_rounded_theme_4=2131231409;
	  public static final int rectangle_rounded_theme_disabled_white_10=2131231410;
	  public static final int rectangle_rounded_theme_white_10=2131231411;
	  public static final int rectangle_rounded_white10_50=2131231412;
	  /**
	   * The recycler_ names run from 2131231414 to 2131231429, with the blank geyser_grey_light
	   * base supplied as 2131231417 by the static block.
	   */
	  public static final int recycler_decoration_spacer_20=2131231414;
	  public static final int recycler_divider=2131231415;
	  public static final int recycler_divider_black12=2131231416;
	  /**
	   * Blank final set to 2131231417; the l20, l48 and r suffixed variants that follow are
	   * constants at 2131231418 through 2131231421.
	   */
	  public static final int recycler_divider_geyser_grey_light;
	  public static final int recycler_divider_geyser_grey_light_l20=2131231418;
	  public static final int recycler_divider_geyser_grey_light_l20_r20=2131231419;
	  public static final int recycler_divider_geyser_grey_light_l48=2131231420;
	  public static final int recycler_divider_geyser_grey_light_l48_r24=2131231421;
	  public static final int recycler_divider_mercury_grey=2131231422;
	  public static final int recycler_divider_mercury_grey_l16=2131231423;
	  public static final int recycler_divider_mercury_grey_l16_r16=2131231424;
	  public static final int recycler_divider_mercury_grey_l20_r20=2131231425;
	  public static final int recycler_divider_mischka_grey=2131231426;
	  public static final int recycler_divider_munsell_grey=2131231427;
	  public static final int recycler_view_divider=2131231428;
	  public static final int recycler_view_divider_black12=2131231429;
	  public static final int redo_ic=2131231430;
	  public static final int resource_center_icon=2131231431;
	  public static final int rider_group_circle_white=2131231433;
	  public static final int rider_profile_blue=2131231434;
	  public static final int right_triangle_grey_scorpion95=2131231437;
	  public static final int ring_accent=2131231438;
	  public static final int ripple_pin=2131231439;
	  /**
	   * Blank final set to 2131231440, between ripple_pin at 2131231439 and
	   * rounded_action_button_disabled at 2131231441.
	   */
	  public static final int ripple_pin_cropped;
	  public static final int rounded_action_button_disabled=2131231441;
	  public static final int rounded_action_button_pressed=2131231442;
	  public static final int rounded_action_button_up=2131231443;
	  public static final int rounded_background_accent=2131231444;
	  public static final int rounded_border_black_10=2131231445;
	  public static final int rounded_border_black_4=2131231446;
	  /**
	   * Blank final set to 2131231447, between rounded_border_black_4 at 2131231446 and
	   * rounded_border_grey at 2131231448.
	   */
	  public static final int rounded_border_geyser_grey_dashed_10;
	  public static final int rounded_border_grey=2131231448;
	  public static final int rounded_border_grey_dove_10=2131231449;
	  /**
	   * Blank final set to 2131231450, between rounded_border_grey_dove_10 at 2131231449 and
	   * rounded_toolbar_border at 2131231451.
	   */
	  public static final int rounded_border_red_orange_10;
	  public static final int rounded_toolbar_border=2131231451;
	  public static final int rounded_toolbar_border_transparent=2131231452;
	  /**
	   * Blank final set to 2131231454. rounded_toolbar_border_transparent ends at 2131231452 and
	   * the secondary_ names begin at 2131231455, so 2131231453 is held by no field here.
	   */
	  public static final int search_pin;
	  public static final int secondary_action_button_background=2131231455;
	  public static final int secondary_action_button_background_dark=2131231456;
	  public static final int secondary_action_button_disabled=2131231457;
	  public static final int secondary_action_button_pressed=2131231458;
	  public static final int secondary_action_button_up=2131231459;
	  public static final int secondary_theme_button=2131231460;
	  public static final int secondary_theme_button_pressed=2131231461;
	  /**
	   * The selector_ names span 2131231462 to 2131231489; the two blank finals inside the run get
	   * 2131231473 and 2131231474 from the static block.
	   */
	  public static final int selector_action_button=2131231462;
	  public static final int selector_action_button_new=2131231463;
	  public static final int selector_action_button_no_radius=2131231464;
	  public static final int selector_action_button_round=2131231465;
	  public static final int selector_action_button_round2=2131231466;
	  public static final int selector_action_button_text_color=2131231467;
	  public static final int selector_action_button_theme=2131231468;
	  public static final int selector_action_button_theme_dark=2131231469;
	  public static final int selector_action_button_theme_dark_outline=2131231470;
	  public static final int selector_action_button_tint_color=2131231471;
	  public static final int selector_box_stroke_color=2131231472;
	  /**
	   * First of two adjacent blank finals; the static block assigns 2131231473 here and
	   * 2131231474 to the next line, matching the gap between selector_box_stroke_color at
	   * 2131231472 and the geyser accent selector at 2131231475.
	   */
	  public static final int selector_edit_text_gray_box;
	  public static final int selector_edit_text_no_line;
	  public static final int selector_edittext_geyser_grey_light_accent_10=2131231475;
	  public static final int selector_edittext_geyser_grey_light_theme_10=2131231476;
	  public static final int selector_edittext_light=2131231477;
	  public static final int selector_edittext_theme_10=2131231478;
	  public static final int selector_error_retry_button=2131231479;
	  public static final int selector_error_retry_button_text=2131231480;
	  public static final int selector_grey=2131231481;
	  public static final int selector_rounded_action_button=2131231483;
	  public static final int selector_rounded_secondary_button=2131231484;
	  public static final int selector_secondary_action_button=2131231485;
	  public static final int selector_secondary_action_button_tint_color=2131231486;
	  public static final int selector_secondary_theme_button=2131231487;
	  public static final int selector_tab_white_ice_white=2131231488;
	  public static final int selector_theme_button=2131231489;
	  /**
	   * Blank final set to 2131231490, between selector_theme_button at 2131231489 and
	   * share_icon_ios at 2131231491.
	   */
	  public static final int shape_transparent;
	  public static final int share_icon_ios=2131231491;
	  public static final int shopping_cart_default=2131231492;
	  public static final int shopping_cart_numbered=2131231493;
	  public static final int shuttle_group=2131231494;
	  public static final int shuttle_group_blue=2131231495;
	  public static final int slider_control=2131231497;
	  public static final int slider_control_disabled=2131231498;
	  public static final int slider_control_enabled=2131231499;
	  /**
	   * The solid_rectangle_rounded_ group is the largest run here: 2131231500 to 2131231605, 106
	   * names on consecutive values, with one blank final inside it set to 2131231589. Many names
	   * come in base and _ripple pairs on adjacent values, such as 2131231500 and 2131231501.
	   */
	  public static final int solid_rectangle_rounded_abbey_grey2_8=2131231500;
	  public static final int solid_rectangle_rounded_abbey_grey2_8_ripple=2131231501;
	  public static final int solid_rectangle_rounded_abbey_grey_light_3=2131231502;
	  public static final int solid_rectangle_rounded_accent=2131231503;
	  public static final int solid_rectangle_rounded_accent_3=2131231504;
	  public static final int solid_rectangle_rounded_accent_50=2131231505;
	  public static final int solid_rectangle_rounded_accent_50_ripple=2131231506;
	  public static final int solid_rectangle_rounded_accent_secondary=2131231507;
	  public static final int solid_rectangle_rounded_athens_grey_3=2131231508;
	  public static final int solid_rectangle_rounded_athens_grey_4=2131231509;
	  public static final int solid_rectangle_rounded_black20_4=2131231510;
	  public static final int solid_rectangle_rounded_black5_4=2131231511;
	  public static final int solid_rectangle_rounded_blue_alice_10=2131231512;
	  public static final int solid_rectangle_rounded_blue_alice_10_ripple=2131231513;
	  public static final int solid_rectangle_rounded_blue_botticelli_10=2131231514;
	  public static final int solid_rectangle_rounded_blue_catskill_50=2131231515;
	  public static final int solid_rectangle_rounded_blue_charlotte_4=2131231516;
	  public static final int solid_rectangle_rounded_blue_chathams_25=2131231517;
	  public static final int solid_rectangle_rounded_blue_chathams_30=2131231518;
	  public static final int solid_rectangle_rounded_blue_chathams_30_ripple=2131231519;
	  public static final int solid_rectangle_rounded_blue_foam_4=2131231520;
	  public static final int solid_rectangle_rounded_blue_link_water_4=2131231521;
	  public static final int solid_rectangle_rounded_blue_link_water_4_ripple=2131231522;
	  public static final int solid_rectangle_rounded_blue_mine5_4=2131231523;
	  public static final int solid_rectangle_rounded_blue_mine5_4_ripple=2131231524;
	  public static final int solid_rectangle_rounded_blue_squeeze_10=2131231525;
	  public static final int solid_rectangle_rounded_blue_squeeze_24=2131231526;
	  public static final int solid_rectangle_rounded_blue_squeeze_24_ripple=2131231527;
	  public static final int solid_rectangle_rounded_blue_squeeze_4=2131231528;
	  public static final int solid_rectangle_rounded_blue_squeeze_4_ripple=2131231529;
	  public static final int solid_rectangle_rounded_blue_squeeze_50=2131231530;
	  public static final int solid_rectangle_rounded_blue_squeeze_50_ripple=2131231531;
	  public static final int solid_rectangle_rounded_blue_squeeze_8=2131231532;
	  public static final int solid_rectangle_rounded_blue_squeeze_8_ripple=2131231533;
	  public static final int solid_rectangle_rounded_blue_squeeze_light_4=2131231534;
	  public static final int solid_rectangle_rounded_blue_zumthor_4=2131231535;
	  public static final int solid_rectangle_rounded_bottom_soap_stone_8=2131231536;
	  public static final int solid_rectangle_rounded_bottom_white_10=2131231537;
	  public static final int solid_rectangle_rounded_bottom_white_8=2131231538;
	  public static final int solid_rectangle_rounded_concrete_grey_8=2131231539;
	  public static final int solid_rectangle_rounded_derby_4=2131231540;
	  public static final int solid_rectangle_rounded_fair_pink=2131231541;
	  public static final int solid_rectangle_rounded_green_fruit_salad_4=2131231542;
	  public static final int solid_rectangle_rounded_green_ice_24=2131231543;
	  public static final int solid_rectangle_rounded_green_ice_24_ripple=2131231544;
	  public static final int solid_rectangle_rounded_green_ice_4=2131231545;
	  public static final int solid_rectangle_rounded_green_ice_4_ripple=2131231546;
	  public static final int solid_rectangle_rounded_green_mountain_meadow_24=2131231547;
	  public static final int solid_rectangle_rounded_green_mountain_meadow_24_ripple=2131231548;
	  public static final int solid_rectangle_rounded_green_mountain_meadow_4=2131231549;
	  public static final int solid_rectangle_rounded_grey_6=2131231550;
	  public static final int solid_rectangle_rounded_grey_dove_13=2131231551;
	  public static final int solid_rectangle_rounded_grey_scorpion95_4=2131231552;
	  public static final int solid_rectangle_rounded_grey_steel85_20=2131231553;
	  public static final int solid_rectangle_rounded_karry_orange=2131231554;
	  public static final int solid_rectangle_rounded_orange_flush_4=2131231555;
	  public static final int solid_rectangle_rounded_orange_jaffa_20=2131231556;
	  public static final int solid_rectangle_rounded_orange_peel_13=2131231557;
	  public static final int solid_rectangle_rounded_picton_blue_15=2131231558;
	  public static final int solid_rectangle_rounded_picton_blue_16=2131231559;
	  public static final int solid_rectangle_rounded_picton_blue_4=2131231560;
	  public static final int solid_rectangle_rounded_picton_blue_50=2131231561;
	  public static final int solid_rectangle_rounded_picton_blue_50_ripple=2131231562;
	  public static final int solid_rectangle_rounded_picton_blue_white_ice_4=2131231563;
	  public static final int solid_rectangle_rounded_red_orange_13=2131231564;
	  public static final int solid_rectangle_rounded_regent_grey_4=2131231565;
	  public static final int solid_rectangle_rounded_scandal_blue=2131231566;
	  public static final int solid_rectangle_rounded_silver_64=2131231567;
	  public static final int solid_rectangle_rounded_silver_64_ripple=2131231568;
	  public static final int solid_rectangle_rounded_silver_grey_3=2131231569;
	  public static final int solid_rectangle_rounded_silver_grey_50=2131231570;
	  public static final int solid_rectangle_rounded_silver_grey_6=2131231571;
	  public static final int solid_rectangle_rounded_soap_stone_4=2131231572;
	  public static final int solid_rectangle_rounded_theme_10=2131231573;
	  public static final int solid_rectangle_rounded_theme_11=2131231574;
	  public static final int solid_rectangle_rounded_theme_24=2131231575;
	  public static final int solid_rectangle_rounded_theme_24_ripple=2131231576;
	  public static final int solid_rectangle_rounded_theme_4=2131231577;
	  public static final int solid_rectangle_rounded_theme_disabled=2131231578;
	  public static final int solid_rectangle_rounded_theme_top30=2131231579;
	  public static final int solid_rectangle_rounded_theme_white_11_3=2131231580;
	  public static final int solid_rectangle_rounded_top_mine_shaft_20=2131231581;
	  public static final int solid_rectangle_rounded_top_white_10=2131231582;
	  public static final int solid_rectangle_rounded_top_white_20=2131231583;
	  public static final int solid_rectangle_rounded_white10_4=2131231584;
	  public static final int solid_rectangle_rounded_white10_4_ripple=2131231585;
	  public static final int solid_rectangle_rounded_white1_10=2131231586;
	  public static final int solid_rectangle_rounded_white1_10_ripple_black5=2131231587;
	  public static final int solid_rectangle_rounded_white1_30=2131231588;
	  /**
	   * Blank final set to 2131231589, directly after its base solid_rectangle_rounded_white1_30
	   * at 2131231588, which is a constant; so the base can be a case label and this ripple
	   * variant cannot.
	   */
	  public static final int solid_rectangle_rounded_white1_30_ripple;
	  public static final int solid_rectangle_rounded_white20_7=2131231590;
	  public static final int solid_rectangle_rounded_white20_7_ripple=2131231591;
	  public static final int solid_rectangle_rounded_white_10=2131231592;
	  public static final int solid_rectangle_rounded_white_10_ripple=2131231593;
	  public static final int solid_rectangle_rounded_white_24=2131231594;
	  public static final int solid_rectangle_rounded_white_30=2131231595;
	  public static final int solid_rectangle_rounded_white_30_ripple=2131231596;
	  public static final int solid_rectangle_rounded_white_30_shadow=2131231597;
	  public static final int solid_rectangle_rounded_white_4=2131231598;
	  public static final int solid_rectangle_rounded_white_8=2131231599;
	  public static final int solid_rectangle_rounded_white_black5_7=2131231600;
	  public static final int solid_rectangle_rounded_white_ice_4=2131231601;
	  public static final int solid_rectangle_rounded_white_top_15=2131231602;
	  public static final int solid_rectangle_rounded_wild_sand_grey_3=2131231603;
	  public static final int solid_rectangle_rounded_yellow_serenade_4=2131231604;
	  public static final int solid_rectangle_rounded_yellow_serenade_4_shadow=2131231605;
	  public static final int sort=2131231606;
	  public static final int square_picton_blue=2131231607;
	  public static final int star_filled=2131231608;
	  public static final int star_unfilled=2131231609;
	  public static final int status_approved=2131231610;
	  public static final int status_error_octogon=2131231611;
	  public static final int status_pending=2131231612;
	  public static final int status_warning_circle=2131231613;
	  public static final int status_warning_circle_brown=2131231614;
	  /**
	   * The tab_ names start at 2131231618, four past status_warning_circle_brown at 2131231614,
	   * and run by one to tab_selector_small_dark at 2131231625.
	   */
	  public static final int tab_indicator_default=2131231618;
	  public static final int tab_indicator_default_small=2131231619;
	  public static final int tab_indicator_selected=2131231620;
	  public static final int tab_indicator_selected_small_dark=2131231621;
	  public static final int tab_indicator_white40_10=2131231622;
	  public static final int tab_indicator_white_10=2131231623;
	  public static final int tab_selector=2131231624;
	  public static final int tab_selector_small_dark=2131231625;
	  public static final int test_level_drawable=2131231626;
	  public static final int text_logo=2131231627;
	  public static final int theme_button=2131231628;
	  public static final int theme_button_pressed=2131231629;
	  public static final int toggle_container_background=2131231632;
	  public static final int toggle_widget_background=2131231633;
	  public static final int tooltip_frame_dark=2131231634;
	  public static final int tooltip_frame_light=2131231635;
	  public static final int triangle_rounded_corners=2131231637;
	  public static final int underline_theme=2131231638;
	  public static final int upload_file_icon=2131231640;
	  public static final int upwards_shadow_gradient=2131231641;
	  public static final int vertical_divider_theme_1=2131231642;
	  public static final int vertical_line_grey_dashed=2131231643;
	  public static final int vertical_line_grey_solid=2131231644;
	  public static final int warning_carrot_orange=2131231646;
	  public static final int warning_orange=2131231647;
	  public static final int wave=2131231648;
	  public static final int webview_progress=2131231649;
	  /**
	   * Blank final set to 2131231650, one past webview_progress at 2131231649.
	   */
	  public static final int wifi_off_24dp;
	  /**
	   * Blank final set to 2131231651, the highest value in the table. Integer.MAX_VALUE is
	   * 2147483647, so adding an offset of more than 16251996 to it would wrap to a negative int.
	   */
	  public static final int x_orange;

	  static {
	    // Runs once, when the class is first initialized; the first read of any blank final above
	    // triggers that, while reads of the initialized fields do not, since those are inlined.
	    // The JVM runs it under its class initialization lock, so other threads see these values
	    // assigned. Each of the 37 blank finals must be assigned here exactly once: a new blank
	    // field without a line here, or a second assignment, fails to compile. The lines follow
	    // declaration order, though no assignment reads another field, so order does not change
	    // results.
	    action_button_background=2131230840;
	    calendar_background_transparent=2131230894;
	    car_nav=2131230905;
	    carrot_blue=2131230912;
	    carrot_blue_highlighted=2131230914;
	    circle_outline_silver_mine_shaft_1=2131230970;
	    circle_outline_silver_white_1=2131230971;
	    circle_outline_theme_clear_5=2131230972;
	    female=2131231050;
	    home_pin=2131231074;
	    ic_arrow_left_gray=2131231086;
	    ic_female=2131231114;
	    ic_male=2131231188;
	    ic_notification=2131231197;
	    ic_plus_list_gray=2131231199;
	    ic_x_gray=2131231209;
	    locationmarker_grey=2131231233;
	    male=2131231248;
	    pin_blue=2131231334;
	    pin_orange=2131231336;
	    profile_non_binary=2131231364;
	    profile_non_binary_white=2131231365;
	    profile_non_binary_with_background=2131231366;
	    profile_non_binary_with_background_theme=2131231367;
	    // These two rectangle_rounded_ assignments, 2131231400 and 2131231405, sit five apart,
	    // with the constant left, right, green and red_orange variants filling the values between
	    // them.
	    rectangle_rounded_geyser_grey_light_white_10=2131231400;
	    rectangle_rounded_red_orange_white_10=2131231405;
	    recycler_divider_geyser_grey_light=2131231417;
	    ripple_pin_cropped=2131231440;
	    rounded_border_geyser_grey_dashed_10=2131231447;
	    rounded_border_red_orange_10=2131231450;
	    search_pin=2131231454;
	    selector_edit_text_gray_box=2131231473;
	    selector_edit_text_no_line=2131231474;
	    // Each value assigned here lies strictly between the values of the declared constants
	    // around its field, for example 2131231490 between 2131231489 and 2131231491, so changing
	    // one to a value a constant already uses would make two names equal.
	    shape_transparent=2131231490;
	    solid_rectangle_rounded_white1_30_ripple=2131231589;
	    wifi_off_24dp=2131231650;
	    // Last assignment of the block; x_orange gets 2131231651, after which every blank final
	    // above has its value for the rest of the run.
	    x_orange=2131231651;
	  }
}
