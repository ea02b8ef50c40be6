/*
 * After super.onAttach, both attach overloads build a cached context wrapper and call inject.
 * inject casts the lazily created fragment component to the rider phone number component and
 * injects the concrete fragment. getContext returns that wrapper, and the layout inflater is
 * cloned over a fresh one. All of this state is per instance, so each fragment gets its own
 * component manager.
 */
package com.teltanix.hsd_android_v2.galreNo.phoneNumber;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.teltanix.hsd_android_v2.galreNo.base.BaseCareGiverInviteFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import riderphone.RiderPhoneNumberFragmentComponent;

import viewmodel.BaseViewModel;

/**
 * Base for one step of the caregiver invitation flow: it wraps the context for Hilt, injects the
 * fragment once on attach, and routes default view-model creation through Hilt.
 */
public abstract class Hilt_RiderPhoneNumberFragment<VM extends BaseViewModel> extends BaseCareGiverInviteFragment<VM>
    implements GeneratedComponentManager<Object> {
  /**
   * Cached on the first initContext and reused by every later getContext call; no shown code
   * resets it.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from the host context at the first wrap. When true, getContext keeps returning the cached
   * wrapper after the host context is gone.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  /**
   * Lock for the double-checked creation of the volatile componentManager.
   */
  private final Object componentManagerLock = new Object();

  // Both onAttach overloads can run during one attach; the flag keeps injection to one run.
  private boolean injected = false;

  Hilt_RiderPhoneNumberFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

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

  protected void inject() {
    if (!injected) {
      injected = true;
      ((RiderPhoneNumberFragmentComponent) generatedComponent()).inject(((RiderPhoneNumberFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // Before any attach, the flag is still false and super.getContext() is null, so null is
    // returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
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
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Compares the activity behind any earlier wrapper with the new one and throws
    // IllegalStateException on a mismatch; a first attach has no wrapper and passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater gets its own wrapper, so views inflated here can find this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt-aware factory layered over the inherited default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // The component is built on the first call, which normally comes from inject during attach.
    return getComponentManager().generatedComponent();
  }
}
