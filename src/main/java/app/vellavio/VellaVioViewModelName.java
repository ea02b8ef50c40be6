/*
 * Returns the fully qualified class name of the VellaVio view model as a fixed string.
 */
package app.vellavio;

public final class VellaVioViewModelName {

    public static String getViewModelClassName() {
        return "com.teltanix.hsd_android_v2.addEditRider.preferences.VellaVioViewModel";
    }
}
