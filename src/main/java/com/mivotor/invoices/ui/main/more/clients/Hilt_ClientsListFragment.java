/*
 * Links ClientsListFragment to Hilt without injecting anything. The first onAttach wraps the host
 * context and confirms that the component is a ClientsListComponent. The component comes from a
 * FragmentComponentManager created lazily with double-checked locking. The wrapped context backs
 * getContext and a wrapper also backs the cloned layout inflater, while ViewModels come from
 * Hilt's fragment factory.
 */
package com.mivotor.invoices.ui.main.more.clients;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingScrolledFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.clients.ui.ClientsListComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_ClientsListFragment<T extends ViewBinding>
    extends BindingScrolledFragment<T>
    implements GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Keeps the two onAttach overloads from both running the component check during one attach.
   */
  public boolean injected = false;

  public android.content.ContextWrapper contextWrapper;

  /**
   * Recorded from the host context when the wrapper is built; only getContext reads it.
   */
  public boolean needsContextFix;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing is injected here; only the component's type is checked
      ClientsListComponent component = (ClientsListComponent) this.generatedComponent();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A null wrapper means this is the first attach; otherwise the wrapper must belong to the
    // attaching activity, or IllegalStateException is thrown.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      // A failed cast surfaces as a ClassCastException during attach.
      injected = true;
      // Nothing is injected here; only the component's type is checked
      ClientsListComponent component = (ClientsListComponent) this.generatedComponent();
    }
  }

  public final void initContextWrapper() {
    // Only the first call builds anything, so the repeated calls from onAttach and getContext cost
    // only a null check.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // For example, a detached fragment with needsContextFix false returns null, with it true
    // returns the earlier wrapper, and an attached fragment returns the wrapper.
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
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * @return The component managed by this.
   */
  @Override
  public final Object generatedComponent() {
    // The outer null check skips the lock once the manager exists; the inner one stops two racing
    // threads from each creating a manager.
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
