/*
 * Adds Hilt injection to a BindingScrolledFragment subclass. Attaching creates a Hilt context
 * wrapper. The first attach also takes the fragment component, lazily created under componentLock,
 * and casts it to SelectClientFragmentInjector while checking that this object is a
 * SelectClientFragment. Layout inflation and the default view-model factory go through Hilt as
 * well.
 */
package com.mivotor.invoices.ui2.select_client;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import com.mivotor.invoices.ui.base.binding.BindingScrolledFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import selectclient.SelectClientFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_SelectClientFragment<T extends ViewBinding> extends BindingScrolledFragment<T> implements GeneratedComponentManager<Object> {

    public android.content.ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so whichever runs first handles the injection block and
     * the other skips it.
     */
    public boolean injected = false;
    public boolean usesParentContext;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts check the component and fragment types.
            final SelectClientFragmentInjector selectClientFragmentInjector = (SelectClientFragmentInjector) this.generatedComponent();
            final SelectClientFragment fragment = (SelectClientFragment) this;
            selectClientFragmentInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // The stored wrapper is copied to a local before the check. A wrapper from an earlier
        // attach must belong to this same activity, or the state check fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            final SelectClientFragmentInjector selectClientFragmentInjector = (SelectClientFragmentInjector) this.generatedComponent();
            final SelectClientFragment fragment = (SelectClientFragment) this;
            selectClientFragmentInjector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Double-checked locking: the volatile field makes the fast path cheap, and the locked
            // recheck keeps the manager unique.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is captured only when the wrapper is created. Later changes to the parent
            // context do not update it.
            this.usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null for a detached fragment unless the flag was set. A fragment that was never
        // attached has the flag at false, so it always gets null here.
        if (super.getContext() == null && !this.usesParentContext) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory so that Hilt can supply view models and fall back
        // to it otherwise.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The wrapper is built around the inflater that the superclass produced, and the inflater
        // is then cloned into that wrapper.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
