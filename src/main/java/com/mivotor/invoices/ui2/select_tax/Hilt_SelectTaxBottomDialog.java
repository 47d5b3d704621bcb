/*
 * Hilt base for the SelectTaxBottomDialog bottom sheet. It wraps the host context in a
 * FragmentContextWrapper on attach and lazily builds a single FragmentComponentManager. The first
 * attach resolves the SelectTaxComponent, casts this to the subclass, and injects nothing. The
 * stored wrapper is what getContext returns and what the cloned inflater uses.
 */
package com.mivotor.invoices.ui2.select_tax;

import selecttax.SelectTaxComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_SelectTaxBottomDialog<T extends ViewBinding> extends BindingBaseBottomDialog<T> implements GeneratedComponentManager<Object> {
    /**
     * Set once by ensureContext and never cleared in this class. Because of that, a later attach
     * to another activity is caught by the check in the Activity overload.
     */
    public FragmentContextWrapper contextWrapper;
    public boolean hasHiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes whichever onAttach overload runs first do the component lookup, and the other skip it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            // Nothing is injected here; the component is only resolved.
            SelectTaxComponent component = (SelectTaxComponent) generatedComponent();
            SelectTaxBottomDialog dialog = (SelectTaxBottomDialog) this;
            // getClass throws NullPointerException if the component is null, and its value is
            // ignored. The cast on the line above throws ClassCastException if the component is of
            // the wrong type.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A null wrapper means this is the first attach and the check passes. Otherwise the stored
        // wrapper's activity must equal the incoming one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            // Nothing is injected here; the component is only resolved.
            SelectTaxComponent component = (SelectTaxComponent) generatedComponent();
            SelectTaxBottomDialog dialog = (SelectTaxBottomDialog) this;
            component.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while no manager exists. Rechecking inside it keeps the manager
        // unique when threads race.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContext() {
        if (this.contextWrapper == null) {
            // The cast expects a FragmentContextWrapper, so any other returned type fails here
            // with ClassCastException.
            this.contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // hasHiltContext can be true only after the wrapper is set, so past this check
        // ensureContext never builds a wrapper from a null context.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to DefaultViewModelFactories, which returns the factory
        // used by default for this dialog's ViewModels.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for the dialog through this clone get the Hilt wrapper as their context.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
