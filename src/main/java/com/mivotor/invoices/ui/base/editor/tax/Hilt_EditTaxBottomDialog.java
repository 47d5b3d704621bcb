/*
 * Ties a view-binding bottom dialog to its fragment-scoped dependency component. Both onAttach
 * overloads first build a context wrapper if none exists, then, on the first attach only, fetch
 * the component from a lazily created FragmentComponentManager and cast it to EditTaxComponent.
 * getContext and onGetLayoutInflater hand out that same wrapped context, and the view model
 * factory comes from DefaultViewModelFactories. The injected flag and contextWrapper persist
 * across attaches, so later attaches skip the component lookup.
 */
package com.mivotor.invoices.ui.base.editor.tax;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import alrenex.EditTaxComponent;

public abstract class Hilt_EditTaxBottomDialog<T extends androidx.viewbinding.ViewBinding> extends BindingBaseBottomDialog<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Stays null until generatedComponent first runs; volatile so the unlocked null check there sees
   * a manager fully published by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Monitor used only inside generatedComponent to serialize creation of componentManager.
   */
  public final Object componentLock = new Object();

  /**
   * Flipped by the first onAttach of either overload, so the component fetch and cast happen once
   * per instance.
   */
  public boolean injected = false;

  /**
   * The Fragment context.
   */
  public android.content.ContextWrapper contextWrapper;

  /**
   * Stores isFragmentGetContextFixDisabled for the base context; when true, getContext keeps
   * returning the wrapper even after the base context is null.
   */
  public boolean hasParentContext;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the fragment component does not implement EditTaxComponent.
      EditTaxComponent component = (EditTaxComponent) generatedComponent();
      EditTaxBottomDialog dialog = (EditTaxBottomDialog) this;
      // null check on the component
      component.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    Context wrapper = contextWrapper;
    // With no wrapper yet this always passes; otherwise the wrapper's activity must be the one now
    // attaching, so reattaching to a recreated activity fails here.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      EditTaxComponent component = (EditTaxComponent) generatedComponent();
      EditTaxBottomDialog dialog = (EditTaxBottomDialog) this;
      // null check on the component
      component.getClass();
    }
  }

  // lazily creates the fragment component manager
  @Override
  public final Object generatedComponent() {
    // The outer check skips locking once the manager exists; the inner one stops two racing
    // threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeContextWrapper() {
    // Only the first call wraps; later calls keep that wrapper even if the base context changed,
    // which is why onAttach(Activity) checks the activity first.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Null only when detached and the flag is false; otherwise the wrapper is built on demand and
    // returned.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the parent inflater over a context wrapped around it and this fragment, so views
    // inflated here use a fragment-bound context.
    return superLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }
}
