/*
 * Hooks Hilt member injection into ChangeEnvActivity's lifecycle. A listener registered by the
 * constructor calls inject() once the context is available. inject() takes the component from a
 * lazily built ActivityComponentManager, casts it to ChangeEnvInjector and injects the activity a
 * single time. The same manager serves generatedComponent(), and Hilt's activity factory wraps the
 * default ViewModel factory, with the superclass factory as its delegate.
 */
package us.cylevik.common.testScreen.env;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import viewmodel.BaseViewModel;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import us.cylevik.common.mvvm.BaseMvvmActivity;

public abstract class Hilt_ChangeEnvActivity<VM extends BaseViewModel> extends BaseMvvmActivity<VM> implements
    GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ChangeEnvActivity() {
    super();
    registerInjectListener();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check inside the lock keeps two threads from each creating a separate
        // manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag makes injection one-shot; the cast requires this instance to be a
    // ChangeEnvActivity.
    if (!injected) {
      injected = true;
      ((ChangeEnvInjector) generatedComponent()).injectChangeEnvActivity(
          (ChangeEnvActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private void registerInjectListener() {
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

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
