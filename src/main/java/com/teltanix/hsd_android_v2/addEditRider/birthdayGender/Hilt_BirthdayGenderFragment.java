package com.teltanix.hsd_android_v2.addEditRider.birthdayGender;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.teltanix.hsd_android_v2.addEditRider.base.BaseAddEditRiderFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import qi.c_2;
import qi.d_2;

import riderviewmodel.AddEditRiderBaseViewModel;

public abstract class Hilt_BirthdayGenderFragment<VM extends AddEditRiderBaseViewModel> extends BaseAddEditRiderFragment<VM> implements qi.b_2 {
  private ContextWrapper contextWrapper;

  private boolean fallbackContextEnabled;

  // The lazily-created component manager.
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  // Whether injection has been completed.
  private boolean injected = false;

  Hilt_BirthdayGenderFragment(int layout) {
    super(layout);
  }

  /**
   * Built once; later calls keep the first wrapper and the fallback flag read alongside it.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fallbackContextEnabled = ki.a_2.a(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking; the volatile field lets readers skip the lock once the manager
    // exists.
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

  protected void inject() {
    // Set before injecting so both onAttach overloads, which may both fire, inject only once.
    if (!injected) {
      injected = true;
      ((birthdaygenderinject.BirthdayGenderFragmentInjector) u()).injectBirthdayGenderFragment((BirthdayGenderFragment) d_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless the fallback flag allows handing out the wrapper.
    if (super.getContext() == null && !fallbackContextEnabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clones the inflater so inflated views see the Hilt context wrapper.
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(
        FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach must be to the same activity as the existing wrapper, since the wrapper is
    // never rebuilt.
    c_2.c(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can be created through Hilt.
    return ni.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  // Generated Component methods.

  @Override
  public final Object u() {
    return getComponentManager().u();
  }
}
