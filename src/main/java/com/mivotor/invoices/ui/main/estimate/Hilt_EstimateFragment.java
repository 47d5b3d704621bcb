/*
 * Provides Hilt support for EstimateFragment: attaching wraps the host context and fetches the
 * fragment component once, while view model creation and layout inflation go through that
 * component. The component manager is lazily created behind componentLock, and getContext returns
 * the single context wrapper built on first use.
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

import estimate.EstimateFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_EstimateFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Wraps the base context together with this fragment; it is built once and kept by this class.
     */
    public android.content.ContextWrapper contextWrapper;
    
    public boolean contextChecked;
    
    public volatile FragmentComponentManager componentManager;
    
    public final Object componentLock = new Object();
    
    /**
     * Guards against a repeated lookup, since both onAttach overloads can run during one attach.
     */
    public boolean injected = false;
    
    public Hilt_EstimateFragment() {
        super();
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs only after super.onAttach has set the base context it wraps.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The component has nothing to inject into this fragment.
            EstimateFragmentInjector injector = (EstimateFragmentInjector) generatedComponent();
            // Throws ClassCastException if anything other than EstimateFragment extends this base,
            // and injector.getClass() throws NullPointerException on a null component.
            EstimateFragment fragment = (EstimateFragment) this;
            injector.getClass();
        }
    }
    
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // Example: a retained fragment reattached after the activity is recreated finds the old
        // activity through the cached wrapper, so the check throws.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            EstimateFragmentInjector injector = (EstimateFragmentInjector) generatedComponent();
            EstimateFragment fragment = (EstimateFragment) this;
            injector.getClass();
        }
    }
    
    @Override
    public final Object generatedComponent() {
        // The first, unlocked check makes the common path cheap; the second, under the lock, stops
        // a racing thread from replacing a manager already set.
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
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final Context getContext() {
        // When contextChecked is true, this returns the stale wrapper after detach instead of
        // null.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a context wrapper tied to this fragment instead of the
        // inflater's own context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
