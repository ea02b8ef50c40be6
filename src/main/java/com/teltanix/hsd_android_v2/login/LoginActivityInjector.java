/*
 * Injection entry point that Hilt_LoginActivity casts its component to.
 */
package com.teltanix.hsd_android_v2.login;

public interface LoginActivityInjector {
  void inject(LoginActivity loginActivity);
}
