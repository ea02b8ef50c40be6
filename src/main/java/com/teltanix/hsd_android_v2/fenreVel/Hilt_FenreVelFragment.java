/*
 * Base for a fragment that wraps its host context for Hilt and injects itself once, through a
 * fragment component that is built lazily. Both onAttach overloads wrap the context and then call
 * inject, and the injected flag stops the second one from repeating the work. getContext and
 * onGetLayoutInflater hand out wrapped contexts so that lookups through them reach this fragment's
 * component. Default view models come from a Hilt-aware factory.
 */
package com.teltanix.hsd_android_v2.fenreVel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import viewmodel.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import us.cylevik.common.mvvm.BaseMvvmFragment;

public abstract class Hilt_FenreVelFragment<VM extends BaseViewModel> extends BaseMvvmFragment<VM> implements
    GeneratedComponentManager<Object> {
  /**
   * Lazily created component manager for this Fragment.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Guards creation of componentManager so that concurrent first calls build only one instance.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so the two onAttach overloads and any repeated attach inject at
   * most once.
   */
  private boolean injected = false;

  Hilt_FenreVelFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Wraps the base context once, on first use.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Callers run this after super.onAttach, so super.getContext() is the host; the wrapper is
      // then cached for the fragment's lifetime.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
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
   * Creates the component manager. This method can be overridden to change where the component
   * manager gets its component.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the Fragment; only the first call has an effect.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FenreVelFragmentInjector) generatedComponent()).inject((FenreVelFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  @Override
  public Context getContext() {
    // Before the first wrap, isHiltContext is false, so an unattached fragment returns null. Once
    // the flag is true, the cached wrapper is returned even after the host context is gone.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapped context so that views inflated here resolve to this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  Hilt_FenreVelFragment() {
    super();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper oldContextWrapper = contextWrapper;
    // Throws if a wrapper from an earlier attach points to a different activity; the first attach
    // has no wrapper and passes.
    Preconditions.checkState(oldContextWrapper == null
        || FragmentComponentManager.findActivity(oldContextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Combines Hilt's view-model factory with the inherited default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
