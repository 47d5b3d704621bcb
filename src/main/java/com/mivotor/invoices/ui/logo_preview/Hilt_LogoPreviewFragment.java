/*
 * Attaches Hilt to LogoPreviewFragment: on attach it wraps the host context, looks up the fragment
 * component once and casts it, and it sends view model creation and layout inflation through that
 * component. The component manager is built lazily under a lock, and the context wrapper is built
 * once and then reused by getContext.
 */
package com.mivotor.invoices.ui.logo_preview;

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
import logopreview.LogoPreviewFragmentInjector;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_LogoPreviewFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    public android.content.ContextWrapper contextWrapper;
    
    /**
     * Fixed when the wrapper is first built; when true, getContext keeps returning the wrapper
     * even after the base context is gone.
     */
    public boolean contextChecked;
    
    public volatile FragmentComponentManager componentManager;
    
    public final Object componentLock = new Object();
    
    /**
     * Shared by both onAttach overloads, which can both run during one attach, so the component
     * lookup happens only once.
     */
    public boolean injected = false;
    
    public Hilt_LogoPreviewFragment() {
        super();
    }
    
    @Override
    public final void onAttach(Context context) {
        // Must come first, since ensureContextWrapper reads super.getContext(), which the base
        // attach sets.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The component has nothing to inject into this fragment.
            LogoPreviewFragmentInjector injector = (LogoPreviewFragmentInjector) generatedComponent();
            // Throws ClassCastException if this base is extended by anything other than
            // LogoPreviewFragment.
            LogoPreviewFragment fragment = (LogoPreviewFragment) this;
            injector.getClass();
        }
    }
    
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // A retained fragment reattached to a new activity, say after rotation, fails here because
        // the cached wrapper still leads to the old activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            LogoPreviewFragmentInjector injector = (LogoPreviewFragmentInjector) generatedComponent();
            LogoPreviewFragment fragment = (LogoPreviewFragment) this;
            injector.getClass();
        }
    }
    
    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: the second read stops two threads that
        // both saw null from creating two managers.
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
        // Null only while detached with contextChecked false; otherwise the cached wrapper comes
        // back, even after detach when the flag is true.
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
        // Clones the inflater with a context tied to this fragment, so views inflated for it can
        // reach the fragment's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
