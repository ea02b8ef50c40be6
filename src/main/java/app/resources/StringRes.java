/*
 * Holds integer ids for strings as static final ints read by name, several in plain, cap or plus
 * variants such as riders, riders_cap and riders_plus. Only credits is assigned in the static
 * block, and every other field is set inline.
 */
package app.resources;

public final class StringRes {
  public static final int ages = 2131886080;

  public static final int boosters = 2131886081;

  public static final int boosters_cap = 2131886082;

  public static final int carpool_families = 2131886083;

  public static final int claim_num_rides = 2131886084;

  /**
   * Blank final assigned in the static block, so it is not a compile-time constant. Its id
   * 2131886085 still sits in order between claim_num_rides and drop_offs.
   */
  public static final int credits;

  public static final int drop_offs = 2131886086;

  public static final int free_rides = 2131886087;

  public static final int mtrl_badge_content_description = 2131886088;

  public static final int num_miles = 2131886089;

  public static final int num_years = 2131886090;

  public static final int other_rider_count = 2131886091;

  public static final int pick_ups = 2131886092;

  public static final int riders = 2131886093;

  public static final int ridersWithoutCount = 2131886094;

  public static final int riders_cap = 2131886095;

  public static final int riders_plus = 2131886096;

  public static final int rides = 2131886097;

  public static final int series_num_trips = 2131886098;

  public static final int stops = 2131886099;

  public static final int years_experience = 2131886100;

  static {
    credits = 2131886085;
  }
}
