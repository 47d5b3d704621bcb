/*
 * Plugs a fragment built on KeyboardScrolledFragment into Hilt so that
 * OnboardingPaymentOptionsFragment, the subclass inject casts this to, gets its fields injected on
 * attach. Attaching first creates one ContextWrapper from the host context and caches it. Then
 * inject gets the component from a FragmentComponentManager made on first request and runs
 * OnboardingPaymentOptionsFragmentInjector once. getContext and onGetLayoutInflater return
 * contexts bound to that component, and view models go through Hilt's default factory.
 */
package com.mivotor.invoices.ui.onboarding.payment_options;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.mivotor.invoices.ui.base.binding.KeyboardScrolledFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import paymentoptionsinjectors.OnboardingPaymentOptionsFragmentInjector;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_OnboardingPaymentOptionsFragment<T extends ViewBinding> extends KeyboardScrolledFragment<T> implements GeneratedComponentManager<Object> {
    public boolean baseContextAvailable;
    public boolean injected;
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object componentLock;

    /**
     * Builds the wrapper the first time only and captures baseContextAvailable alongside it; both
     * then stay fixed for this instance.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            final Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Because the flag flips before the injector call, both onAttach overloads can call this and
     * fields are still filled once.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((OnboardingPaymentOptionsFragmentInjector) generatedComponent()).injectOnboardingPaymentOptionsFragment((OnboardingPaymentOptionsFragment)this);
        }
    }

    @Override
    public Context getContext() {
        // When there is no host and the flag is false, as before the first attach, null is
        // returned; after detach, the stored wrapper is returned only when the flag is true.
        if (super.getContext() == null && !baseContextAvailable) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the clone's context lets views inflated by it resolve this fragment's
        // component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public Hilt_OnboardingPaymentOptionsFragment() {
        super();
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Checked once outside and once inside the lock, so concurrent first calls share a single
        // manager; volatile publishes it to all threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // When a wrapper already exists, its activity must be the one being attached now; a
        // different activity fails the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
