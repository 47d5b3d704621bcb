/*
 * Ties a view-binding bottom dialog to Hilt's fragment component. Attaching wraps the host context
 * once and resolves the component once, guarded by the injected flag, while generatedComponent()
 * builds its manager lazily under componentLock. getContext() and onGetLayoutInflater() expose the
 * wrapped context rather than the raw host, and the view-model factory is replaced by Hilt's.
 */
package com.mivotor.invoices.ui.main.report.pickers.export_type;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import export.SelectExportTypeEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_SelectExportTypeBottomDialog<T extends ViewBinding> extends BindingBaseBottomDialog<T> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked null check in generatedComponent() never sees a half-built manager
   * from another thread.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  public android.content.ContextWrapper contextWrapper;

  public boolean hasParentContext;

  /**
   * Never reset, so resolution runs once per instance even when both attach overloads run or the
   * dialog is attached again later.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing to inject; the component is only resolved and type-checked.
      SelectExportTypeEntryPoint entryPoint = (SelectExportTypeEntryPoint) generatedComponent();
      SelectExportTypeBottomDialog dialog = (SelectExportTypeBottomDialog) this;
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if an existing wrapper belongs to another activity, meaning the
    // same instance was moved to a new host; a first attach passes since contextWrapper is still
    // null.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing to inject; the component is only resolved and type-checked.
      SelectExportTypeEntryPoint entryPoint = (SelectExportTypeEntryPoint) generatedComponent();
      SelectExportTypeBottomDialog dialog = (SelectExportTypeBottomDialog) this;
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer test skips the lock once a manager exists, and the inner
    // test keeps two racing threads that both saw null from each building one.
    if (componentManager == null) {
      synchronized (componentLock) {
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
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before the first attach there is no host and the flag is still false, so null comes back;
    // after detach the flag decides between null and the old wrapper.
    if (super.getContext() == null && !hasParentContext) {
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
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
