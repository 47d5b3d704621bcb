/*
 * Connects InvoicesFragment to Hilt by injecting it from an InvoicesComponent the first time it
 * attaches. The component is created lazily through a FragmentComponentManager. Context lookups,
 * layout inflation and default ViewModel creation all go through Hilt wrappers, so views and
 * ViewModels resolve dependencies from this fragment's component.
 */
package com.mivotor.invoices.ui.main.invoices;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.invoices.list.InvoicesComponent;

import com.mivotor.invoices.ui.base.binding.BindingScrolledFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_InvoicesFragment<T extends ViewBinding>
    extends BindingScrolledFragment<T>
    implements GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager componentManager;

  /**
   * Guards the one-time creation of componentManager; generatedComponent takes it only while that
   * field is still null.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Built once from the first host context and then reused; getContext and the check in
   * onAttach(Activity) both read it.
   */
  public android.content.ContextWrapper contextWrapper;

  public boolean needsContextFix;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Checked and set before the component call, so a second onAttach overload during the same
    // attach skips injection.
    if (!injected) {
      injected = true;
      ((InvoicesComponent) this.generatedComponent()).injectInvoicesFragment((InvoicesFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails fast when a retained instance is attached to another activity, because the wrapper and
    // the injected members still belong to the old one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((InvoicesComponent) this.generatedComponent()).injectInvoicesFragment((InvoicesFragment) this);
    }
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // After detach, super.getContext() is null, and the result is null unless needsContextFix was
    // set when the wrapper was made; in that case the old wrapper is returned.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so that Hilt-aware ViewModels are built with injected dependencies
    // and the base factory builds the rest.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * @return The component managed by this.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
