/*
 * Base fragment that connects the signature-type picker to Hilt's fragment component. Each
 * onAttach builds a context wrapper once. The first attach then fetches the component and casts it
 * to the picker's entry point. generatedComponent creates the component manager lazily under a
 * lock and shares it. getContext and onGetLayoutInflater hand out fragment-bound wrappers, so code
 * using this fragment's context or inflater reaches the same component. Any subclass must be a
 * SignatureTypePickerFragment, because the attach path casts this to it.
 */
package com.mivotor.invoices.ui.signature_type;

import signaturetype.SignatureTypePickerEntryPoint;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SignatureTypePickerFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Built once by ensureContextWrapper and never cleared; onAttach(Activity) compares the
     * activity behind it with the new one.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Holds the FragmentGetContextFix disabled flag read when the wrapper is built. getContext
     * uses it to decide whether a wrapper is returned when the host context is gone.
     */
    public boolean contextInjected;
    /**
     * Volatile so the unlocked read in generatedComponent sees a fully built manager published by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes the entry-point step run once, because both onAttach overloads can run for a single
     * attach.
     */
    public boolean injected = false;
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, so super.getContext() is already the host context that the
        // wrapper wraps.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The component is only checked here; nothing is injected into this fragment.
            SignatureTypePickerEntryPoint entryPoint = (SignatureTypePickerEntryPoint) generatedComponent();
            SignatureTypePickerFragment fragment = (SignatureTypePickerFragment) this;
            entryPoint.getClass();
        }
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity. Re-attaching to
        // a different activity fails the check with the message shown.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The component is only checked here; nothing is injected into this fragment.
            SignatureTypePickerEntryPoint entryPoint = (SignatureTypePickerEntryPoint) generatedComponent();
            SignatureTypePickerFragment fragment = (SignatureTypePickerFragment) this;
            entryPoint.getClass();
        }
    }
    @Override
    public final Object generatedComponent() {
        FragmentComponentManager cm;
        // Double-checked locking: the unlocked test skips the lock once the manager exists, and
        // the re-check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
                // Copying into cm means each path reads the volatile field just once before use.
                cm = componentManager;
            }
        } else {
            cm = componentManager;
        }
        return cm.generatedComponent();
    }
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final Context getContext() {
        // With no host context and the flag false, this returns null rather than a wrapper. With
        // the flag true, a wrapper built earlier is still returned after detach.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can build this fragment's view models, passing super's
        // factory in as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater li = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a fragment-bound wrapper, so views inflated through it can
        // reach this fragment's component.
        return li.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(li, this));
    }
}
