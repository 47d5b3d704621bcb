/*
 * Connects a view-binding fragment to Hilt's fragment component. On attach it wraps the host
 * context and builds one FragmentComponentManager on first use, then casts that manager's
 * component to the screen's injector type once. getContext and onGetLayoutInflater hand out Hilt
 * context wrappers, and the ViewModel factory goes through Hilt's default fragment factories. The
 * wrapper, the injected flag and the manager all live on the instance, and the wrapper is kept
 * after the first attach.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.product_description;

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

import productdescription.EditProductDescriptionFragmentInjector;

public abstract class Hilt_EditLegalEntityProductDescriptionFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    @Nullable
    public android.content.ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix when the wrapper is first made; while it is true, getContext
     * keeps returning the kept wrapper even after the base context has become null.
     */
    public boolean contextInitialized;

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Both onAttach overloads can run for one attach, so this flag limits the injector cast to
     * once per instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Only checks that the component has the injector type; nothing is injected.
            ((EditProductDescriptionFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // contextWrapper is only non-null after an earlier attach, and initContextWrapper never
        // replaces it. If that wrapper's activity differs from the new one, checkState throws
        // rather than keep a wrapper tied to the old host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        if (!injected) {
            injected = true;
            // Only checks that the component has the injector type; nothing is injected.
            ((EditProductDescriptionFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the first caller builds the manager under componentLock, and
        // later callers skip the lock.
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
        // Returns null only when detached and the flag is false; otherwise it creates the wrapper
        // if needed and returns it.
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
        // The inflater is cloned around a Hilt wrapper so that views inflated from it carry this
        // fragment's context wrapper.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
