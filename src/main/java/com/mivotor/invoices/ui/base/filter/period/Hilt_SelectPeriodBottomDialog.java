/*
 * Connects a view-binding bottom dialog to its fragment-scoped component. On attach, either
 * overload first ensures a context wrapper exists; the first attach then obtains the component
 * through a lazily built FragmentComponentManager and casts it to SelectPeriodComponent. The
 * wrapper is what getContext returns and what onGetLayoutInflater's cloned inflater builds on, and
 * DefaultViewModelFactories supplies the view model factory. State in injected and contextWrapper
 * survives detach, so a second attach reuses the wrapper and does no lookup.
 */
package com.mivotor.invoices.ui.base.filter.period;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.period.SelectPeriodComponent;

import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_SelectPeriodBottomDialog<T extends androidx.viewbinding.ViewBinding> extends BindingBaseBottomDialog<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Null until generatedComponent is called; volatile so the lock-free read in generatedComponent
   * sees a complete manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Synchronizes only the creation of componentManager in generatedComponent.
   */
  public final Object componentLock = new Object();

  /**
   * The first onAttach, of either kind, sets this so the component fetch runs a single time.
   */
  public boolean injected = false;

  /**
   * The Fragment context.
   */
  public android.content.ContextWrapper contextWrapper;

  /**
   * Holds isFragmentGetContextFixDisabled for the base context; true lets getContext return the
   * wrapper after the base context becomes null.
   */
  public boolean hasParentContext;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      // Casting a component that lacks SelectPeriodComponent throws ClassCastException.
      SelectPeriodComponent component = (SelectPeriodComponent) generatedComponent();
      SelectPeriodBottomDialog dialog = (SelectPeriodBottomDialog) this;
      // null check on the component
      component.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    Context wrapper = contextWrapper;
    // A null wrapper always passes; a stored wrapper must point at the same activity being
    // attached, or the state check fails.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      SelectPeriodComponent component = (SelectPeriodComponent) generatedComponent();
      SelectPeriodBottomDialog dialog = (SelectPeriodBottomDialog) this;
      // null check on the component
      component.getClass();
    }
  }

  // lazily creates the fragment component manager
  @Override
  public final Object generatedComponent() {
    // Checking before and inside the lock keeps the fast path lock-free and guarantees at most one
    // manager per instance.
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
    // Wraps only when no wrapper exists, so the first base context wins, which onAttach(Activity)
    // guards by comparing activities.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Null is returned only while detached with the flag false; otherwise the wrapper is ensured
    // and returned.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Supplies the superclass default factory to DefaultViewModelFactories together with this
    // fragment.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the parent inflater onto a wrapper of its context plus this fragment, so inflated
    // views get a fragment-bound context.
    return superLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }
}
