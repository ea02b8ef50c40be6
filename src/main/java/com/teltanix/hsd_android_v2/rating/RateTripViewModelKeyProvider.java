/*
 * Supplies the RateTripViewModel class name as a string map key. get() delegates to getMapKey(),
 * which rejects a null name before returning it.
 */
package com.teltanix.hsd_android_v2.rating;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RateTripViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return getMapKey();
  }

  public static String getMapKey() {
    return Preconditions.checkNotNullFromProvides(RateTripViewModelClassName.getClassName());
  }
}
