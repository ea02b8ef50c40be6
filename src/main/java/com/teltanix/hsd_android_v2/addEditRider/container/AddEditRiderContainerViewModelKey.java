/*
 * Supplies the container view model's class name as a Provider, passing it through Dagger's
 * non-null check for provided values.
 */
package com.teltanix.hsd_android_v2.addEditRider.container;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the key for {@link AddEditRiderContainerViewModel}.
 */
public final class AddEditRiderContainerViewModelKey implements Provider<String> {
  @Override
  public String get() {
    return viewModelKey();
  }

  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(AddEditRiderContainerViewModelName.viewModelClassName());
  }
}
