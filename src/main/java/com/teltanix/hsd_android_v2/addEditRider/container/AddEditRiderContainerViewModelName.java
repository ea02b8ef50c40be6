package com.teltanix.hsd_android_v2.addEditRider.container;

/**
 * Holds the fully qualified class name of {@link AddEditRiderContainerViewModel}.
 */
public final class AddEditRiderContainerViewModelName {
  /**
   * Returns the fully qualified class name of {@link AddEditRiderContainerViewModel}.
   */
  public static String viewModelClassName() {
    // Kept as a literal string so the name is available without loading the view model class.
    return "com.teltanix.hsd_android_v2.addEditRider.container.AddEditRiderContainerViewModel";
  }
}
