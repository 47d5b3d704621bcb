/*
 * Ties a view-binding fragment to Hilt so that QuestionnaireTwoFragment, which inject casts this
 * to, gets its dependencies when it attaches. Attaching sets up one cached ContextWrapper over the
 * host context. Then inject pulls the component from a lazily built FragmentComponentManager and
 * calls QuestionnaireTwoFragmentInjector once. getContext and onGetLayoutInflater supply contexts
 * bound to that component, and Hilt's default factory handles view models.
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
import questionnaireinjectors.QuestionnaireTwoFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_QuestionnaireTwoFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    public boolean baseContextAvailable;
    public boolean injected;
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object componentLock;

    /**
     * Later calls are no-ops once the wrapper exists, so the first host context and the flag value
     * read here are kept.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            final Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The flag is raised before injecting, so the second attach callback, or a nested call, does
     * not inject again.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((QuestionnaireTwoFragmentInjector) generatedComponent()).injectQuestionnaireTwoFragment((QuestionnaireTwoFragment)this);
        }
    }

    @Override
    public Context getContext() {
        // For example, before attach there is no host and the flag is false, so null comes back;
        // after detach, the kept wrapper is returned only if the flag is true.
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
        // The returned inflater works in a wrapped context, so inflated views can reach the
        // fragment's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public Hilt_QuestionnaireTwoFragment() {
        super();
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Locking only while the field is null keeps later calls cheap while still ensuring a
            // single manager per fragment.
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
        // Re-attaching is accepted only when the saved wrapper points to this same activity;
        // otherwise the check fails with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
