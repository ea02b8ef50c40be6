/*
 * A single static accessor that returns a fixed key string.
 */
package gender;

/** Hilt view-model map key of GenderPrefViewModel: its class name. */
public final class GenderPrefViewModelKey {
  public static String viewModelKey() {
    return "com.teltanix.hsd_android_v2.addEditRider.genderPref.GenderPrefViewModel";
  }
}
