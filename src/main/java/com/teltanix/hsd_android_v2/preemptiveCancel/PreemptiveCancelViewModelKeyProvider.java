package com.teltanix.hsd_android_v2.preemptiveCancel;

import sl.a_2;

public final class PreemptiveCancelViewModelKeyProvider implements a_2 {
  public static String getMapKey() {
    // Key is derived from the class name, so renaming breaks lookup.
    return ri.d_2.d(PreemptiveCancelViewModelClassName.getClassName());
  }
}
