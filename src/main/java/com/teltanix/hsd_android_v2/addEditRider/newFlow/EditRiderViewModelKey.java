package com.teltanix.hsd_android_v2.addEditRider.newFlow;

import bindings.BindingFactory;

import provision.ProvisionChecks;

public final class EditRiderViewModelKey implements BindingFactory {
  public static String getViewModelKey() {
    // The name is passed through a provided-value check before being returned as the key.
    return ProvisionChecks.checkProvided(EditRiderViewModelName.getViewModelName());
  }
}
