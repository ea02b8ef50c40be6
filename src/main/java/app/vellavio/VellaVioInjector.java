/*
 * Injector contract whose single method supplies the dependencies of a VellaVioFragment.
 */
package app.vellavio;

import com.teltanix.hsd_android_v2.addEditRider.preferences.VellaVioFragment;

public interface VellaVioInjector {

    void inject(VellaVioFragment fragment);
}
