package com.teltanix.hsd_android_v2.galreNo.flowContainer;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.MvvmViewModel;

import qi.b_2;
import qi.d_2;

import us.cylevik.common.mvvm.BaseMvvmActivity;

/**
 * Base for the caregiver invitation flow activity; member injection runs once, as soon as a
 * context becomes available.
 */
public abstract class Hilt_GalreNoFlowActivity<VM extends MvvmViewModel> extends BaseMvvmActivity<VM>
    implements b_2 {
  private volatile ActivityComponentManager componentManager;

  /**
   * Guards only the first creation of componentManager; later reads skip the lock.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registering in the constructor makes injection run before any context-dependent code in
   * subclasses.
   */
  Hilt_GalreNoFlowActivity() {
    registerContextListener();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked creation; the volatile field lets a second thread see a fully built manager
    // without taking the lock.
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
   * The injected flag makes repeated context callbacks harmless; only the first call reaches the
   * component.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((GalreNoFlowInjector) u()).inject((GalreNoFlowActivity) d_2.a(this));
    }
  }

  // Injects as soon as a context is available to the activity.
  private void registerContextListener() {
    addOnContextAvailableListener(new a.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object u() {
    return componentManager().u();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models are resolved through the Hilt path rather than
    // plain reflection.
    return ni.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
