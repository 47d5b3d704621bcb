/*
 * Adds Hilt injection to a BindingBaseFragment subclass. On attach it builds a wrapper around the
 * host context. Once per instance it fetches the component and casts it to
 * SignaturePreviewFragmentInjector, and casts this object to SignaturePreviewFragment. Context,
 * layout inflation and the view-model factory are all routed through Hilt's fragment wrappers and
 * factories.
 */
package com.mivotor.invoices.ui2.preview_signature;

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
import signaturepreview.SignaturePreviewFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_SignaturePreviewFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {

    /**
     * Stays null until the first ensureContextWrapper call and is never cleared by this class, so
     * later calls reuse it.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a manager that another
     * thread has fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected;
    public boolean usesParentContext;

    public Hilt_SignaturePreviewFragment() {
        // False until the first onAttach overload runs. After that, neither overload repeats the
        // injection block.
        this.injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; the casts check the component and fragment types.
            final SignaturePreviewFragmentInjector signaturePreviewFragmentInjector = (SignaturePreviewFragmentInjector) this.generatedComponent();
            final SignaturePreviewFragment fragment = (SignaturePreviewFragment) this;
            signaturePreviewFragmentInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // The state check passes on a first attach, when no wrapper exists yet. On a repeat
        // attach, the activity must be the one the wrapper belongs to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            final SignaturePreviewFragmentInjector signaturePreviewFragmentInjector = (SignaturePreviewFragmentInjector) this.generatedComponent();
            final SignaturePreviewFragment fragment = (SignaturePreviewFragment) this;
            signaturePreviewFragmentInjector.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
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
            // The flag is read from the same parent context the wrapper was built from, and it is
            // only read when the wrapper is first built.
            this.usesParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no parent context, the result is null unless the flag was set when the wrapper was
        // built. In that case the earlier wrapper is returned.
        if (super.getContext() == null && !this.usesParentContext) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is the fallback that Hilt's fragment factory delegates
        // to.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a Hilt wrapper, so inflated views see this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
