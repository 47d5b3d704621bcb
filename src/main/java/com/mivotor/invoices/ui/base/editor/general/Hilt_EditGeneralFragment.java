/*
 * Gives EditGeneralFragment its Hilt wiring. On attach it builds one context wrapper and obtains
 * the fragment component, which a FragmentComponentManager creates lazily. The injected flag keeps
 * the attach-time step to one run even when both onAttach overloads fire. getContext and
 * onGetLayoutInflater return wrappers tied to this fragment, and the view-model factory is routed
 * through Hilt. initContextWrapper reads the host context, so it runs only after super.onAttach.
 */
package com.mivotor.invoices.ui.base.editor.general;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import generalinfo.EditGeneralFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_EditGeneralFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unlocked null check in generatedComponent sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public boolean hasHiltContext;

  public android.content.ContextWrapper contextWrapper;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing is injected here; the casts only check the component and fragment types.
      EditGeneralFragmentInjector entryPoint = (EditGeneralFragmentInjector) generatedComponent();
      EditGeneralFragment fragment = (EditGeneralFragment) this;
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when an existing wrapper belongs to a different activity; on
    // the first attach contextWrapper is still null, so the check passes.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing is injected here; the casts only check the component and fragment types.
      EditGeneralFragmentInjector entryPoint = (EditGeneralFragmentInjector) generatedComponent();
      EditGeneralFragment fragment = (EditGeneralFragment) this;
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: at most one manager is created, and calls after that skip the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
      // True when the context fix is reported disabled; getContext then returns the wrapper even
      // while the host context is null.
      hasHiltContext =  FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no host context and hasHiltContext false, null is returned, as Fragment.getContext does
    // before attach.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(
      Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context wraps this fragment, so views inflated through it can reach the
    // fragment's component.
    return original.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
  }
}
