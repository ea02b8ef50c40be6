package com.teltanix.hsd_android_v2.galreNo.phoneNumber;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.teltanix.hsd_android_v2.galreNo.base.BaseCareGiverInviteFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import riderphone.RiderPhoneNumberFragmentComponent;

import qi.b_2;
import qi.c_2;
import qi.d_2;

import caregiverinvite.CareGiverInviteViewModel;

/**
 * Base for the rider phone number fragment, injecting members on attach and wrapping its context.
 */
public abstract class Hilt_RiderPhoneNumberFragment<VM extends CareGiverInviteViewModel> extends BaseCareGiverInviteFragment<VM>
    implements b_2 {
  /**
   * Lazily created component manager for this Fragment.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_RiderPhoneNumberFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Wraps the base context once, on first use.
   */
  private void initContextWrapper() {
    // Created once; a later attach to a different activity is rejected in onAttach(Activity)
    // rather than rewrapped.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Recorded so getContext can still return the wrapper after detach when the base context was
      // a Hilt one.
      isHiltContext = ki.a_2.a(super.getContext());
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
      ((RiderPhoneNumberFragmentComponent) u()).inject((RiderPhoneNumberFragment) d_2.a(this));
    }
  }

  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  @Override
  public Context getContext() {
    // Before attach, or after detach from a non-Hilt context, this returns null like a plain
    // Fragment.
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
    // The context wrapper is set up before injection so injected code sees the wrapped context.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context that can reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initContextWrapper, which keeps any existing wrapper, so a retained fragment
    // reattached to a new activity fails here.
    final ContextWrapper oldContextWrapper = contextWrapper;
    c_2.c(oldContextWrapper == null
        || FragmentComponentManager.findActivity(oldContextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initContextWrapper();
    // Both onAttach overloads may run; the injected flag keeps injection to a single pass.
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ni.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object u() {
    return componentManager().u();
  }
}
