/*
 * Injects EditClientFragment through Hilt on its first attach, using an EditClientComponent
 * obtained from a lazily built FragmentComponentManager. The host context is wrapped once and that
 * wrapper is what getContext returns, while the layout inflater is cloned with a fragment-bound
 * wrapper. The default ViewModel factory is swapped for Hilt's fragment factory.
 */
package com.mivotor.invoices.ui.main.more.clients.edit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.KeyboardScrolledFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.clientedit.EditClientComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_EditClientFragment<T extends ViewBinding>
    extends KeyboardScrolledFragment<T>
    implements GeneratedComponentManager<Object> {

  /**
   * Null until generatedComponent first runs; volatile for the unlocked read there.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Once true it stays true, so entering onAttach again never injects a second time.
   */
  public boolean injected = false;

  public android.content.ContextWrapper contextWrapper;

  /**
   * Decides whether getContext returns null or the kept wrapper once the host context is gone.
   */
  public boolean needsContextFix;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The component fills the injected members of this instance, cast to EditClientFragment.
    if (!injected) {
      injected = true;
      ((EditClientComponent) this.generatedComponent()).injectEditClientFragment((EditClientFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Stops a retained instance, whose wrapper still points at an old activity, from being reused
    // with a new one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((EditClientComponent) this.generatedComponent()).injectEditClientFragment((EditClientFragment) this);
    }
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Wraps the host context rather than the result of this class's getContext, so there is no
      // recursion.
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
    // ViewModels that Hilt knows are created with injected dependencies; the rest fall back to the
    // base factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated from this inflater see the fragment-bound wrapper as their context.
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
