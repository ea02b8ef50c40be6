/*
 * Hilt base for CompletedRideDetailsFragment. Its component comes from a lazily built
 * FragmentComponentManager and injects the fragment once through
 * CompletedRideDetailsFragmentInjector. On either onAttach overload, the context wrapper is built
 * first and injection follows. getContext and onGetLayoutInflater hand out contexts tied to this
 * fragment, and view models go through Hilt's fragment factory.
 */
package com.teltanix.hsd_android_v2.tripDetails.detailsCompleted;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import viewmodel.BaseViewModel;

import us.cylevik.common.mvvm.BaseMvvmFragment;

public abstract class Hilt_CompletedRideDetailsFragment<VM extends BaseViewModel>
    extends BaseMvvmFragment<VM> implements GeneratedComponentManager<Object> {
  /**
   * Set on the first initContext from the base context present then, and kept for this instance
   * from that point on.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read once, together with contextWrapper. Until then it is false, so getContext returns null
   * whenever the base context is null.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so the unsynchronized read in getComponentManager never observes a partly built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped before the injector call, so running both attach overloads, or a reentrant call,
   * injects only once.
   */
  private boolean injected = false;

  Hilt_CompletedRideDetailsFragment(int layoutId) {
    super(layoutId);
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: one manager per fragment, with no lock taken once it exists.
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

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CompletedRideDetailsFragmentInjector) generatedComponent())
          .injectFragment(((CompletedRideDetailsFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // Once detached, null is returned unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // After detach with the fix disabled, this returns the wrapper made at the last attach rather
    // than null.
    initContext();
    return contextWrapper;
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
    // Wraps the inflater freshly on each call, so views inflated from it see a context linked to
    // this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  Hilt_CompletedRideDetailsFragment() {}

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperParam = contextWrapper;
    boolean hasMultipleContextError = wrapperParam == null
        || FragmentComponentManager.findActivity(wrapperParam) == activity;
    // True on first attach or when the wrapper's activity matches. Attaching the same instance to
    // another activity makes checkState throw.
    Preconditions.checkState(hasMultipleContextError,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
