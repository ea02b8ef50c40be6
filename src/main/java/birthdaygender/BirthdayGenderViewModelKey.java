/*
 * The string is written out by hand, so moving or renaming the view model class needs a matching
 * change here.
 */
package birthdaygender;

/** Hilt view-model map key of BirthdayGenderViewModel: its class name. */
public final class BirthdayGenderViewModelKey {
  public static String viewModelKey() {
    return "com.teltanix.hsd_android_v2.addEditRider.birthdayGender.BirthdayGenderViewModel";
  }
}
