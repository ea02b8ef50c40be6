package com.teltanix.hsd_android_v2.tripDetails.tracking;

// Implemented by the generated component that injects ElnoViaFragment.
public interface ElnoViaFragmentInjector {
    /**
     * Called once per fragment instance from injectIfNeeded.
     */
    void injectFragment(ElnoViaFragment elnoViaFragment);
}
