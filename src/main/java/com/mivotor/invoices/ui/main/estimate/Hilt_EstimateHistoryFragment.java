/*
 * Wires Hilt into EstimateHistoryFragment: on attach it wraps the host context and has the
 * fragment component inject this fragment, and view models and inflated layouts are routed through
 * that component. A lock guards lazy creation of the component manager, and the context wrapper is
 * built once and reused by getContext.
 */
package com.mivotor.invoices.ui.main.estimate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import estimate.EstimateHistoryFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_EstimateHistoryFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    public android.content.ContextWrapper contextWrapper;
    
    /**
     * Read from the get-context flag at the first wrapper build; a true value lets getContext keep
     * returning the wrapper after detach.
     */
    public boolean contextChecked;
    
    public volatile FragmentComponentManager componentManager;
    
    public final Object componentLock = new Object();
    
    /**
     * Set before injecting, so the other onAttach overload skips injectEstimateHistoryFragment
     * when it runs.
     */
    public boolean injected = false;
    
    public Hilt_EstimateHistoryFragment() {
        super();
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Must follow super.onAttach, whose base context is what the wrapper wraps.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((EstimateHistoryFragmentInjector) generatedComponent()).injectEstimateHistoryFragment((EstimateHistoryFragment) this);
        }
    }
    
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // Throws if a later attach brings a different activity from the one the cached wrapper
        // leads to, as with a retained fragment after its activity is recreated.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((EstimateHistoryFragmentInjector) generatedComponent()).injectEstimateHistoryFragment((EstimateHistoryFragment) this);
        }
    }
    
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // All calls share the manager created under the lock; the volatile read makes its
        // assignment visible across threads.
        return componentManager.generatedComponent();
    }
    
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final Context getContext() {
        // Returns null only while detached and contextChecked is false; otherwise builds the
        // wrapper if needed and returns it.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass's default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
