/*
 * Hilt base for the add/edit rider container activity. The constructor registers a
 * context-available listener that injects the activity once through
 * AddEditRiderContainerComponent. The component comes from a lazily built
 * ActivityComponentManager, and default view models go through Hilt's activity factory.
 */
package com.teltanix.hsd_android_v2.addEditRider.container;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import viewmodel.BaseViewModel;

import us.cylevik.common.mvvm.BaseMvvmActivity;

public abstract class Hilt_AddEditRiderContainerActivity<VM extends BaseViewModel> extends BaseMvvmActivity<VM> implements GeneratedComponentManager<Object> {
  private final Object componentLock = new Object();

  // Generated Component manager.
  private volatile ActivityComponentManager componentManager;

  // Whether injection has been completed.
  private boolean injected = false;

  Hilt_AddEditRiderContainerActivity() {
    super();
    // Registered in the constructor so injection runs when the context becomes available, ahead of
    // onCreate.
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Returns the component manager of this activity, creating it on first use.
   */
  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking on the volatile field: the lock is taken only while the manager is
    // unset, and the second check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    // The flag turns later calls into no-ops, so members are injected once.
    if (!injected) {
      injected = true;
      ((AddEditRiderContainerComponent) generatedComponent()).injectActivity((AddEditRiderContainerActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the delegate that Hilt's activity factory wraps.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Component getter.

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
