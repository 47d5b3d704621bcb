/*
 * Hilt base for the payment fragment, built on BindingBaseFragment rather than a bottom dialog: it
 * lazily builds the fragment's injection component, injects the concrete PaymentFragment once on
 * first attach, and wraps the context and layout inflater in Hilt context wrappers. Both onAttach
 * overloads build the wrapper before asking generatedComponent for the component.
 */
package com.mivotor.invoices.ui.base.editor.edit_payment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import editpayment.EditPaymentFragmentInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PaymentFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
  public android.content.ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Created at most once under componentManagerLock; volatile lets the unlocked first check see a
   * fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      // The flag is set first, so if the platform also calls the Activity overload, that call sees
      // true and skips a second inject.
      injected = true;
      ((EditPaymentFragmentInjector) generatedComponent()).inject((PaymentFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper wrapper = contextWrapper;
    // Guards against reuse across activities: a null wrapper means first attach and passes;
    // otherwise the wrapper's activity must equal this one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((EditPaymentFragmentInjector) generatedComponent()).inject((PaymentFragment) this);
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
    // Later attaches keep this wrapper and flag, so only the first attach's context is wrapped.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Null from super means the fragment is not attached; unless the fix is disabled, callers get
    // null rather than a wrapper over a detached context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory lets Hilt-annotated view models be created for this fragment, while
    // other view models fall back to the superclass default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
  }
}
