/*
 * Hooks this fragment base into Hilt. Attaching wraps the host context, creates the component on
 * demand and injects the concrete SaldoAppFragment once. After that, getContext, layout inflation
 * and the default ViewModel factory go through the same wrapper and component. Reattaching to a
 * different activity fails a precondition.
 */
package com.mivotor.invoices.ui.main.more.more_apps;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.jalrevik.SaldoAppFragmentComponent;

public abstract class Hilt_SaldoAppFragment<T extends ViewBinding> extends BindingBaseFragment<T>
    implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked read in generatedComponent only sees a complete manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set ahead of inject so the two onAttach overloads together inject only once.
   */
  public boolean injected = false;

  public android.content.ContextWrapper contextWrapper;

  public boolean contextFixEnabled;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((SaldoAppFragmentComponent) generatedComponent())
          .inject((SaldoAppFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Null wrapper means first attach and passes; otherwise the wrapper's activity must match, or
    // an exception is thrown.
    Preconditions.checkArgument(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper)
                == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((SaldoAppFragmentComponent) generatedComponent())
          .inject((SaldoAppFragment) this);
    }
  }

  // Creates the component manager once, using double-checked locking.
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
    // The first base context fixes the wrapper and the flag; later calls change neither.
    if (contextWrapper == null) {
      contextWrapper =
          dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Null comes back only when there is no base context and the stored flag is false.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Superclass factory becomes the delegate of Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper bound to this fragment.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
