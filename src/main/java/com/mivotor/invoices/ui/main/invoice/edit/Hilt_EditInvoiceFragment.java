/*
 * Hooks EditInvoiceFragment into Hilt: the first onAttach wraps the host context, lazily creates a
 * FragmentComponentManager and asks the resulting EditInvoiceComponent to inject the fragment.
 * getContext returns that wrapper, the layout inflater is cloned with a wrapper of its own, and
 * the default ViewModel factory is routed through Hilt's fragment factory. The fields injected,
 * contextWrapper and componentManager make each of these steps run once per instance.
 */
package com.mivotor.invoices.ui.main.invoice.edit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.invoices.editcallbacks.EditInvoiceComponent;

import com.mivotor.invoices.ui.base.binding.BindingScrolledFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_EditInvoiceFragment<T extends ViewBinding>
    extends BindingScrolledFragment<T>
    implements GeneratedComponentManager<Object> {

  /**
   * Volatile so that the double-checked locking in generatedComponent never hands another thread a
   * half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the component call, so when both onAttach overloads run for one attach, only the
   * first one injects.
   */
  public boolean injected = false;

  public android.content.ContextWrapper contextWrapper;

  /**
   * When true, getContext keeps returning the wrapper even after the host context has gone null.
   */
  public boolean needsContextFix;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((EditInvoiceComponent) this.generatedComponent()).injectEditInvoiceFragment((EditInvoiceFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if a wrapper already exists for a different activity, as when
    // an instance is attached to a new host.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((EditInvoiceComponent) this.generatedComponent()).injectEditInvoiceFragment((EditInvoiceFragment) this);
    }
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Reads super.getContext() rather than getContext(), so the wrapper is built around the host
      // context and the override is not re-entered.
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !needsContextFix) {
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
    // Views inflated by this clone get a context wrapped with this fragment, so they can reach its
    // component.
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
