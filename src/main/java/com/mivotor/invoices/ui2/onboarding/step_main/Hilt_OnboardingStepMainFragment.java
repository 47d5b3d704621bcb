/*
 * Hilt wiring for the main onboarding step fragment, which is its subclass. On attach a wrapped
 * context is created once and the fragment component is resolved once. View-model creation and
 * layout inflation run through Hilt helpers. A FragmentComponentManager is created lazily under
 * componentLock and shared by all later generatedComponent() calls.
 */
package com.mivotor.invoices.ui2.onboarding.step_main;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import onboardingmain.MainFragmentComponent;

public abstract class Hilt_OnboardingStepMainFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Built on first initializeComponentContext() and kept for the fragment's lifetime, since
     * nothing here sets it back to null.
     */
    public android.content.ContextWrapper contextWrapper;
    public boolean injected = false;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * If true, getContext() still returns the wrapper after the host context has gone away.
     */
    public boolean needsContextFix;

    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null instead of creating a wrapper when the fragment has no host context and the
        // flag is false.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    protected void inject() {
        // Setting the flag before resolving keeps injection to one attempt, even if onAttach runs
        // again or resolution throws.
        if (!injected) {
            injected = true;
            // Resolving the component is the whole injection step for this fragment.
            MainFragmentComponent component = (MainFragmentComponent) generatedComponent();
            OnboardingStepMainFragment fragment = (OnboardingStepMainFragment) this;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this fragment and the superclass factory, as fallback, to
        // DefaultViewModelFactories; the returned factory is used by default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // If a wrapper exists from an earlier attach, its activity must be the one now passed in;
        // otherwise the check fails with this message.
        Preconditions.checkArgument(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gives inflated views a context wrapper bound to this fragment.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets later calls skip the lock; rechecking inside it ensures only one
        // manager is ever stored.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
