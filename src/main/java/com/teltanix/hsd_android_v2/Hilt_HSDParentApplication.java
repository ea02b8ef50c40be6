package com.teltanix.hsd_android_v2;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import qi.b_2;

public abstract class Hilt_HSDParentApplication extends Application implements b_2 {
  /**
   * The component is built only when the supplier is first asked, not when the field is set.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerHsdAppComponent.builder()
          .applicationContextModule(new oi.a_2(Hilt_HSDParentApplication.this))
          .build();
    }
  });

  /**
   * The injected flag makes repeat calls no-ops, so injection runs at most once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((appinject.HSDParentApplicationInjector) u()).injectHSDParentApplication((HSDParentApplication) qi.d_2.a(this));
    }
  }

  private boolean injected = false;

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  @Override
  public final Object u() {
    return getComponentManager().u();
  }
}
