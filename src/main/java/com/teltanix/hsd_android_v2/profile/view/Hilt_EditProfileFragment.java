/*
 * Gives EditProfileFragment a Hilt fragment component and injects its fields once, on attach. Both
 * onAttach overloads wrap the host context through initContext() and then call inject(). inject()
 * casts the component, taken from a lazily built FragmentComponentManager, to
 * EditProfileFragmentInjector. getContext() and the layout inflater return the wrapped context
 * rather than the raw one. Only a no-argument constructor is offered.
 */
package com.teltanix.hsd_android_v2.profile.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import viewmodel.BaseViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EditProfileFragment<VM extends BaseViewModel> extends us.cylevik.common.mvvm.BaseMvvmFragment<VM> implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * True when the flag reports the getContext fix disabled; then getContext() keeps returning the
   * wrapper after detach.
   */
  private boolean contextInjected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_EditProfileFragment() {
  }

  @Override
  public Context getContext() {
    // With no base context the method returns null, unless contextInjected was set when the
    // wrapper was built.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Set only with the first wrapper; initContext() skips its body while contextWrapper is
      // non-null.
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // The first attach always passes because no wrapper exists yet. A second attach from a
    // different activity throws IllegalStateException.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped for this fragment instead of the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Double-checked locking on the volatile field builds the manager once, even when called from
   * several threads.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void inject() {
    // Both onAttach overloads call this, and the flag is never cleared, so injection happens at
    // most once per instance.
    if (!injected) {
      injected = true;
      ((EditProfileFragmentInjector) generatedComponent()).inject((EditProfileFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory so Hilt can create view models, keeping the inherited one as the
    // fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
