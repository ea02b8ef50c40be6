package com.teltanix.hsd_android_v2.tripDetails.tracking;

import keys.ClassKeys;

import providers.ViewModelKeyProvider;

public final class ElnoViaViewModelKey implements ViewModelKeyProvider {
    public static String viewModelKey() {
        // The key is computed from the class name string, so renaming the view model without
        // updating that string breaks lookup.
        return ClassKeys.keyOf(ElnoViaViewModelClassName.viewModelClassName());
    }
}
