/*
 * Base for the PayPal manage fragment that links it to Hilt's fragment component. Attaching wraps
 * the context, makes a FragmentComponentManager on first use and casts its component once to
 * PayPalIntegrationManageFragmentInjector. getContext and onGetLayoutInflater return Hilt
 * wrappers, and ViewModel creation goes through Hilt's default factories. The wrapper is kept
 * after first attach, tying the instance to one activity.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage;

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

import paypalmanage.PayPalIntegrationManageFragmentInjector;

public abstract class Hilt_PayPalIntegrationManageFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    @Nullable
    public android.content.ContextWrapper contextWrapper;
    /**
     * Assigned from FragmentGetContextFix when the wrapper is made; while true, getContext returns
     * the wrapper even without a base context.
     */
    public boolean contextInitialized;

    /**
     * Volatile so that readers outside the lock in generatedComponent never see a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Ensures the injector cast runs once even when both onAttach overloads are called.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Only checks that the component has the injector type; nothing is injected.
            ((PayPalIntegrationManageFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws through checkState if a wrapper from an earlier attach points at a different
        // activity; a first attach always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        if (!injected) {
            injected = true;
            // Only checks that the component has the injector type; nothing is injected.
            ((PayPalIntegrationManageFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The manager is built once under componentLock and then read without locking.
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
        // Null only when the base context is null and the flag is false.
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
        // The clone's context is a Hilt wrapper, so inflated views get this fragment's wrapper.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
