package com.teltanix.hsd_android_v2.galreNo.flowContainer;

import ri.d_2;

import sl.a_2;

public final class GalreNoFlowViewModelKey implements a_2 {
  public static String getViewModelKey() {
    // The key is derived from the class name string, so it changes whenever that name changes.
    return d_2.d(GalreNoFlowViewModelClassName.getViewModelClassName());
  }
}
