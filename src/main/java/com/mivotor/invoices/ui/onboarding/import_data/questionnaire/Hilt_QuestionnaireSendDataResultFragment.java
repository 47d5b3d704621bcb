/*
 * Wires a view-binding fragment into Hilt so that QuestionnaireSendDataResultFragment, the
 * concrete type inject casts this to, receives its dependencies on attach. The attach callbacks
 * first build a single cached ContextWrapper around the host context. Then they call inject, which
 * fetches the component from a lazily made FragmentComponentManager and runs
 * QuestionnaireSendDataResultFragmentInjector once. getContext and onGetLayoutInflater return
 * contexts tied to that component, and the default view-model factory is routed through Hilt.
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
import questionnaireinjectors.QuestionnaireSendDataResultFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_QuestionnaireSendDataResultFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    public boolean baseContextAvailable;
    public boolean injected;
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object componentLock;

    /**
     * Only the first call builds the wrapper, and it also records baseContextAvailable; until then
     * that flag is false.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            final Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Marking injected before calling the injector makes repeated attach callbacks skip injection,
     * so fields are set once per instance.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((QuestionnaireSendDataResultFragmentInjector) generatedComponent()).injectQuestionnaireSendDataResultFragment((QuestionnaireSendDataResultFragment)this);
        }
    }

    @Override
    public Context getContext() {
        // The method returns null while there is no host and the flag is false, as before the
        // first attach; once detached, the old wrapper is still handed out only if the flag was
        // true.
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
        // The clone's context is wrapped, so any view it inflates can look up this fragment's
        // component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public Hilt_QuestionnaireSendDataResultFragment() {
        super();
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The null check runs again inside the lock so that two racing threads cannot each
            // create a manager; volatile makes the stored reference visible to every thread.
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
        // A second attach is allowed only when the cached wrapper resolves to the same activity; a
        // different activity makes the check fail.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
