/*
 * Application base that builds the app's Dagger component through an ApplicationComponentManager
 * and injects the application once in onCreate, before Application.onCreate runs.
 */
package com.teltanix.hsd_android_v2;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HSDParentApplication extends Application implements GeneratedComponentManager<Object> {
  /**
   * The supplier builds a DaggerAppComponent with this application as its context module.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAppComponent.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_HSDParentApplication.this))
          .build();
    }
  });

  protected void inject() {
    // The flag turns repeat calls into no-ops, so members are injected once.
    if (!injected) {
      injected = true;
      ((appinject.HSDParentApplicationInjector) generatedComponent()).injectHSDParentApplication(UnsafeCasts.<HSDParentApplication>unsafeCast(this));
    }
  }

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection happens before Application.onCreate, so a subclass that calls super.onCreate first
    // sees its fields set afterwards.
    inject();
    super.onCreate();
  }

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
