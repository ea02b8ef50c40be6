/*
 * Hilt base class for ElnoViaFragment. On attach it wraps the host context, builds a
 * FragmentComponentManager once, and injects the fragment through the generated component cast to
 * ElnoViaFragmentInjector. The wrapped context is also what getContext returns and what the layout
 * inflater is cloned into, and the default ViewModel factory is routed through Hilt. State lives
 * in lazily set fields: contextWrapper, the injected flag and a double-checked componentManager.
 */
package com.teltanix.hsd_android_v2.tripDetails.tracking;

import dagger.hilt.internal.GeneratedComponentManager;

import viewmodel.BaseViewModel;

import us.cylevik.common.mvvm.BaseMvvmFragment;

public abstract class Hilt_ElnoViaFragment<VM extends BaseViewModel> extends BaseMvvmFragment<VM> implements GeneratedComponentManager<Object> {

    
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // Throws if a wrapper already exists for a different activity, as happens when a retained
        // fragment is re-attached elsewhere.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        com.teltanix.hsd_android_v2.tripDetails.tracking.Hilt_ElnoViaFragment.this.initContext();
        com.teltanix.hsd_android_v2.tripDetails.tracking.Hilt_ElnoViaFragment.this.injectIfNeeded();
    }

    
    public android.content.Context getContext() {
        // Returns null while the fragment has no base context, unless contextInjected was set by
        // an earlier initContext. Otherwise it returns the lazily built wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        com.teltanix.hsd_android_v2.tripDetails.tracking.Hilt_ElnoViaFragment.this.initContext();
        return contextWrapper;
    }

    
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        com.teltanix.hsd_android_v2.tripDetails.tracking.Hilt_ElnoViaFragment.this.initContext();
        // The injected flag keeps injection to a single run even if both onAttach overloads are
        // called for one attach.
        com.teltanix.hsd_android_v2.tripDetails.tracking.Hilt_ElnoViaFragment.this.injectIfNeeded();
    }

    
    public android.view.LayoutInflater onGetLayoutInflater(@androidx.annotation.Nullable()
    android.os.Bundle savedInstanceState) {
        android.view.LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment get a Hilt context wrapper around the inflater's
        // context instead of the plain one.
        return superLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    private void initContext() {
        // Runs once: later calls keep the first wrapper. contextInjected records the
        // FragmentGetContextFix setting read from the same base context.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets callers skip the lock once it is set,
        // and the second check under componentLock stops two threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = com.teltanix.hsd_android_v2.tripDetails.tracking.Hilt_ElnoViaFragment.this.createComponentManager();
                }
            }
        }
        return componentManager;
    }

    
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    
    protected void injectIfNeeded() {
        // Setting the flag before injecting means a second onAttach never injects twice.
        if (!injected) {
            injected = true;
            ((com.teltanix.hsd_android_v2.tripDetails.tracking.ElnoViaFragmentInjector) (generatedComponent())).injectFragment(((com.teltanix.hsd_android_v2.tripDetails.tracking.ElnoViaFragment) (dagger.hilt.internal.UnsafeCasts.unsafeCast(this))));
        }
    }

    
    @java.lang.Override()
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's getFragmentFactory, whose result becomes this
        // fragment's ViewModel factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private android.content.ContextWrapper contextWrapper;

    private boolean contextInjected;

    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final java.lang.Object componentLock = new java.lang.Object();

    private boolean injected = false;

    
    Hilt_ElnoViaFragment(int layoutId) {
        super(layoutId);
    }

    
    Hilt_ElnoViaFragment() {
    }

    
    public final java.lang.Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
