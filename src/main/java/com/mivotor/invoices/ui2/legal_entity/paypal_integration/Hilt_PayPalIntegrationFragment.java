/*
 * Ties a view-binding PayPal integration fragment to Hilt. On attach it creates a context wrapper
 * and, on first demand, a FragmentComponentManager, whose component is cast once to
 * PayPalIntegrationFragmentInjector. getContext, layout inflation and the default ViewModel
 * factory all pass through Hilt. The stored wrapper stays for the life of the instance, so the
 * fragment is bound to its first activity.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import paypal.PayPalIntegrationFragmentInjector;

public abstract class Hilt_PayPalIntegrationFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    @Nullable
    public android.content.ContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix when the wrapper is built; true lets getContext return the
     * wrapper while detached.
     */
    public boolean contextInitialized;

    /**
     * Volatile makes the double-checked locking in generatedComponent publish the manager safely.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * One flag shared by both onAttach paths, so the cast runs once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Only checks that the component has the injector type; nothing is injected.
            ((PayPalIntegrationFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper is present only after a previous attach. checkState throws when its activity
        // is not the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        if (!injected) {
            injected = true;
            // Only checks that the component has the injector type; nothing is injected.
            ((PayPalIntegrationFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Lazy creation: the lock is taken only while the manager is still null, and a second
        // check inside the lock prevents two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @Nullable
    public final Context getContext() {
        // When detached with the flag false this returns null; otherwise the wrapper is created on
        // demand and returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    @NonNull
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone uses a Hilt wrapper so that views from this inflater see this fragment's
        // wrapper.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
