/*
 * Returns the fully qualified ElnoViaViewModel class name as a fixed string.
 */
package com.teltanix.hsd_android_v2.tripDetails.tracking;

public final class ElnoViaViewModelClassName {
    public static String viewModelClassName() {
        return "com.teltanix.hsd_android_v2.tripDetails.tracking.ElnoViaViewModel";
    }
}
