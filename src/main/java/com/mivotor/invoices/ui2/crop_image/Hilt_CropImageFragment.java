/*
 * Base fragment that attaches the image-cropping screen to Hilt's fragment component. The first
 * attach builds a context wrapper, fetches the lazily created component, and casts it to
 * CropImageEntryPoint. Any subclass must be a CropImageFragment, because of the cast on this.
 * getContext, onGetLayoutInflater and the view-model factory all route through this fragment's
 * wrapper or component.
 */
package com.mivotor.invoices.ui2.crop_image;

import app.ui.lambdas.CropImageEntryPoint;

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

public abstract class Hilt_CropImageFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Built once per fragment by ensureContextWrapper; onAttach(Activity) uses its activity to
     * reject re-attachment elsewhere.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Holds the FragmentGetContextFix disabled flag; getContext reads it when the host context is
     * null.
     */
    public boolean contextInjected;
    /**
     * Volatile, so the double-checked locking in generatedComponent publishes the manager across
     * threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the entry-point step, so a second attach callback skips that step.
     */
    public boolean injected = false;
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Must come after super.onAttach, so super.getContext() is set when the wrapper is built.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The component is only checked here; nothing is injected into this fragment.
            CropImageEntryPoint entryPoint = (CropImageEntryPoint) generatedComponent();
            CropImageFragment fragment = (CropImageFragment) this;
            entryPoint.getClass();
        }
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // If a wrapper exists, the new activity must be the one behind it; otherwise the check
        // fails with this message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // The component is only checked here; nothing is injected into this fragment.
            CropImageEntryPoint entryPoint = (CropImageEntryPoint) generatedComponent();
            CropImageFragment fragment = (CropImageFragment) this;
            entryPoint.getClass();
        }
    }
    @Override
    public final Object generatedComponent() {
        FragmentComponentManager cm;
        // Fast path when the manager exists. Otherwise the lock is taken and the field re-checked,
        // so only one manager is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
                // Taking cm inside the lock returns the manager this thread saw, without another
                // volatile read.
                cm = componentManager;
            }
        } else {
            cm = componentManager;
        }
        return cm.generatedComponent();
    }
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper and the flag are set together, and only when no wrapper exists yet.
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final Context getContext() {
        // Before the first attach, or after detach with the flag false, this returns null instead
        // of a wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps super's factory and falls back to it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater li = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the cloned inflater get a context wrapper bound to this fragment.
        return li.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(li, this));
    }
}
