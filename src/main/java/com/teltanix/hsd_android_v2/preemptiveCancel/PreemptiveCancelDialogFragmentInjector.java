/*
 * Injection entry point that Hilt_PreemptiveCancelDialogFragment casts its component to.
 */
package com.teltanix.hsd_android_v2.preemptiveCancel;

public interface PreemptiveCancelDialogFragmentInjector {
  void inject(PreemptiveCancelDialogFragment preemptiveCancelDialogFragment);
}
