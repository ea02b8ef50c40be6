/*
 * Hilt base of the first-run places list, built on BaseMvvmActivity: it owns the activity's
 * component manager, injects LocationListActivity through LocationListActivityInjector and wraps
 * the default view-model factory.
 */
package com.teltanix.hsd_android_v2.ftueRidersLocations.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import viewmodel.BaseViewModel;

import us.cylevik.common.mvvm.BaseMvvmActivity;

/**
 * Base for the first-run places list: it injects once when a context first becomes available and
 * supplies a Hilt view-model factory.
 */
public abstract class Hilt_LocationListActivity<VM extends BaseViewModel> extends BaseMvvmActivity<VM>
    implements GeneratedComponentManager<Object> {
  /**
   * Written once under componentManagerLock and read without it in getComponentManager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The listener is registered in the constructor so it is in place before onCreate makes the
   * context available.
   */
  Hilt_LocationListActivity() {
    registerContextListener();
  }

  /**
   * Lazy double-checked creation, with volatile publication for the unlocked read.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable so a subclass can supply its own manager; getComponentManager calls it at most
   * once.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The flag guard keeps a repeated context callback from injecting twice.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, and the cast assumes this instance is a
      // LocationListActivity.
      injected = true;
      ((LocationListActivityInjector) generatedComponent())
          .inject(((LocationListActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the activity's default one, so both Hilt-bound and plain view models
    // come from ViewModelProvider(this).
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Goes through getComponentManager, so the manager exists before the component is asked for.
    return getComponentManager().generatedComponent();
  }
}
