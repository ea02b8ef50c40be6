package com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen;

import bindings.BindingFactory;

import provision.ProvisionChecks;

public final class EditContactViewModelKey implements BindingFactory {
  public static String getViewModelKey() {
    // The name goes through a provided-value check before it is returned as the key.
    return ProvisionChecks.checkProvided(EditContactViewModelName.getViewModelName());
  }
}
