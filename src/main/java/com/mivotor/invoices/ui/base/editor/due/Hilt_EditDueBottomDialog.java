/*
 * Hilt base for the due bottom dialog: it lazily builds the fragment's injection component, wraps
 * the fragment's context and layout inflater in Hilt context wrappers, and supplies Hilt's view
 * model factory over the superclass default. On first attach it casts the component and this
 * fragment to their injector and dialog types without injecting members, and the injected flag
 * keeps that to one run when both onAttach overloads are called.
 */
package com.mivotor.invoices.ui.base.editor.due;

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
import dueinjector.EditDueBottomDialog_GeneratedInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EditDueBottomDialog<T extends ViewBinding> extends BindingBaseBottomDialog<T> implements GeneratedComponentManager<Object> {
  public android.content.ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Read and written through double-checked locking on componentManagerLock, so concurrent callers
   * of generatedComponent end up sharing one manager.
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
      EditDueBottomDialog_GeneratedInjector injector = (EditDueBottomDialog_GeneratedInjector) generatedComponent();
      EditDueBottomDialog dialog = (EditDueBottomDialog) this;
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper wrapper = contextWrapper;
    // Passes on the first attach, when no wrapper exists yet; after that, the activity found from
    // the wrapper must be the one given here, so a retained fragment moved to a new activity
    // fails.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // Calling generatedComponent here forces the component to be built on first attach, and a
      // type mismatch would throw ClassCastException at these casts.
      EditDueBottomDialog_GeneratedInjector injector = (EditDueBottomDialog_GeneratedInjector) generatedComponent();
      EditDueBottomDialog dialog = (EditDueBottomDialog) this;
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
    // The flag is read only together with the first wrapper, so its value stays fixed for this
    // instance.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Example: before the first attach the flag is still false and super.getContext() is null, so
    // null comes back without building a wrapper.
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
