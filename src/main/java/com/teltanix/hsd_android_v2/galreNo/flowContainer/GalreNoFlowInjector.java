package com.teltanix.hsd_android_v2.galreNo.flowContainer;

/**
 * Injects dependencies into {@link GalreNoFlowActivity}.
 */
public interface GalreNoFlowInjector {
  /**
   * Called once per activity instance, from Hilt_GalreNoFlowActivity.inject.
   */
  void inject(GalreNoFlowActivity activity);
}
