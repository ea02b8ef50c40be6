package com.teltanix.hsd_android_v2.addEditRider.container;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import mvvmbase.BaseMvvmViewModel;

import qi.b_2;

import us.cylevik.common.mvvm.BaseMvvmActivity;

public abstract class Hilt_AddEditRiderContainerActivity<VM extends BaseMvvmViewModel> extends BaseMvvmActivity<VM> implements b_2 {
  private final Object componentLock = new Object();

  // Generated Component manager.
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  // Whether injection has been completed.
  private boolean injected = false;

  Hilt_AddEditRiderContainerActivity() {
    super();
    // Registered in the constructor so injection happens as soon as a context is available, before
    // subclass onCreate.
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new a.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  /**
   * Returns the component manager of this activity, creating it on first use.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // Double-checked locking; the volatile field lets readers skip the lock once the manager
    // exists.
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
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    // The flag keeps injection to one run even if the listener fires again.
    if (!injected) {
      injected = true;
      ((AddEditRiderContainerComponent) u()).injectActivity((AddEditRiderContainerActivity) qi.d_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can be created through Hilt.
    return ni.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  // Component getter.

  @Override
  public final Object u() {
    return getComponentManager().u();
  }
}
