package com.teltanix.hsd_android_v2.addEditRider.container;

import ri.d_2;

import sl.a_2;

/**
 * Provides the key for {@link AddEditRiderContainerViewModel}.
 */
public final class AddEditRiderContainerViewModelKey implements a_2 {
  public static String viewModelKey() {
    // The key is derived from the class name string, so renaming the view model must update that
    // string.
    return d_2.d(AddEditRiderContainerViewModelName.viewModelClassName());
  }
}
