/*
 * Injection entry point that Hilt_QuariRixFragment casts its component to.
 */
package com.teltanix.hsd_android_v2.myRides.ui;

public interface QuariRixFragmentInjector {
  void inject(QuariRixFragment quariRixFragment);
}
