package com.teltanix.hsd_android_v2.addEditRider.name;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import addeditrider.AddEditRiderViewModel;

import com.teltanix.hsd_android_v2.addEditRider.base.BaseAddEditRiderFragment;

import components.Casts;
import components.ComponentHolder;
import components.StateChecks;

import contextfix.GetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ridername.RiderNameFragmentInjector;

import viewmodelfactory.ViewModelFactories;

/**
 * Base for the rider-name fragment that wires it into a Hilt fragment component; the fragment must
 * not be retained across activities.
 */
public abstract class Hilt_RiderNameFragment<VM extends AddEditRiderViewModel> extends BaseAddEditRiderFragment<VM> implements ComponentHolder {
  private ContextWrapper wrappedContext;

  private boolean contextInjected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_RiderNameFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Built once per attach; the flag records whether the null-context return in getContext is
   * switched off for this context.
   */
  private void ensureWrappedContext() {
    if (wrappedContext == null) {
      wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = GetContextFix.isDisabled(super.getContext());
    }
  }

  /**
   * Lazily creates the component manager, guarded by double-checked locking.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  // Injects this fragment only once, through the generated component.
  protected void injectFragment() {
    // The flag is set before the call, so a second onAttach overload never injects twice.
    if (!injected) {
      injected = true;
      ((RiderNameFragmentInjector) generatedComponent()).injectRiderNameFragment((RiderNameFragment) Casts.cast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach the base context is null, and null is returned rather than wrapping it, unless
    // the flag says otherwise.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureWrappedContext();
    return wrappedContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureWrappedContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a wrapper bound to this fragment, so view injection
    // resolves against its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.wrappedContext;
    // A re-attach to a different activity fails here, since the cached wrapper would still point
    // at the old one.
    StateChecks.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureWrappedContext();
    injectFragment();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so Hilt view models can be created for this fragment.
    return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
