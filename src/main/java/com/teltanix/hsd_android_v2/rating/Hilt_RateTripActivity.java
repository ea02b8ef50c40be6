package com.teltanix.hsd_android_v2.rating;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.BaseViewModel;

import qi.b_2;

public abstract class Hilt_RateTripActivity<VM extends BaseViewModel> extends us.cylevik.common.mvvm.BaseMvvmActivity<VM> implements
        b_2 {
  /**
   * Created lazily and kept for the activity's lifetime; volatile so the double-checked lock
   * publishes it fully.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_RateTripActivity() {
    // Injection runs when the context becomes available, before subclass onCreate code reads
    // injected fields.
    registerInjectionListener();
  }
  public final ActivityComponentManager generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object u() {
    return generatedComponent().generatedComponent();
  }

  protected void inject() {
    // The flag makes repeated context callbacks inject only once.
    if (!injected) {
      injected = true;
      ((RateTripActivityInjector) u()).inject((RateTripActivity) qi.d_2.a(this));
    }
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new a.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt-provided view models can be built through it.
    return ni.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
