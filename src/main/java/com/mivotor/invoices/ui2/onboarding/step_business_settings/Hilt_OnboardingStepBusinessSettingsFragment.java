/*
 * Hilt base class for the business-settings onboarding fragment. On the first onAttach it lazily
 * builds a FragmentComponentManager, fetches the generated component and casts it to
 * BusinessSettingsInjector without calling any inject method. It also wraps the host context in a
 * Hilt ContextWrapper. That one cached wrapper is what getContext returns and what the Activity
 * check compares against, while layout inflation and ViewModel creation go through Hilt's wrappers
 * and factories.
 */
package com.mivotor.invoices.ui2.onboarding.step_business_settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import businesssettings.BusinessSettingsInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_OnboardingStepBusinessSettingsFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully constructed manager; componentLock serializes that creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped before the component lookup, so whichever onAttach overload runs first does the work
     * and the other skips it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing to inject; the component and the fragment are only type-checked.
            BusinessSettingsInjector injector = (BusinessSettingsInjector) generatedComponent();
            OnboardingStepBusinessSettingsFragment fragment = (OnboardingStepBusinessSettingsFragment) this;
            injector.getClass();
        }
    }


    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Fails if a wrapper already exists for a different activity, so one fragment instance
        // cannot be reattached to a new activity while keeping the old context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing to inject; the component and the fragment are only type-checked.
            BusinessSettingsInjector injector = (BusinessSettingsInjector) generatedComponent();
            OnboardingStepBusinessSettingsFragment fragment = (OnboardingStepBusinessSettingsFragment) this;
            injector.getClass();
        }
    }


    @Override
    public final Object generatedComponent() {
        // The unlocked first check keeps the usual path cheap; the second check under the lock
        // stops two threads from each building a manager.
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
        // Runs only once: the wrapper and the flag come from the base fragment's context on the
        // first call and are never refreshed.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public android.content.ContextWrapper contextWrapper;
    public boolean needsContextFix;

    @Nullable
    @Override
    public final Context getContext() {
        // Returns null only when the base fragment has no context and the flag is false; otherwise
        // it returns the cached wrapper, building it here if needed.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }


    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The base inflater is cloned onto a Hilt wrapper, so views inflated for this fragment get
        // the Hilt-aware context rather than the plain one.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
