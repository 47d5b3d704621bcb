/*
 * Connects LogoTypePickerFragment to Hilt: attaching wraps the host context and fetches the
 * fragment component a single time, and both view model creation and layout inflation go through
 * that component. A lock guards lazy creation of the component manager, and the context wrapper,
 * once built, serves every later getContext call.
 */
package com.mivotor.invoices.ui.logo_type;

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
import logotype.LogoTypePickerFragmentInjector;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_LogoTypePickerFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    public android.content.ContextWrapper contextWrapper;
    
    public boolean contextChecked;
    
    public volatile FragmentComponentManager componentManager;
    
    public final Object componentLock = new Object();
    
    /**
     * Both onAttach overloads check and set this flag, and the androidx Fragment's
     * onAttach(Context) can call onAttach(Activity) in the same attach, so the lookup below runs
     * once.
     */
    public boolean injected = false;
    
    public Hilt_LogoTypePickerFragment() {
        super();
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so super.getContext() is already set when the wrapper is
        // built.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The component has nothing to inject into this fragment.
            LogoTypePickerFragmentInjector injector = (LogoTypePickerFragmentInjector) generatedComponent();
            // The cast fails with ClassCastException unless this instance is a
            // LogoTypePickerFragment; the getClass call throws NullPointerException if the
            // component came back null.
            LogoTypePickerFragment fragment = (LogoTypePickerFragment) this;
            injector.getClass();
        }
    }
    
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // On the first attach the wrapper is null and the check passes; on a later attach the
        // wrapper must lead to this same activity or the check throws.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            LogoTypePickerFragmentInjector injector = (LogoTypePickerFragmentInjector) generatedComponent();
            LogoTypePickerFragment fragment = (LogoTypePickerFragment) this;
            injector.getClass();
        }
    }
    
    @Override
    public final Object generatedComponent() {
        // The unlocked null check keeps the usual path lock-free; the recheck inside the lock
        // keeps a single manager when two threads race.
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
        // Example: after detach super.getContext() is null, so this returns null when
        // contextChecked is false but the stale wrapper when it is true.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass's default factory, which it is given as a delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
