/*
 * Binds the fragment to a Hilt fragment component and runs its context, layout inflation and
 * default ViewModel factory through Hilt. Whichever onAttach overload runs first builds a single
 * context wrapper around the host context. On the instance's first attach only, it also obtains
 * the component, cast to NoteForClientsComponent, from a FragmentComponentManager made on first
 * use. getContext then returns that wrapper, and the inflater clone gives views a Hilt context.
 * contextWrapper, componentManager and injected are shared state, set from attach onward.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import callbacks.NoteForClientsComponent;

/** Hilt base class for the fragment. */
public abstract class Hilt_EditLegalEntityNoteForClientsFragment<T extends androidx.viewbinding.ViewBinding> extends BindingBaseFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created lazily by generatedComponent() under componentLock; volatile so the unlocked null check in generatedComponent() sees a
     * fully published manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Built once by initializeContextWrapper and never reset, so later attaches and getContext
     * calls get the same wrapper.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Records Hilt's get-context flag when the wrapper is built; while false, a null host context
     * makes getContext return null.
     */
    public boolean contextReady;
    /**
     * Limits the injection block to one run per instance, even when both onAttach overloads run or
     * the fragment is reattached.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        if (!injected) {
            injected = true;
            NoteForClientsComponent component = (NoteForClientsComponent) generatedComponent();
            // Throws ClassCastException unless the instance is an
            // EditLegalEntityNoteForClientsFragment.
            EditLegalEntityNoteForClientsFragment fragment = (EditLegalEntityNoteForClientsFragment) this;
            // Only checks that the component is present.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper from a previous attach must point to this same activity, so a fragment
        // retained across activity recreation fails this check.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        if (!injected) {
            injected = true;
            NoteForClientsComponent component = (NoteForClientsComponent) generatedComponent();
            EditLegalEntityNoteForClientsFragment fragment = (EditLegalEntityNoteForClientsFragment) this;
            // Only checks that the component is present.
            component.getClass();
        }
    }

    /**
     * Get the Layout Inflater from the Hilt Context instead of the default onCreateView args.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by the clone receive the Hilt wrapper as their context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Repeated inside the lock so that only one manager is created when two threads
                // both pass the outer check.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before any attach contextReady is false, giving null; after detach the stored wrapper
        // comes back only if the flag was true.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is built with the inherited default factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
