/*
 * A fixed fully qualified class name that must follow RiderFrontSeatViewModel if it moves.
 */
package riderseats;

/** Hilt view-model map key of RiderFrontSeatViewModel: its class name. */
public final class RiderFrontSeatViewModelKey {
  public static String viewModelKey() {
    return "com.teltanix.hsd_android_v2.galreNo.preferences.RiderFrontSeatViewModel";
  }
}
