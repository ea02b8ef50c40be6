/*
 * Base fragment that wires a fragment into Hilt dependency injection. It owns a lazily created
 * FragmentComponentManager and wraps the host context so lookups reach the fragment's component.
 * It injects the fragment once, on first attach, through WebViewFragmentInjector, and routes
 * default ViewModel creation and layout inflation through the same component.
 */
package us.cylevik.common.web.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import viewmodel.BaseViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import us.cylevik.common.mvvm.BaseMvvmFragment;

public abstract class Hilt_WebViewFragment<VM extends BaseViewModel> extends BaseMvvmFragment<VM> implements GeneratedComponentManager<Object> {
  /**
   * Created once by initContext and reused by later getContext calls.
   */
  private ContextWrapper contextWrapper;

  /**
   * Set together with contextWrapper; decides whether the wrapper is still returned after the base
   * context becomes null.
   */
  private boolean contextInjected;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards injectOnce so that repeated attach calls inject only the first time.
   */
  private boolean injected = false;

  // Same as the default constructor but, for those cases, calls super(@LayoutRes int id) instead.
  Hilt_WebViewFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  Hilt_WebViewFragment() {
    super();
  }

  private void initContext() {
    if (contextWrapper == null) {
      // Uses super.getContext() to avoid recursing into the overridden getContext.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Lazily creates the component manager, guarded by double-checked locking.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment on the first call only.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((WebViewFragmentInjector) generatedComponent()).inject(((WebViewFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextInjected) {
      // If contextInjected is true here, the wrapper already exists and initContext skips
      // creation, so a null base context is never wrapped.
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectOnce();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Make sure to check that onAttach(activity)'s contract isn't violated
    ContextWrapper wrapper = contextWrapper;
    // Rejects a second attach to a different activity, since the wrapper, and with it the injected
    // component, was built for the first one.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    injectOnce();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one so that view models can receive injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper context, so views inflated by this fragment resolve
    // the fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
