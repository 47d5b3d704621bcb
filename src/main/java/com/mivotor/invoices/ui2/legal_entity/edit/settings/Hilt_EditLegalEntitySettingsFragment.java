/*
 * Hooks a view-binding settings fragment into Hilt. Attaching wraps the host context, makes one
 * FragmentComponentManager lazily and casts its component to
 * EditLegalEntitySettingsFragmentInjector a single time. Context and layout inflation are routed
 * through Hilt wrappers, and ViewModels are created through Hilt's default factories. The wrapper,
 * flag and manager are per-instance and persist across reattachment.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.settings;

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

import legalentitysettings.EditLegalEntitySettingsFragmentInjector;

public abstract class Hilt_EditLegalEntitySettingsFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    @Nullable
    public android.content.ContextWrapper contextWrapper;
    /**
     * Read from FragmentGetContextFix at wrapper creation; when true, getContext still returns the
     * wrapper after the base context goes null.
     */
    public boolean contextInitialized;

    /**
     * Volatile is required for the lock-free first check in generatedComponent to be correct.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards the injector cast, since either or both onAttach overloads may run.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Only checks that the component has the injector type; nothing is injected.
            ((EditLegalEntitySettingsFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet or the stored wrapper resolves to this same activity.
        // Any other activity makes checkState throw, because the wrapper is never rebuilt.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        if (!injected) {
            injected = true;
            // Only checks that the component has the injector type; nothing is injected.
            ((EditLegalEntitySettingsFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Only the first call takes componentLock and creates the manager; the second null check
        // stops two threads from both creating one.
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
        // Null is returned only when there is no base context and the flag is false.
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
        // Wrapping the cloned inflater's context gives inflated views this fragment's Hilt
        // wrapper.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
