/*
 * Lazily builds a Hilt activity component and injects the RateTripActivity subclass once, when the
 * activity's context first becomes available. The constructor registers a context-available
 * listener that calls inject(). inject() obtains the component via componentManager() and casts it
 * to RateTripActivityInjector. The default ViewModel factory is wrapped so Hilt can supply view
 * models.
 */
package com.teltanix.hsd_android_v2.rating;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import viewmodel.BaseViewModel;

public abstract class Hilt_RateTripActivity<VM extends BaseViewModel> extends us.cylevik.common.mvvm.BaseMvvmActivity<VM> implements
        GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked locking in componentManager() publishes a fully built manager
   * to every thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Never reset, so repeated context callbacks do not inject the fields again.
   */
  private boolean injected = false;

  Hilt_RateTripActivity() {
    registerInjectionListener();
  }
  public final ActivityComponentManager componentManager() {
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
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((RateTripActivityInjector) generatedComponent()).inject((RateTripActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
