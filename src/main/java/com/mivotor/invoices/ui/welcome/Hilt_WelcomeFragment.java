/*
 * Base fragment that injects WelcomeFragment from Hilt's fragment component. Attaching builds a
 * context wrapper, then on the first attach casts the component to WelcomeEntryPoint and calls
 * injectWelcomeFragment. The component manager is created lazily with double-checked locking.
 * getContext and onGetLayoutInflater hand out wrappers tied to this fragment, and the view-model
 * factory is wrapped for Hilt.
 */
package com.mivotor.invoices.ui.welcome;

import welcome.WelcomeEntryPoint;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_WelcomeFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    public android.content.ContextWrapper contextWrapper;
    /**
     * Caches FragmentGetContextFix's disabled flag, read when the wrapper is first built.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injection so it runs once, even when both attach overloads are called.
     */
    public boolean injected = false;
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The cast to WelcomeFragment means any subclass other than WelcomeFragment fails at its
        // first attach.
        if (!injected) {
            injected = true;
            ((WelcomeEntryPoint) generatedComponent()).injectWelcomeFragment((WelcomeFragment) this);
        }
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // A wrapper from an earlier attach must have the same activity; a retained fragment
        // attached to a new activity fails here.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((WelcomeEntryPoint) generatedComponent()).injectWelcomeFragment((WelcomeFragment) this);
        }
    }
    @Override
    public final Object generatedComponent() {
        FragmentComponentManager cm;
        // The field is read without the lock first; only when it is null does the code lock and
        // re-check, so at most one manager is built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
                cm = componentManager;
            }
        } else {
            cm = componentManager;
        }
        return cm.generatedComponent();
    }
    public final void ensureContextWrapper() {
        // Runs after the superclass attach, so super.getContext() holds the host context the
        // wrapper wraps.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final Context getContext() {
        // Returns null with no host context unless the fix-disabled flag was set, in which case
        // the cached wrapper is returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so Hilt view models can be created, with super's factory
        // as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater li = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a fragment-bound wrapper, so views inflated through it can reach this
        // component.
        return li.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(li, this));
    }
}
