/*
 * Hilt_EditRiderActivity casts its component to this type to inject itself.
 */
package com.teltanix.hsd_android_v2.addEditRider.newFlow;

public interface EditRiderActivityInjector {
  void injectEditRiderActivity(EditRiderActivity editRiderActivity);
}
