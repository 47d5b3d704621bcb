/*
 * Binds a view-binding bottom dialog to its fragment-level component. Each onAttach overload
 * builds a context wrapper if absent, and the first attach pulls the component from a lazily made
 * FragmentComponentManager and casts it to SelectCurrencyComponent. getContext and
 * onGetLayoutInflater return contexts built on the same wrapper, while the view model factory is
 * obtained from DefaultViewModelFactories. Because injected and contextWrapper outlive a single
 * attach, repeat attaches reuse the first wrapper and skip the lookup.
 */
package com.mivotor.invoices.ui.base.filter.currency;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog;

import currencyselect.SelectCurrencyComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_SelectCurrencyBottomDialog<T extends androidx.viewbinding.ViewBinding> extends BindingBaseBottomDialog<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Created lazily by generatedComponent; volatile so a thread reading it without the lock never
   * sees a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock object guarding the one-time creation of componentManager.
   */
  public final Object componentLock = new Object();

  /**
   * Set on the first attach through either overload, making the component fetch and cast a
   * one-time step.
   */
  public boolean injected = false;

  /**
   * The Fragment context.
   */
  public android.content.ContextWrapper contextWrapper;

  /**
   * Result of isFragmentGetContextFixDisabled for the base context; if true, getContext still
   * returns the wrapper once the base context is gone.
   */
  public boolean hasParentContext;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      // A component not implementing SelectCurrencyComponent makes this cast throw
      // ClassCastException.
      SelectCurrencyComponent component = (SelectCurrencyComponent) generatedComponent();
      SelectCurrencyBottomDialog dialog = (SelectCurrencyBottomDialog) this;
      // null check on the component
      component.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    Context wrapper = contextWrapper;
    // Passes whenever no wrapper exists yet; if one does, its activity must match the attaching
    // one, otherwise the check fails with the given message.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      SelectCurrencyComponent component = (SelectCurrencyComponent) generatedComponent();
      SelectCurrencyBottomDialog dialog = (SelectCurrencyBottomDialog) this;
      // null check on the component
      component.getClass();
    }
  }

  // lazily creates the fragment component manager
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the first test avoids the lock on the common path, the second
    // prevents a duplicate manager when threads race.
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
    // Runs its body once; a later base context is ignored, hence the activity match check in
    // onAttach(Activity).
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null for a detached dialog when the flag is false; in every other case the wrapper,
    // created if needed.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass default factory to DefaultViewModelFactories along with this fragment
    // and returns its result.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The parent inflater is cloned over a wrapper of its own context and this fragment, giving
    // inflated views a fragment-bound context.
    return superLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }
}
