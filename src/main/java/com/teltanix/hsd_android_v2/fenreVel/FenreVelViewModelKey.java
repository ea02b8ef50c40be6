package com.teltanix.hsd_android_v2.fenreVel;

import ri.d_2;

import sl.a_2;

public final class FenreVelViewModelKey implements a_2 {
  public static String getViewModelKey() {
    // Key derived from the class name string, so it follows any change to that name.
    return d_2.d(FenreVelViewModelClassName.getViewModelClassName());
  }
}
