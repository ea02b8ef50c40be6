/*
 * Injects an EditContactActivity through Hilt once its context is available. A listener registered
 * in the constructor casts the lazily created component to EditContactActivityInjector and
 * injects, guarded so it runs only once. The component manager is built once under double-checked
 * locking and shared by injection and generatedComponent. The default view-model factory is
 * wrapped to use the same component.
 */
package com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import viewmodel.BaseViewModel;

public abstract class Hilt_EditContactActivity<VM extends BaseViewModel> extends BaseMvvmActivity<VM> implements GeneratedComponentManagerHolder {
  /**
   * volatile, so the double-checked creation in componentManager publishes the manager safely
   * across threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Flipped before the inject call, so any later context callback does nothing.
   */
  private boolean injected = false;

  Hilt_EditContactActivity() {
    super();
    // The listener must exist before the context is attached, since the context callback is what
    // triggers injection.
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
      ((EditContactActivityInjector) generatedComponent()).injectEditContactActivity((EditContactActivity) UnsafeCasts.<Object>unsafeCast(this));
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
    // Routes view models Hilt knows to the activity component and leaves others to the super
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Reaching the component this way creates the manager on first use.
    return componentManager().generatedComponent();
  }
}
