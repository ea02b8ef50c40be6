/*
 * A single static accessor that returns a fixed key string; nothing else lives here.
 */
package emergencycontact;

/** Hilt view-model map key of EmergencyContactViewModel: its class name. */
public final class EmergencyContactViewModelKey {
  public static String viewModelKey() {
    return "com.teltanix.hsd_android_v2.addEditRider.contact.EmergencyContactViewModel";
  }
}
