/*
 * Hilt base class for the get-paid onboarding fragment. On the first attach it obtains the
 * generated component through a lazily created manager and uses it as GetPaidInjector to inject
 * the subclass's members. It also creates a Hilt context wrapper around the host context, which
 * getContext then serves. Layout inflation and ViewModel creation are routed through Hilt helpers.
 */
package com.mivotor.invoices.ui2.onboarding.step_get_paid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import getpaid.GetPaidInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_OnboardingStepGetPaidFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, because generatedComponent reads it outside the lock; componentLock ensures only
     * one manager is ever built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards the injection so the Context and Activity onAttach overloads together inject only
     * once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The cast to OnboardingStepGetPaidFragment means only that subclass can use this base;
        // any other subclass fails with a ClassCastException here.
        if (!injected) {
            injected = true;
            ((GetPaidInjector) generatedComponent()).injectOnboardingStepGetPaidFragment((OnboardingStepGetPaidFragment) this);
        }
    }


    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Throws if an existing wrapper belongs to a different activity, rejecting a fragment
        // instance reattached elsewhere.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((GetPaidInjector) generatedComponent()).injectOnboardingStepGetPaidFragment((OnboardingStepGetPaidFragment) this);
        }
    }


    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops racing threads from creating two managers.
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
        // Builds the wrapper and the flag once, from the base context; later calls reuse both.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public android.content.ContextWrapper contextWrapper;
    public boolean needsContextFix;

    @Nullable
    @Override
    public final Context getContext() {
        // Returns null only when the base has no context and the flag is false; otherwise returns
        // the wrapper, creating it if needed.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }


    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Gives inflated views a Hilt wrapper context instead of the plain one.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
