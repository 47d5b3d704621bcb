/*
 * Hilt base for the discount bottom dialog: it lazily builds the fragment's injection component,
 * injects the concrete EditDiscountBottomDialog once on first attach, and wraps the fragment's
 * context and layout inflater in Hilt context wrappers. Each onAttach overload creates the wrapper
 * before calling generatedComponent, and the view model factory comes from Hilt layered over the
 * superclass default.
 */
package com.mivotor.invoices.ui.base.editor.discount;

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
import discountinjector.EditDiscountBottomDialog_GeneratedInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EditDiscountBottomDialog<T extends ViewBinding> extends BindingBaseBottomDialog<T> implements GeneratedComponentManager<Object> {
  public android.content.ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Volatile together with componentManagerLock, so the double-checked creation in
   * generatedComponent yields one fully built manager across threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so when both onAttach overloads run, only the first one injects.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((EditDiscountBottomDialog_GeneratedInjector) generatedComponent()).inject((EditDiscountBottomDialog) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper wrapper = contextWrapper;
    // A first attach passes because the wrapper is still null; a later attach must come from the
    // activity the wrapper was built on, or the check fails with this message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((EditDiscountBottomDialog_GeneratedInjector) generatedComponent()).inject((EditDiscountBottomDialog) this);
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
    // Built only once; after detach the old wrapper stays, which is why getContext checks
    // super.getContext() first.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach and after detach, super.getContext() is null; with the flag false, null is
    // returned, while with the flag true the stale wrapper is returned.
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
    // Views inflated through the clone get a context wrapper tied to this fragment instead of the
    // bare inflater context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
  }
}
