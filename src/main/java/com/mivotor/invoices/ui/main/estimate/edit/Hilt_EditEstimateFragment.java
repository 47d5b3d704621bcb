/*
 * Hilt base fragment for the estimate-edit screen. On first attach it builds a context wrapper
 * around the host context, lazily creates one FragmentComponentManager per instance, and casts
 * that manager's component to EditEstimateFragmentInjector to inject the concrete
 * EditEstimateFragment. The cached contextWrapper is shared by getContext, the layout inflater and
 * the attach check. Both onAttach overloads share the injected flag, so injection runs at most
 * once per instance.
 */
package com.mivotor.invoices.ui.main.estimate.edit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingScrolledFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.estimate.edit.EditEstimateFragmentInjector;

public abstract class Hilt_EditEstimateFragment<T extends androidx.viewbinding.ViewBinding> extends BindingScrolledFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so a thread that reads it outside the lock sees a fully built manager. It is only
     * written inside generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public android.content.ContextWrapper contextWrapper;
    public boolean hasHiltContext;
    /**
     * Set to true before the inject call, so a later attach through either overload skips
     * injection.
     */
    public boolean injected;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((EditEstimateFragmentInjector) generatedComponent()).injectEditEstimateFragment((EditEstimateFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // A retained fragment reattached to a new activity still holds the old wrapper.
        // findActivity then returns a different activity, and checkState throws with this message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((EditEstimateFragmentInjector) generatedComponent()).injectEditEstimateFragment((EditEstimateFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper. When true, getContext keeps returning the
            // wrapper even after the base context becomes null.
            this.hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With the flag false, a detached fragment reports null, the same as a plain Fragment,
        // instead of the cached wrapper.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a context wrapped for this fragment, so views inflated here see
        // the fragment rather than only the activity.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public Hilt_EditEstimateFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }
}
