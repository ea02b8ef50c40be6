package com.teltanix.hsd_android_v2.myRides.ui;

import ri.d_2;

import sl.a_2;

public final class QuariRixViewModelKeyProvider implements a_2 {
  public static String getMapKey() {
    // Key is derived from the class name, so renaming breaks lookup.
    return d_2.d(QuariRixViewModelClassName.getClassName());
  }
}
