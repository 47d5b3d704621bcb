/*
 * Hilt base fragment for SelectSignatureFragment. It wraps the host context once, keeps a lazily
 * created FragmentComponentManager guarded by componentLock, and on first attach resolves the
 * SelectSignatureComponent without invoking an inject method. Unlike the dialog bases, it stores
 * the wrapper as a plain ContextWrapper, so no cast is needed when creating it.
 */
package com.mivotor.invoices.ui2.select_signature;

import app.ui.bindings.SelectSignatureComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_SelectSignatureFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Typed as ContextWrapper, so the value from createContextWrapper is stored as returned.
     */
    public android.content.ContextWrapper contextWrapper;
    public boolean hasHiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards the one-time component lookup shared by both onAttach overloads.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            // Nothing is injected here; the component is only resolved.
            SelectSignatureComponent component = (SelectSignatureComponent) generatedComponent();
            SelectSignatureFragment fragment = (SelectSignatureFragment) this;
            // Calling getClass dereferences the component, throwing NullPointerException if it is
            // null. The cast above fails with ClassCastException for a component of another type.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // The first attach always passes. A later attach whose activity differs from the one
        // behind the stored wrapper fails with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            // Nothing is injected here; the component is only resolved.
            SelectSignatureComponent component = (SelectSignatureComponent) generatedComponent();
            SelectSignatureFragment fragment = (SelectSignatureFragment) this;
            component.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field makes a manager built by one thread visible
        // to the others, and the locked recheck prevents a second instance.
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
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The getContext-fix flag is read at the moment the wrapper is built and never again.
            // It decides whether getContext may return the wrapper after detach.
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag false, this returns null instead of creating a wrapper
        // from a null base.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone replaces only the context, with a Hilt wrapper built around the superclass
        // inflater.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
