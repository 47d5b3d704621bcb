/*
 * Prepares a view-binding fragment for Hilt without injecting any members: attaching wraps the
 * host context and obtains the fragment component once. generatedComponent() creates its manager
 * lazily with double-checked locking on componentLock. The wrapper then backs getContext() and a
 * cloned layout inflater, and Hilt's view-model factory sits over the inherited one.
 */
package com.mivotor.invoices.ui.rn_migration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import N6.RnMigrationEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_RnMigrationFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Volatile because generatedComponent() reads it outside the lock; without it another thread
   * could see a partly constructed manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  public android.content.ContextWrapper contextWrapper;

  public boolean hasParentContext;

  /**
   * One flag for both overloads and never reset, so the lookup is skipped on any later attach.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing to inject; the component is only resolved and type-checked.
      RnMigrationEntryPoint entryPoint = (RnMigrationEntryPoint) generatedComponent();
      RnMigrationFragment fragment = (RnMigrationFragment) this;
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A first attach passes because no wrapper exists yet; a later attach to a different activity
    // throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing to inject; the component is only resolved and type-checked.
      RnMigrationEntryPoint entryPoint = (RnMigrationEntryPoint) generatedComponent();
      RnMigrationFragment fragment = (RnMigrationFragment) this;
    }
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

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stores FragmentGetContextFix's "disabled" answer, so hasParentContext is true only when
      // that fix is off.
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Example: after detach, super.getContext() is null; with hasParentContext false this returns
    // null, and with it true it returns the wrapper from the first attach.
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
