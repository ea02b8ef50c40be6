/*
 * A single static accessor that returns a fixed key string.
 */
package email;

/** Hilt view-model map key of RiderEmailViewModel: its class name. */
public final class RiderEmailViewModelKey {
  public static String viewModelKey() {
    return "com.teltanix.hsd_android_v2.galreNo.email.RiderEmailViewModel";
  }
}
