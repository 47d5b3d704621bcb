/*
 * Provides injection for the crop-types bottom dialog built on BindingBaseBottomDialog. When
 * attached, it wraps the host context, creates the Hilt fragment component on first need, and
 * injects the CropTypesBottomDialog subclass through CropTypesBottomDialogInjector at most once.
 * The dialog returns the same wrapper from getContext, inflates with a dialog-bound context, and
 * obtains view models through Hilt's factory. The dialog must be attached before injection,
 * because the component comes from the attached host.
 */
package com.mivotor.invoices.ui.base.editor.photos;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.Preconditions;

import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import photosinjection.CropTypesBottomDialogInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CropTypesBottomDialog<T extends ViewBinding> extends BindingBaseBottomDialog<T> implements GeneratedComponentManager<Object> {

    /**
     * Derived from the host context on the first attach and retained; it is never nulled, so any
     * re-attach reuses it.
     */
    public ContextWrapper contextWrapper;

    /**
     * Checked by getContext when no host context is present, to choose between null and the cached
     * wrapper.
     */
    public boolean contextFixDisabled;

    /**
     * Marked volatile so generatedComponent's unlocked null test reads a manager that another
     * thread has finished constructing.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public final void initContextWrapper() {
        // Thanks to the null check, the wrapper and flag are computed a single time, from the host
        // context set by super.onAttach.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectOnce() {
        if (!this.injected) {
            // Setting the flag ahead of the injector call keeps a re-entrant attach from injecting
            // the dialog twice.
            this.injected = true;
            ((CropTypesBottomDialogInjector) generatedComponent()).injectCropTypesBottomDialog((CropTypesBottomDialog) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // A dialog with no host context returns null, as any Fragment would, unless the flag
        // reports the fix disabled; otherwise the stored wrapper is returned.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass factory, so injected view models can be built while
        // other view models are still delegated to the superclass.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // androidx forwards onAttach(Context) to onAttach(Activity) for activity hosts, so the
        // wrapper and injection are usually handled there, and the guards make these calls no-ops.
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a context bound to this dialog, so views inflated through it
        // can reach the dialog's component for injection.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the outer check bypasses the lock after creation, and the inner
        // check keeps racing threads from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // On re-attach, the cached wrapper has to lead to the same activity; a different activity
        // makes the state check throw, because the wrapper and component still refer to the
        // previous host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}
