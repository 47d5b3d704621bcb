/*
 * Hilt base for the payment-options bottom dialog: it lazily builds the fragment's injection
 * component, wraps the context and layout inflater in Hilt context wrappers, and hands out Hilt's
 * view model factory over the superclass default. On first attach it only casts the component and
 * this dialog to their injector and dialog types, injecting no members; the injected flag limits
 * this to one run across both onAttach overloads.
 */
package com.mivotor.invoices.ui.base.editor.edit_payment.options;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import paymentoptionsedit.EditPaymentOptionsFragmentInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EditPaymentOptionsBottomDialog<T extends ViewBinding> extends BindingBaseBottomDialog<T> implements GeneratedComponentManager<Object> {
  public android.content.ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Double-checked lazy field: it is read as volatile outside the lock and created inside
   * componentManagerLock, so threads racing on generatedComponent share one manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // Nothing to inject; only the component and fragment types are cast.
      EditPaymentOptionsFragmentInjector injector = (EditPaymentOptionsFragmentInjector) generatedComponent();
      EditPaymentOptionsBottomDialog dialog = (EditPaymentOptionsBottomDialog) this;
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper wrapper = contextWrapper;
    // A null wrapper means first attach and passes; otherwise the activity behind the wrapper must
    // be this activity, so reattaching elsewhere fails with the message shown.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // These casts still force the component to be built and would throw ClassCastException if it
      // did not implement the injector type.
      EditPaymentOptionsFragmentInjector injector = (EditPaymentOptionsFragmentInjector) generatedComponent();
      EditPaymentOptionsBottomDialog dialog = (EditPaymentOptionsBottomDialog) this;
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeComponentContext() {
    // Once set, the wrapper and flag are never rebuilt, even after a detach and reattach to the
    // same activity.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With the flag false, a detached dialog returns null; with it true, the wrapper built at
    // attach time is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
  }
}
