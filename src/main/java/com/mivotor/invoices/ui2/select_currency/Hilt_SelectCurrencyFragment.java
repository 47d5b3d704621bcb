package com.mivotor.invoices.ui2.select_currency;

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
import selectcurrency.SelectCurrencyFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Adds Hilt injection to a BindingScrolledFragment subclass. When attached, it creates a context
 * wrapper tied to this fragment. It then runs a one-time block that obtains the lazily built
 * component as SelectCurrencyFragmentInjector and confirms this object is a
 * SelectCurrencyFragment. getContext, the layout inflater and the view-model factory all go
 * through Hilt.
 */
public abstract class Hilt_SelectCurrencyFragment<T extends ViewBinding> extends BindingScrolledFragment<T> implements GeneratedComponentManager<Object> {

    /**
     * Built once from the parent context on the first attach or getContext call, and then reused.
     */
    public android.content.ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards the one-time injection block across both onAttach overloads and across repeat
     * attaches of the same instance.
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
            final SelectCurrencyFragmentInjector selectCurrencyFragmentInjector = (SelectCurrencyFragmentInjector) this.generatedComponent();
            final SelectCurrencyFragment fragment = (SelectCurrencyFragment) this;
            selectCurrencyFragmentInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment moved to a different activity fails this check, because its wrapper
        // still points to the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            final SelectCurrencyFragmentInjector selectCurrencyFragmentInjector = (SelectCurrencyFragmentInjector) this.generatedComponent();
            final SelectCurrencyFragment fragment = (SelectCurrencyFragment) this;
            selectCurrencyFragmentInjector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The lock plus this second null check ensure that concurrent first calls share a
                // single FragmentComponentManager.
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
            // The flag is stored alongside the wrapper, so both come from the same parent context.
            this.usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: after an attach with the flag off, detaching makes the parent context null, so
        // this returns null. With the flag on, the cached wrapper is still returned.
        if (super.getContext() == null && !this.usesParentContext) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass default as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning into a Hilt wrapper gives inflated views a context that resolves to this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
