/*
 * Hooks the help center fragment into Hilt. Its context and layout inflater are wrapped so that
 * lookups resolve to the fragment's own component, view models come from Hilt's factory, and the
 * component itself is built on first request.
 */
package com.teltanix.hsd_android_v2.helpCenter;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import us.cylevik.common.mvvm.BaseMvvmFragment;
import viewmodel.BaseViewModel;

/**
 * Hilt base of the help center fragment: Hilt context wrapper and view-model factory. The fragment
 * has no injected members (the component's inject(HelpCenterFragment) does nothing).
 */
public abstract class Hilt_HelpCenterFragment<VM extends BaseViewModel> extends BaseMvvmFragment<VM>
    implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;
  private FragmentComponentManager componentManager;

  Hilt_HelpCenterFragment(int layoutId) {
    super(layoutId);
  }

  @Override
  public Context getContext() {
    // Before attach there is no base context, so nothing is wrapped; after attach the wrapper is
    // made once and then reused.
    if (super.getContext() == null) return null;
    if (contextWrapper == null) contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context tied to this fragment's component, so
    // lookups made from those views reach it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory creates Hilt view models and hands every other view-model class to the
    // default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // The manager is created lazily and kept, so every caller gets the same component.
    if (componentManager == null) componentManager = new FragmentComponentManager(this);
    return componentManager.generatedComponent();
  }
}
