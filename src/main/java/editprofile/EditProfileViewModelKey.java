/*
 * A single static accessor that returns a fixed key string; nothing else lives here.
 */
package editprofile;

/** Hilt view-model map key of EditProfileViewModel: its class name. */
public final class EditProfileViewModelKey {
  public static String viewModelKey() {
    return "com.teltanix.hsd_android_v2.profile.viewModel.EditProfileViewModel";
  }
}
