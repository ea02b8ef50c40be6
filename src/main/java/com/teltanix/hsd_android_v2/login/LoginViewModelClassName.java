/*
 * Returns the fully qualified LoginViewModel class name as a constant string.
 */
package com.teltanix.hsd_android_v2.login;

public final class LoginViewModelClassName {
  public static String getClassName() {
    return "com.teltanix.hsd_android_v2.login.LoginViewModel";
  }
}
