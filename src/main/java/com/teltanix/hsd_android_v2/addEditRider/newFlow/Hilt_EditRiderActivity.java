/*
 * Injects an EditRiderActivity through Hilt once a context is available. The constructor registers
 * a listener, and the listener's first call casts the lazily built component to
 * EditRiderActivityInjector and injects. The component manager is created once under
 * double-checked locking and shared by generatedComponent and injection. Default view-model
 * creation goes through the same activity component.
 */
package com.teltanix.hsd_android_v2.addEditRider.newFlow;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import viewmodel.BaseViewModel;

public abstract class Hilt_EditRiderActivity<VM extends BaseViewModel> extends BaseMvvmActivity<VM> implements GeneratedComponentManagerHolder {
  /**
   * volatile, so the double-checked lock in componentManager hands other threads a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the inject call, so later context callbacks skip injection.
   */
  private boolean injected = false;

  Hilt_EditRiderActivity() {
    super();
    // Registering in the constructor puts the listener in place before the activity's context
    // becomes available, which is when injection runs.
    registerContextListener();
  }

  /**
   * Lazily creates the component manager, guarded by double-checked locking.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  /**
   * Injects this activity only once, through the generated component.
   */
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((EditRiderActivityInjector) generatedComponent()).injectEditRiderActivity((EditRiderActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models Hilt knows are built from the activity component,
    // while others use the super factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // The first call creates the manager through componentManager.
    return componentManager().generatedComponent();
  }
}
