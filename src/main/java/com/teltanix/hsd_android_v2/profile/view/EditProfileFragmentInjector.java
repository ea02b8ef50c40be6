/*
 * Injection entry point that Hilt_EditProfileFragment casts its component to.
 */
package com.teltanix.hsd_android_v2.profile.view;

public interface EditProfileFragmentInjector {
  void inject(EditProfileFragment editProfileFragment);
}
