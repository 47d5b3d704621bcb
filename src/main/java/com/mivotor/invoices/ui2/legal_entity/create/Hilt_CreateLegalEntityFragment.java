package com.mivotor.invoices.ui2.legal_entity.create;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.ui.legalentity.CreateLegalEntityFragmentInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

/**
 * Hilt base for the create-legal-entity fragment. Attaching creates a context wrapper once, and
 * the first attach obtains the fragment component and casts it to
 * CreateLegalEntityFragmentInjector. That cast throws if the component has another type.
 * getContext returns the wrapper, the layout inflater is cloned around a wrapper of its own, and
 * the default ViewModel factory comes from the same component, so views and ViewModels resolve
 * against one scope.
 */
public abstract class Hilt_CreateLegalEntityFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
  public android.content.ContextWrapper contextWrapper;

  /**
   * Copied from the FragmentGetContextFix flag when the wrapper is built. If false, getContext
   * reports null once the fragment has no host context.
   */
  public boolean contextSupported;

  public boolean injected = false;

  public final Object componentLock = new Object();

  /**
   * Shared by both onAttach overloads and by getDefaultViewModelProviderFactory, which reaches it
   * through generatedComponent.
   */
  public volatile FragmentComponentManager componentManager;

  @Override
  public final void onAttach(android.content.Context context) {
    super.onAttach(context);
    initializeContext();
    if (!injected) {
      injected = true;
      // Nothing is injected into this fragment; only the component type is checked.
      CreateLegalEntityFragmentInjector injector = (CreateLegalEntityFragmentInjector) generatedComponent();
    }
  }

  @Override
  public final void onAttach(android.app.Activity activity) {
    super.onAttach(activity);
    // Ensures a reattached instance is going to the activity the existing wrapper was made for;
    // otherwise IllegalStateException is thrown.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!injected) {
      injected = true;
      // Nothing is injected into this fragment; only the component type is checked.
      CreateLegalEntityFragmentInjector injector = (CreateLegalEntityFragmentInjector) generatedComponent();
    }
  }

  public final void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextSupported = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns the wrapper rather than the raw host context, so callers get a context linked to the
    // fragment component.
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
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory so ViewModels known to the Hilt component are built from it,
    // while any other ViewModel still goes through the inherited one.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the context of the freshly obtained inflater rather than reusing
    // contextWrapper.
    return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
  }
}
