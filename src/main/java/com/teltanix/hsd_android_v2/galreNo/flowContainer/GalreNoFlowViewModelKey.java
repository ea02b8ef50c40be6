/*
 * Serves the flow view-model class name as a string key, through Provider.get or the static
 * method, and rejects null.
 */
package com.teltanix.hsd_android_v2.galreNo.flowContainer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalreNoFlowViewModelKey implements Provider<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(GalreNoFlowViewModelClassName.getViewModelClassName());
  }
}
