/*
 * String provider: get delegates to viewModelKey, which returns DriverBioViewModelName's class
 * name after a non-null check that throws otherwise.
 */
package com.teltanix.hsd_android_v2.tripDetails.bio;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DriverBioViewModelKey implements Provider<String> {
  @Override
  public String get() {
    return viewModelKey();
  }

  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(DriverBioViewModelName.viewModelClassName());
  }
}
