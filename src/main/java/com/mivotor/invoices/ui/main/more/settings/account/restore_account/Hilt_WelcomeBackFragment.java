/*
 * Wires WelcomeBackFragment into Hilt during attach. The attach callbacks build a cached context
 * wrapper and then inject; inject fetches the component from generatedComponent, casts it to
 * WelcomeBackComponent and passes the concrete fragment in. The view-model factory and layout
 * inflater are routed through Hilt too, and getContext returns the wrapper whenever a base context
 * is present.
 */
package com.mivotor.invoices.ui.main.more.settings.account.restore_account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import restoreinjection.WelcomeBackComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_WelcomeBackFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public boolean contextInitialized;
    /**
     * Lock object used only by generatedComponent so that concurrent first calls create a single
     * manager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initializeContext() {
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called by both onAttach overloads; the injected flag means only the first call reaches the
     * component, so fields are set once per instance.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            var component = (WelcomeBackComponent) generatedComponent();
            component.injectWelcomeBackFragment((WelcomeBackFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only before a base context exists, or after detach when the fix flag is
        // false; otherwise the cached wrapper is returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed to Hilt's fragment factory, which then serves view models
        // requested from this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Activity target) {
        super.onAttach(target);
        // Compares the activity behind the cached wrapper with target and throws
        // IllegalStateException if they differ, so one instance cannot be reattached to another
        // activity.
        Preconditions.checkState(
                componentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext)
                        == target,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        var original = super.onGetLayoutInflater(savedInstanceState);
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final Object generatedComponent() {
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
