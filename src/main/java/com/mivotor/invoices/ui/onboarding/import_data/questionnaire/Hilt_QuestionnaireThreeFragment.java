/*
 * Connects a view-binding fragment to Hilt so that QuestionnaireThreeFragment, the subclass inject
 * casts this to, has its fields injected on attach. An attach callback builds one ContextWrapper
 * from the host context and keeps it. Then inject takes the component from a
 * FragmentComponentManager created on first use and applies QuestionnaireThreeFragmentInjector a
 * single time. getContext and onGetLayoutInflater expose contexts wrapped around that component,
 * and view-model creation goes through Hilt's factory.
 */
package com.mivotor.invoices.ui.onboarding.import_data.questionnaire;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import questionnaireinjectors.QuestionnaireThreeFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_QuestionnaireThreeFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    public boolean baseContextAvailable;
    public boolean injected;
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object componentLock;

    /**
     * Runs its body once per instance: it wraps whatever super.getContext() returns at that moment
     * and reads the flag then.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            final Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Setting the flag first means the injector runs once, even though both onAttach overloads
     * call this method.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((QuestionnaireThreeFragmentInjector) generatedComponent()).injectQuestionnaireThreeFragment((QuestionnaireThreeFragment)this);
        }
    }

    @Override
    public Context getContext() {
        // With no host yet and the flag false, the caller gets null; after detach, the saved
        // wrapper is returned only when the flag came back true.
        if (super.getContext() == null && !baseContextAvailable) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through a clone with a wrapped context gives inflated views access to this
        // fragment's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public Hilt_QuestionnaireThreeFragment() {
        super();
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The outer check avoids locking once the manager exists; the inner check under
            // componentLock stops a second manager from being built by a racing thread.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The cached wrapper, if any, must resolve to the activity now being attached; any other
        // activity fails the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
