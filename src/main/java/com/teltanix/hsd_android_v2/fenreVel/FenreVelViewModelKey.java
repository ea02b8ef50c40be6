/*
 * Exposes that view-model class name as a string key, either through the Provider interface or a
 * static call.
 */
package com.teltanix.hsd_android_v2.fenreVel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FenreVelViewModelKey implements Provider<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(FenreVelViewModelClassName.getViewModelClassName());
  }
}
