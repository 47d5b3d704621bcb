/*
 * Hooks a view-binding fragment into Hilt so that QuestionnaireOneFragment, the subclass that
 * inject casts this to, gets its fields filled when it attaches. Attaching builds one cached
 * ContextWrapper from the host context. Then inject asks a lazily created FragmentComponentManager
 * for the component and runs QuestionnaireOneFragmentInjector once. getContext and
 * onGetLayoutInflater hand out contexts wrapped around that same component, and view models are
 * created through Hilt's default factory.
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
import questionnaireinjectors.QuestionnaireOneFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_QuestionnaireOneFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    public boolean baseContextAvailable;
    public boolean injected;
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object componentLock;

    /**
     * The wrapper is built on the first call only, so later calls keep the first host context;
     * baseContextAvailable is read at that moment and stays false until then.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            final Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The flag is set before the injector runs, so when both attach callbacks fire, or the call
     * re-enters, the fields are filled only once.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((QuestionnaireOneFragmentInjector) generatedComponent()).injectQuestionnaireOneFragment((QuestionnaireOneFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach, super.getContext() is null and the flag is still false, so the method
        // returns null; after detach, the cached wrapper is returned only if the flag came back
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
        // The inflater is cloned into a wrapped context so that views inflated through it can
        // reach this fragment's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public Hilt_QuestionnaireOneFragment() {
        super();
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates at most one manager, even when
        // several threads ask at once.
        if (componentManager == null) {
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
        // A wrapper kept from an earlier attach must lead back to this same activity; attaching to
        // a different activity fails with the message below.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
