/*
 * Base fragment that injects SplashFragment through Hilt's fragment component. Attaching builds a
 * context wrapper once, then on the first attach casts the lazily created component to
 * SplashEntryPoint and injects this. getContext and onGetLayoutInflater return fragment-bound
 * wrappers tied to the same component. The view-model factory is wrapped so Hilt view models
 * resolve.
 */
package com.mivotor.invoices.ui.splash;

import splash.SplashEntryPoint;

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

public abstract class Hilt_SplashFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {

    /**
     * Created on first attach and kept afterwards; it serves as the context this fragment returns
     * and as the basis for the same-activity check.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Stores the FragmentGetContextFix disabled flag taken when the wrapper was built.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stops double injection when both attach overloads fire during one attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The first attach casts the component to SplashEntryPoint and injects into this, so any
        // subclass must be a SplashFragment or the cast fails.
        if (!injected) {
            injected = true;
            ((SplashEntryPoint) this.generatedComponent()).inject((SplashFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // If a wrapper already exists, its activity must equal the new one; otherwise the check
        // fails with the message given.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((SplashEntryPoint) this.generatedComponent()).inject((SplashFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates one manager under componentLock; the re-check inside the lock keeps two
        // threads from creating separate managers.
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
        // Runs only while no wrapper exists, so the flag is read once, together with the wrapper.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when the host context is gone and the flag is false, instead of building a
        // wrapper around a null context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is tried for this fragment's view models, with super's factory passed as
        // the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the returned inflater see a context wrapper bound to this fragment.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
