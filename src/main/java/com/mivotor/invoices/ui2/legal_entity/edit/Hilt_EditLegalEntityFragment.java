package com.mivotor.invoices.ui2.legal_entity.edit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import legalentity.EditLegalEntityFragmentInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

/**
 * Hilt base for the edit-legal-entity fragment. It builds a fragment-scoped context wrapper on
 * attach and creates the component manager the first time it is needed. On the first attach it
 * checks that the component has the EditLegalEntityFragmentInjector type. The wrapper, the
 * inflater clone and the ViewModel factory all depend on that component, so initializeContext has
 * to run, as both onAttach overloads do, before getContext can hand out the wrapper.
 */
public abstract class Hilt_EditLegalEntityFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Stays null until the first attach, then holds the same wrapper for the life of the instance.
   */
  public android.content.ContextWrapper contextWrapper;

  public boolean contextSupported;

  /**
   * Flips to true before the component lookup, so a repeated onAttach does not look it up again.
   */
  public boolean injected = false;

  public final Object componentLock = new Object();

  public volatile FragmentComponentManager componentManager;

  @Override
  public final void onAttach(android.content.Context context) {
    super.onAttach(context);
    initializeContext();
    if (!injected) {
      injected = true;
      // Nothing is injected into this fragment; only the component type is checked.
      EditLegalEntityFragmentInjector injector = (EditLegalEntityFragmentInjector) generatedComponent();
    }
  }

  @Override
  public final void onAttach(android.app.Activity activity) {
    super.onAttach(activity);
    // Fails with IllegalStateException when the activity passed here differs from the one found
    // behind the existing wrapper.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!injected) {
      injected = true;
      // Nothing is injected into this fragment; only the component type is checked.
      EditLegalEntityFragmentInjector injector = (EditLegalEntityFragmentInjector) generatedComponent();
    }
  }

  public final void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the host context at the moment the wrapper is made, not on each getContext call.
      contextSupported = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextSupported) {
      return null;
    }
    initializeContext();
    return contextWrapper;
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
    // The manager is built at most once thanks to the locked second check. The component it
    // returns is what both the onAttach cast and the ViewModel factory use.
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the original inflater's settings but uses a wrapper context, so views it
    // inflates can reach the fragment component.
    return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
  }
}
