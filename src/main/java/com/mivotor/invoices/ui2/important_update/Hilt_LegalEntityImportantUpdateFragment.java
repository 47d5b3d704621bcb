/*
 * Hilt base for a view-binding fragment. On attach it builds one context wrapper tied to the
 * fragment component, then looks up that component once and checks that it has the screen's
 * injector type. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory all go
 * through that same wrapper and component, so inflated views and ViewModels draw on this
 * fragment's scope. Either onAttach overload may run first: the null check in initializeContext
 * and the injected flag keep repeated calls from redoing the work.
 */
package com.mivotor.invoices.ui2.important_update;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import importantupdate.ImportantUpdateFragmentInjector;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_LegalEntityImportantUpdateFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Built once by initializeContext and never reset. A later attach must therefore come from the
   * same activity, or the check in onAttach(Activity) fails.
   */
  public android.content.ContextWrapper contextWrapper;

  public boolean contextSupported;

  /**
   * Set before the lookup, so a second onAttach call on the same instance skips it.
   */
  public boolean injected = false;

  public final Object componentLock = new Object();

  /**
   * Created lazily under componentLock with a second null check. It is volatile so that a thread
   * which skips the lock still sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  @Override
  public final void onAttach(android.content.Context context) {
    super.onAttach(context);
    initializeContext();
    if (!injected) {
      injected = true;
      // Nothing is injected into this fragment; only the component type is checked.
      ImportantUpdateFragmentInjector injector = (ImportantUpdateFragmentInjector) generatedComponent();
    }
  }

  @Override
  public final void onAttach(android.app.Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when the wrapper already exists but was made for a different
    // activity, which is the case the message names for retained fragments.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!injected) {
      injected = true;
      // Nothing is injected into this fragment; only the component type is checked.
      ImportantUpdateFragmentInjector injector = (ImportantUpdateFragmentInjector) generatedComponent();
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
    // While detached, this returns null unless the flag read in initializeContext reports the
    // get-context fix as disabled; in that case the cached wrapper is still returned.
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
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
  }
}
