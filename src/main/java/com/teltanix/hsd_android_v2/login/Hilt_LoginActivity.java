/*
 * Lazily builds a Hilt activity component and uses it to inject the LoginActivity subclass once,
 * as soon as the activity's context becomes available. The constructor registers the listener that
 * triggers inject(). inject() reaches the component through componentManager(), which creates the
 * manager at most once. The inherited ViewModel factory is wrapped so Hilt can supply view models.
 */
package com.teltanix.hsd_android_v2.login;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import viewmodel.BaseViewModel;

public abstract class Hilt_LoginActivity<VM extends BaseViewModel> extends us.cylevik.common.mvvm.BaseMvvmActivity<VM> implements
        GeneratedComponentManager<Object> {
  /**
   * Volatile, so a manager published under the lock is seen fully built by threads that skip the
   * lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Never reset, so inject() runs its body at most once per activity instance.
   */
  private boolean injected = false;

  Hilt_LoginActivity() {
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
      ((LoginActivityInjector) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.<LoginActivity>unsafeCast(this));
    }
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
