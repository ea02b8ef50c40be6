/*
 * Hilt base for RideDetailsFragment. A FragmentComponentManager, created lazily, supplies the
 * component that injects the fragment once through RideDetailsFragmentInjector. Attaching builds
 * the context wrapper before injecting. getContext returns that wrapper, onGetLayoutInflater
 * clones the inflater into a fragment-linked context, and view models use Hilt's fragment factory.
 */
package com.teltanix.hsd_android_v2.tripDetails.details;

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

public abstract class Hilt_RideDetailsFragment<VM extends BaseViewModel> extends BaseMvvmFragment<VM>
    implements GeneratedComponentManager<Object> {
  /**
   * Created only on the first initContext and kept afterwards, so later calls return the same
   * wrapper.
   */
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  /**
   * Volatile so a thread reading it outside the lock sees a completely constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject: it is set before the injector call, so both attach overloads together still
   * inject only once.
   */
  private boolean injected = false;

  Hilt_RideDetailsFragment(int layoutId) {
    super(layoutId);
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking. A racing second thread finds the manager already set on its locked
    // recheck and does not create another.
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
      ((RideDetailsFragmentInjector) generatedComponent())
          .injectFragment(((RideDetailsFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // Once detached, null is returned unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Here either a base context exists or the fix is disabled. Before any attach, the flag is
    // still false, so a null base context has already returned null above.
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
    // The wrapper is not cached, so every call clones the inflater around a new fragment-linked
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  Hilt_RideDetailsFragment() {}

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
    // Allows the first attach (null wrapper) and re-attach to the same activity. A different
    // activity makes checkState throw with the message below.
    Preconditions.checkState(hasMultipleContextError,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
