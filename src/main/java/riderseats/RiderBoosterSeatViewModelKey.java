/*
 * Returns a fixed fully qualified class name, so it must match RiderBoosterSeatViewModel's package
 * and name.
 */
package riderseats;

/** Hilt view-model map key of RiderBoosterSeatViewModel: its class name. */
public final class RiderBoosterSeatViewModelKey {
  public static String viewModelKey() {
    return "com.teltanix.hsd_android_v2.galreNo.preferences.RiderBoosterSeatViewModel";
  }
}
