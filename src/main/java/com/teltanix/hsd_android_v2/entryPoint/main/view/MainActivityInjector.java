/*
 * Hilt_MainActivity casts its component to this interface to inject the main screen once.
 */
package com.teltanix.hsd_android_v2.entryPoint.main.view;

/** The activity component's injection of the main screen (components.ActivityC declares it). */
public interface MainActivityInjector {
  void inject(MainActivity activity);
}
