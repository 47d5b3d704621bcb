/*
 * Wires EstimateDetailsFragment into Hilt: on attach it wraps the host context and has the
 * fragment component inject this fragment, and view model creation and layout inflation go through
 * the same component. The component manager is built lazily and only once; the context wrapper is
 * also built once and handed out by getContext.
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

import estimate.EstimateDetailsFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_EstimateDetailsFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    public android.content.ContextWrapper contextWrapper;
    
    public boolean contextChecked;
    
    /**
     * Volatile so a manager assigned inside the lock is fully visible to threads that read it
     * without locking.
     */
    public volatile FragmentComponentManager componentManager;
    
    public final Object componentLock = new Object();
    
    /**
     * Flipped to true before injecting, so a second onAttach call in the same or a later attach
     * skips injection.
     */
    public boolean injected = false;
    
    public Hilt_EstimateDetailsFragment() {
        super();
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Depends on super.onAttach having set the base context that the wrapper wraps.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((EstimateDetailsFragmentInjector) generatedComponent()).injectEstimateDetailsFragment((EstimateDetailsFragment) this);
        }
    }
    
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // Passes when no wrapper exists yet or when the cached one leads to this activity; a
        // retained fragment moved to a new activity throws here.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((EstimateDetailsFragmentInjector) generatedComponent()).injectEstimateDetailsFragment((EstimateDetailsFragment) this);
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
        return componentManager.generatedComponent();
    }
    
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            // Captured once, from the base context present when the wrapper is first made.
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final Context getContext() {
        // Null comes back only when detached and contextChecked is false.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's default factory is handed to Hilt as the delegate its factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
