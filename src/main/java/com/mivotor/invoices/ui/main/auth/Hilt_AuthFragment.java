/*
 * Hooks AuthFragment into Hilt: attaching wraps the host context and fetches the fragment
 * component once, and view model creation and layout inflation are routed through that component.
 * The component manager is created lazily behind a lock, and the single context wrapper is reused
 * by getContext.
 */
package com.mivotor.invoices.ui.main.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import auth.AuthFragmentInjector;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_AuthFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    public android.content.ContextWrapper contextWrapper;
    
    /**
     * Taken from the get-context flag when the wrapper is first built; it decides whether
     * getContext may return the wrapper after the base context turns null.
     */
    public boolean contextChecked;
    
    public volatile FragmentComponentManager componentManager;
    
    /**
     * Guards the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();
    
    public boolean injected = false;
    
    public Hilt_AuthFragment() {
        super();
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Needs super.onAttach to have run, since the wrapper is built from the base context it
        // sets.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The component has nothing to inject into this fragment.
            AuthFragmentInjector injector = (AuthFragmentInjector) generatedComponent();
            // A ClassCastException here means this base was extended by a class other than
            // AuthFragment.
            AuthFragment fragment = (AuthFragment) this;
            injector.getClass();
        }
    }
    
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // Example: the first attach to activity A builds a wrapper for A; a second attach to
        // activity B finds A through the wrapper and the check throws.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Shared with the other onAttach overload, which may run in the same attach, so the
        // component lookup happens once.
        if (!injected) {
            injected = true;
            AuthFragmentInjector injector = (AuthFragmentInjector) generatedComponent();
            AuthFragment fragment = (AuthFragment) this;
            injector.getClass();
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
        // Every call after the first asks the same manager.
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
        // The clone replaces the inflater's context with one tied to this fragment, so inflated
        // views can reach its component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
