package com.teltanix.hsd_android_v2.fenreVel;

/**
 * Injects dependencies into {@link FenreVelFragment}.
 */
public interface FenreVelFragmentInjector {
  /**
   * Called once per fragment instance, from Hilt_FenreVelFragment.inject.
   */
  void inject(FenreVelFragment fragment);
}
