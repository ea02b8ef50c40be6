/*
 * Holds integer ids named after animations and interpolators as public static final int fields,
 * one per name. Most fields are compile-time constants set inline. Two are blank finals that the
 * static block assigns when the class is first initialized. The ids rise in the order the fields
 * are declared, with a single gap, so no code should derive one id from another by offset.
 */
package app.resources;

public final class AnimRes {
  public static final int abc_fade_in = 2130771968;

  public static final int abc_fade_out = 2130771969;

  public static final int abc_grow_fade_in_from_bottom = 2130771970;

  public static final int abc_popup_enter = 2130771971;

  public static final int abc_popup_exit = 2130771972;

  public static final int abc_shrink_fade_out_from_bottom = 2130771973;

  public static final int abc_slide_in_bottom = 2130771974;

  public static final int abc_slide_in_top = 2130771975;

  public static final int abc_slide_out_bottom = 2130771976;

  public static final int abc_slide_out_top = 2130771977;

  public static final int abc_tooltip_enter = 2130771978;

  public static final int abc_tooltip_exit = 2130771979;

  /**
   * The ids jump here from 2130771979 to 2130771983, and the values in between have no field in
   * this class, so ids must be taken by name rather than counted from a neighbour.
   */
  public static final int bottom_exit = 2130771983;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771984;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771985;

  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771986;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771987;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771988;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771989;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771990;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771991;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771992;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771993;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771994;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771995;

  public static final int design_bottom_sheet_slide_in = 2130771996;

  public static final int design_bottom_sheet_slide_out = 2130771997;

  public static final int design_snackbar_in = 2130771998;

  public static final int design_snackbar_out = 2130771999;

  public static final int fade_in_and_pulse = 2130772000;

  public static final int fade_in_custom = 2130772001;

  public static final int fade_out_custom = 2130772002;

  public static final int fragment_fast_out_extra_slow_in = 2130772003;

  public static final int kus_fade_in = 2130772004;

  public static final int kus_fade_out = 2130772005;

  public static final int kus_shake = 2130772006;

  public static final int kus_slide_in_left = 2130772007;

  public static final int kus_slide_in_right = 2130772008;

  public static final int kus_slide_out_left = 2130772009;

  public static final int kus_slide_out_right = 2130772010;

  /**
   * These four interpolator-named ids, like mtrl_card_lowers_interpolator below, share the class
   * and the rising id sequence with the animation ids, so the value alone does not tell the two
   * kinds apart.
   */
  public static final int linear_indeterminate_line1_head_interpolator = 2130772011;

  public static final int linear_indeterminate_line1_tail_interpolator = 2130772012;

  public static final int linear_indeterminate_line2_head_interpolator = 2130772013;

  public static final int linear_indeterminate_line2_tail_interpolator = 2130772014;

  public static final int m3_bottom_sheet_slide_in = 2130772015;

  public static final int m3_bottom_sheet_slide_out = 2130772016;

  public static final int m3_motion_fade_enter = 2130772017;

  public static final int m3_motion_fade_exit = 2130772018;

  public static final int m3_side_sheet_slide_in = 2130772019;

  public static final int m3_side_sheet_slide_out = 2130772020;

  public static final int mtrl_bottom_sheet_slide_in = 2130772021;

  public static final int mtrl_bottom_sheet_slide_out = 2130772022;

  public static final int mtrl_card_lowers_interpolator = 2130772023;

  public static final int nav_default_enter_anim = 2130772024;

  public static final int nav_default_exit_anim = 2130772025;

  public static final int nav_default_pop_enter_anim = 2130772026;

  public static final int nav_default_pop_exit_anim = 2130772027;

  public static final int slide_down_custom = 2130772028;

  public static final int slide_in_bottom = 2130772029;

  public static final int slide_in_left = 2130772030;

  /**
   * Declared without an initializer and assigned in the static block below. As a blank final it is
   * not a compile-time constant, so other classes read it at run time instead of having the value
   * copied into their code, and it cannot serve as a switch case label.
   */
  public static final int slide_in_right;

  public static final int slide_out_bottom = 2130772032;

  public static final int slide_out_left = 2130772033;

  /**
   * Blank final like slide_in_right and assigned in the static block, yet its id 2130772034 still
   * falls in order between slide_out_left and slide_up_custom.
   */
  public static final int slide_out_right;

  public static final int slide_up_custom = 2130772035;

  public static final int top_exit = 2130772036;

  public static final int wobble = 2130772037;

  static {
    // Runs once at class initialization, and the compiler rejects a blank static final left
    // unassigned, so both lines are required. Each field keeps this value for the life of the
    // program.
    slide_in_right = 2130772031;
    slide_out_right = 2130772034;
  }
}
