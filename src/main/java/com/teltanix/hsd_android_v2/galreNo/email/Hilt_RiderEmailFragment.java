package com.teltanix.hsd_android_v2.galreNo.email;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import caregiverinvite.CareGiverInviteViewModel;

import com.teltanix.hsd_android_v2.galreNo.base.BaseCareGiverInviteFragment;

import components.Casts;
import components.ComponentHolder;
import components.StateChecks;

import contextfix.GetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import rideremail.RiderEmailFragmentInjector;

import viewmodelfactory.ViewModelFactories;

/**
 * Base for the rider-email fragment that wires it into a Hilt fragment component; it must not be
 * retained across activities.
 */
public abstract class Hilt_RiderEmailFragment<VM extends CareGiverInviteViewModel> extends BaseCareGiverInviteFragment<VM> implements ComponentHolder {
  private ContextWrapper wrappedContext;

  private boolean contextInjected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_RiderEmailFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Created once; the flag is read from the same base context and decides the null path in
   * getContext.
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
    // Set before injecting, so calls from both onAttach overloads inject only once.
    if (!injected) {
      injected = true;
      ((RiderEmailFragmentInjector) generatedComponent()).injectRiderEmailFragment((RiderEmailFragment) Casts.cast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach there is no base context, so null is returned rather than a wrapper, unless
    // the flag turns this off.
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
    // Inflated views get a wrapper bound to this fragment so view injection resolves through its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.wrappedContext;
    // Attaching to a second, different activity fails here because the cached wrapper still refers
    // to the first.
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
