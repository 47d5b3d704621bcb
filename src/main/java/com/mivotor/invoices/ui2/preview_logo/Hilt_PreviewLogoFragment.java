/*
 * Adds Hilt injection to a BindingBaseFragment subclass. Each attach wraps the host context, then,
 * only on the first pass, casts the fragment component to PreviewLogoFragmentInjector and this
 * object to PreviewLogoFragment. getContext and onGetLayoutInflater hand out Hilt context
 * wrappers, and view-model creation goes through Hilt's fragment factory.
 */
package com.mivotor.invoices.ui2.preview_logo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import previewlogo.PreviewLogoFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_PreviewLogoFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {

    public android.content.ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Lets the injection block run once per instance, even when both onAttach overloads run for
     * the same attach.
     */
    public boolean injected = false;
    /**
     * Set together with the wrapper. When true, getContext keeps returning the cached wrapper
     * after the parent context becomes null.
     */
    public boolean usesParentContext;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts check the component and fragment types.
            final PreviewLogoFragmentInjector previewLogoFragmentInjector = (PreviewLogoFragmentInjector) this.generatedComponent();
            final PreviewLogoFragment fragment = (PreviewLogoFragment) this;
            previewLogoFragmentInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach must target the activity the existing wrapper was built for. Moving the
        // fragment to a new activity fails here with the message below instead of keeping a stale
        // context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            final PreviewLogoFragmentInjector previewLogoFragmentInjector = (PreviewLogoFragmentInjector) this.generatedComponent();
            final PreviewLogoFragment fragment = (PreviewLogoFragment) this;
            previewLogoFragmentInjector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again inside the lock so that two threads racing past the first check
                // still create only one manager.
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
            this.usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: before any attach, usesParentContext is still false, so a null parent context
        // gives null. After an attach with the flag set, the cached wrapper comes back even once
        // the parent context is null.
        if (super.getContext() == null && !this.usesParentContext) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a Hilt wrapper so that views inflated for this fragment
        // resolve against its component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
