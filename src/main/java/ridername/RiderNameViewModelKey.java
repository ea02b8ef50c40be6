/*
 * Returns a fixed fully qualified class name, so it must change if RiderNameViewModel moves or is
 * renamed.
 */
package ridername;

/** Hilt view-model map key of RiderNameViewModel: its class name. */
public final class RiderNameViewModelKey {
  public static String viewModelKey() {
    return "com.teltanix.hsd_android_v2.addEditRider.name.RiderNameViewModel";
  }
}
