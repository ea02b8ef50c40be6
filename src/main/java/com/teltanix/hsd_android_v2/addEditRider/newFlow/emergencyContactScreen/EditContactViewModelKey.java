/*
 * Provides the edit-contact view model's class name as a String, both through Provider.get and
 * through a static accessor.
 */
package com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditContactViewModelKey implements Provider<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  public static String getViewModelKey() {
    // checkNotNullFromProvides throws if the name is null; the name here is a fixed literal.
    return Preconditions.checkNotNullFromProvides(EditContactViewModelName.getViewModelName());
  }
}
