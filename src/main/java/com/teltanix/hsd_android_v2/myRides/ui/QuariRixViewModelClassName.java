/*
 * Returns the fully qualified QuariRixViewModel class name as a constant string.
 */
package com.teltanix.hsd_android_v2.myRides.ui;

public final class QuariRixViewModelClassName {
  public static String getClassName() {
    return "com.teltanix.hsd_android_v2.myRides.ui.QuariRixViewModel";
  }
}
