package com.teltanix.hsd_android_v2.login;

import ri.d_2;

import sl.a_2;

public final class LoginViewModelKeyProvider implements a_2 {
  public static String getMapKey() {
    // Key is derived from the class name, so renaming breaks lookup.
    return d_2.d(LoginViewModelClassName.getClassName());
  }
}
