/*
 * Gives a keyboard-scrolled view-binding fragment, which must be a PreviewShareFragment at
 * runtime, its Hilt component and injection. Attach builds a context wrapper bound to the
 * fragment, and the first attach creates the component and injects through PreviewShareEntryPoint.
 * After that the wrapper backs getContext and the inflater, and Hilt's factory backs view models.
 */
package com.mivotor.invoices.ui.base.editor.share_preview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.KeyboardScrolledFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import invoice.ui.handlers.PreviewShareEntryPoint;

public abstract class Hilt_PreviewShareFragment<T extends androidx.viewbinding.ViewBinding> extends KeyboardScrolledFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public android.content.ContextWrapper componentContext;
    public boolean needsContextWrapper;

    /**
     * False until the first injection; the check in each onAttach overload keeps injection to one
     * run even when both overloads fire.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            // The casts below throw ClassCastException unless the component implements
            // PreviewShareEntryPoint and this object is a PreviewShareFragment.
            injected = true;
            ((PreviewShareEntryPoint) generatedComponent()).injectPreviewShareFragment((PreviewShareFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.internal.Preconditions.checkState(componentContext == null ||
                FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ((PreviewShareEntryPoint) generatedComponent()).injectPreviewShareFragment((PreviewShareFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The outer null check skips the lock once the manager exists; the inner one stops two
        // threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read together with the wrapper, on first init only; true means getContext keeps
            // serving the wrapper after detach instead of null.
            needsContextWrapper = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !needsContextWrapper) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is handed the superclass factory to use for view models it does
        // not build itself.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

}
