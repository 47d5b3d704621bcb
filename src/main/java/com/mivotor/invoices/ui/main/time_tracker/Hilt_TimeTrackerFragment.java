/*
 * Connects a view-binding fragment to Hilt. On attach it wraps the host context, then looks up the
 * fragment component a single time, tracked by injected. The component manager is made on first
 * demand with double-checked locking, and getContext() and the layout inflater hand out that same
 * wrapper. View models are created through Hilt's factory layered over the inherited one.
 */
package com.mivotor.invoices.ui.main.time_tracker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import timetracker.TimeTrackerEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_TimeTrackerFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  public android.content.ContextWrapper contextWrapper;

  public boolean hasParentContext;

  /**
   * Shared by both onAttach overloads; once true, later attaches skip the lookup.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    // Called first so super.getContext() is non-null when initContextWrapper() captures it.
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing to inject; the component is only resolved and type-checked.
      TimeTrackerEntryPoint entryPoint = (TimeTrackerEntryPoint) generatedComponent();
      TimeTrackerFragment fragment = (TimeTrackerFragment) this;
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Guards against reuse across activities: a wrapper already tied to a different activity makes
    // this throw IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing to inject; the component is only resolved and type-checked.
      TimeTrackerEntryPoint entryPoint = (TimeTrackerEntryPoint) generatedComponent();
      TimeTrackerFragment fragment = (TimeTrackerFragment) this;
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
      // Reads FragmentGetContextFix once; a true result lets getContext() keep returning this
      // wrapper after the host context is cleared.
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles Hilt view models and defers to the inherited factory for all others.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the inflater's settings but swaps in a wrapper, so views inflated for this
    // fragment see the wrapped context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
