/*
 * Gives PreemptiveCancelDialogFragment a Hilt fragment component and injects its fields once, on
 * attach. Each onAttach overload wraps the host context via initContext(), then calls inject().
 * inject() casts the component from a lazily built FragmentComponentManager to
 * PreemptiveCancelDialogFragmentInjector. getContext() and the layout inflater hand out the
 * wrapped context. The class extends DialogFragment directly and offers a plain constructor and a
 * layout-id one.
 */
package com.teltanix.hsd_android_v2.preemptiveCancel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PreemptiveCancelDialogFragment extends DialogFragment implements
        GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Set from the flag when the wrapper is made; if true, getContext() returns the wrapper even
   * while detached.
   */
  private boolean contextInjected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PreemptiveCancelDialogFragment() {
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach, the base context is null; null is then returned unless
    // contextInjected is true.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated only alongside the first wrapper, since initContext() does nothing once
      // contextWrapper is non-null.
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Passes on the first attach, when no wrapper exists yet. On a repeat attach the activity must
    // match the one behind the current wrapper, or an IllegalStateException is thrown.
    Preconditions.checkState(wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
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
    // Clones the inflater with a fragment-wrapped context, so inflated views do not get the plain
    // host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Double-checked locking: the unlocked check keeps later calls cheap, and the locked check stops
   * two threads from each creating a manager.
   */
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

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void inject() {
    // Never reset, so both onAttach overloads and any later reattach inject the fields only once.
    if (!injected) {
      injected = true;
      ((PreemptiveCancelDialogFragmentInjector) generatedComponent()).inject((PreemptiveCancelDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  Hilt_PreemptiveCancelDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt build view models for this fragment, falling back to the inherited factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
