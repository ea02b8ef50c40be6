/*
 * Hilt_LocationListActivity casts its component to this interface to inject the places list.
 */
package com.teltanix.hsd_android_v2.ftueRidersLocations.view;

/** Implemented by the generated activity component to inject the first-run places list. */
public interface LocationListActivityInjector {
  void inject(LocationListActivity activity);
}
