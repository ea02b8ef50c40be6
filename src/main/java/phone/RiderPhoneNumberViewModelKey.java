/*
 * Returns the same fixed string on every call, for use as a view-model map key.
 */
package phone;

/** Hilt view-model map key of RiderPhoneNumberViewModel: its class name. */
public final class RiderPhoneNumberViewModelKey {
  public static String viewModelKey() {
    return "com.teltanix.hsd_android_v2.galreNo.phoneNumber.RiderPhoneNumberViewModel";
  }
}
