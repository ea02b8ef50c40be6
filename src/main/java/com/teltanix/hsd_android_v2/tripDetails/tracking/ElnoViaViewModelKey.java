/*
 * Supplies the ElnoViaViewModel class-name string as a Provider. Both get and the static
 * viewModelKey return it after a Dagger non-null check.
 */
package com.teltanix.hsd_android_v2.tripDetails.tracking;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ElnoViaViewModelKey implements Provider<String> {
  @Override
  public String get() {
    return viewModelKey();
  }

    public static String viewModelKey() {
        return Preconditions.checkNotNullFromProvides(ElnoViaViewModelClassName.viewModelClassName());
    }
}
