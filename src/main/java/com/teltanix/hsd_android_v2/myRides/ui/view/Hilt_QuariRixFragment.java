/*
 * Gives the fragment subclass a dependency-injection component, a context and layout inflater that
 * carry it, and a component-aware view-model factory. On attach, the context wrapper is built from
 * the host context, and then injection into the subclass instance runs exactly once. The component
 * manager is created lazily and shared across threads by double-checked locking. Both getContext
 * and onGetLayoutInflater expose the wrapped context, so lookups and inflated views reach the
 * component.
 */
package com.teltanix.hsd_android_v2.myRides.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import hilt.GeneratedComponentManager;
import hilt.Preconditions;
import hilt.UnsafeCasts;

import injection.UpcomingRidesFragment_GeneratedInjector;

import hiltlifecycle.DefaultViewModelFactories;

import us.cylevik.common.mvvm.BaseMvvmFragment;

import viewmodel.RelationshipConfirmedViewModel;

/**
 * Base for QuariRixFragment that wires it into its generated component; the cast in
 * injectIfNeeded assumes this is that subclass.
 */
public abstract class Hilt_QuariRixFragment<VM extends RelationshipConfirmedViewModel> extends BaseMvvmFragment<VM> implements GeneratedComponentManager {
  /**
   * Created lazily from the host context. It stays null until the fragment attaches, or until
   * getContext is called while a host context exists.
   */
  private ContextWrapper contextWrapper;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to one run even when both onAttach overloads fire during a single attach.
   */
  private boolean injected = false;

  private void initContextWrapperIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock, so two threads that both pass the first check still
        // create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a call made while injection is still running does not inject
      // again.
      injected = true;
      ((UpcomingRidesFragment_GeneratedInjector) generatedComponent()).injectQuariRixFragment((QuariRixFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no host context and no wrapper yet. Once a wrapper exists,
    // it is returned even after the host context is gone.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initContextWrapperIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory as the delegate of the component-aware factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapperIfNeeded();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(
        FragmentComponentManager.cloneInflater(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws if an existing wrapper belongs to a different activity, for example when a kept
    // fragment is attached to a new activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
        + "retained.");
    initContextWrapperIfNeeded();
    injectIfNeeded();
  }
}
