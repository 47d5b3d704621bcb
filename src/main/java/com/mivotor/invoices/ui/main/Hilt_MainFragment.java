/*
 * Sets up Hilt for MainFragment: on attach it wraps the host context and asks the fragment
 * component to inject this fragment, and it routes view model creation and layout inflation
 * through that component. The manager that holds the component is created lazily under a lock, and
 * the context wrapper is built once and reused.
 */
package com.mivotor.invoices.ui.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import mainscreen.MainFragmentInjector;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_MainFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Built from the base context on first attach and never cleared by this class, so every later
     * getContext returns the same object.
     */
    public android.content.ContextWrapper contextWrapper;
    
    public boolean contextChecked;
    
    public volatile FragmentComponentManager componentManager;
    
    public final Object componentLock = new Object();
    
    /**
     * Both onAttach overloads share this guard, so injectMainFragment runs once per instance even
     * if both are called during one attach.
     */
    public boolean injected = false;
    
    public Hilt_MainFragment() {
        super();
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Placed after super.onAttach because the wrapper is built from super.getContext(), which
        // the base attach sets.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((MainFragmentInjector) generatedComponent()).injectMainFragment((MainFragment) this);
        }
    }
    
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // Rejects reattaching to a different activity, because the wrapper from the first attach
        // would still point at the old one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((MainFragmentInjector) generatedComponent()).injectMainFragment((MainFragment) this);
        }
    }
    
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Created at most once; the volatile field and the recheck inside the lock
                    // stop racing threads from building two managers.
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
        // Returns null only while detached and contextChecked is false; otherwise returns the
        // wrapper, building it now if needed.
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
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
