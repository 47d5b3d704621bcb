/*
 * Base bottom dialog for choosing a crop type, connecting it to Hilt's fragment component. It
 * extends BindingBaseBottomDialog but follows the same attach flow as the fragments. On attach it
 * builds a context wrapper once, and on the first attach it casts the lazily created component to
 * CropTypesEntryPoint. Any subclass must be a CropTypesBottomDialog. getContext and
 * onGetLayoutInflater return wrappers bound to this dialog.
 */
package com.mivotor.invoices.ui2.crop_image;

import app.ui.lambdas.CropTypesEntryPoint;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CropTypesBottomDialog<T extends ViewBinding> extends BindingBaseBottomDialog<T> implements GeneratedComponentManager<Object> {

    /**
     * Created on first attach and not cleared; getContext returns it, and onAttach(Activity)
     * checks its activity.
     */
    public android.content.ContextWrapper contextWrapper;

    /**
     * Caches the FragmentGetContextFix disabled flag read together with the wrapper.
     */
    public boolean contextInjected;

    /**
     * Read without the lock in generatedComponent, so it is volatile to publish a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Dedicated lock object for creating the component manager.
     */
    public final Object componentLock = new Object();

    /**
     * Lets the entry-point step run once, although both attach overloads can run for one attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, so the wrapper wraps the host context rather than null.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The component is only checked here; nothing is injected into this dialog.
            CropTypesEntryPoint entryPoint = (CropTypesEntryPoint) this.generatedComponent();
            CropTypesBottomDialog dialog = (CropTypesBottomDialog) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // A second attach to a different activity fails here with the message shown, while a first
        // attach passes because no wrapper exists yet.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The component is only checked here; nothing is injected into this dialog.
            CropTypesEntryPoint entryPoint = (CropTypesEntryPoint) this.generatedComponent();
            CropTypesBottomDialog dialog = (CropTypesBottomDialog) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the re-test inside componentLock stops two callers from each
        // building a manager.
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
        // Only the first call builds the wrapper and reads the flag; later calls do nothing.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag false, null is returned rather than a wrapper around
        // null.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles this dialog's view models, with super's factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a dialog-bound wrapper, so views inflated with it can reach
        // this component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
