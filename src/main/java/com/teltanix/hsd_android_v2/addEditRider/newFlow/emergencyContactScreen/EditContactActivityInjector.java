/*
 * Hilt_EditContactActivity casts its component to this type to inject itself.
 */
package com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen;

public interface EditContactActivityInjector {
  void injectEditContactActivity(EditContactActivity editContactActivity);
}
