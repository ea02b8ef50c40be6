package com.teltanix.hsd_android_v2.addEditRider.preferences;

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

import app.vellavio.VellaVioInjector;

import viewmodelfactory.ViewModelFactories;

/**
 * Base for the rider-preferences fragment that wires it into a Hilt fragment component; it must
 * not be retained across activities.
 */
public abstract class Hilt_VellaVioFragment<VM extends AddEditRiderViewModel> extends BaseAddEditRiderFragment<VM> implements ComponentHolder {
  private ContextWrapper wrappedContext;

  private boolean contextInjected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_VellaVioFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Built only once; later attaches keep the first wrapper, which the activity check in onAttach
   * relies on.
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
    // The flag is set before injecting, so both onAttach overloads together inject only once.
    if (!injected) {
      injected = true;
      ((VellaVioInjector) generatedComponent()).inject((VellaVioFragment) Casts.cast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach instead of wrapping a missing context, unless the flag disables
    // that.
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
    // Inflated views get a wrapper tied to this fragment so view injection finds its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.wrappedContext;
    // Fails fast when the fragment is attached to a different activity than its cached wrapper
    // points at.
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
