/*
 * Hilt base for ReferralCodeShareFragment. A lazily built FragmentComponentManager supplies the
 * component, which injects the fragment once through ReferralCodeShareFragmentInjector. Either
 * onAttach overload first builds the context wrapper and then injects. getContext and
 * onGetLayoutInflater hand out contexts wrapped and linked to this fragment, and view models come
 * from Hilt's fragment factory.
 */
package com.teltanix.hsd_android_v2.referral;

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

public abstract class Hilt_ReferralCodeShareFragment<VM extends BaseViewModel> extends BaseMvvmFragment<VM>
    implements GeneratedComponentManager<Object> {
  /**
   * Built by the first initContext from the attach-time base context, then reused for this
   * instance's lifetime, including after detach.
   */
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so a second attach callback or a reentrant call skips injection.
   */
  private boolean injected = false;

  Hilt_ReferralCodeShareFragment(int layoutId) {
    super(layoutId);
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: once the manager is built, the unsynchronized read skips the lock.
    // The second check inside the lock stops two racing threads from each creating a manager.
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
      ((ReferralCodeShareFragmentInjector) generatedComponent())
          .injectFragment(((ReferralCodeShareFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // Once detached, null is returned unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Reached when attached, or when detached with the fix disabled. For example, after detach
    // with the flag true, the wrapper from the last attach is returned.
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
    // Each call builds a fresh wrapper around the inflater, so inflated views get a context linked
    // to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  Hilt_ReferralCodeShareFragment() {}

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
    // Passes on first attach, when there is no wrapper yet, or when the wrapper's activity is this
    // same activity. Otherwise checkState throws with the message below.
    Preconditions.checkState(hasMultipleContextError,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
