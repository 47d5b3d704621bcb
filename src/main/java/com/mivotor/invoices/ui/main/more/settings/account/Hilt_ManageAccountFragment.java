/*
 * Adds Hilt's component handling for ManageAccountFragment on top of the binding base fragment.
 * Both onAttach overloads wrap the attached context into contextWrapper and, on the first attach,
 * look up the component through a lazily created FragmentComponentManager. The wrapper is then
 * served by getContext and used to clone the layout inflater, while view models come from Hilt's
 * fragment factory layered over the base one. Every piece of state sits in instance fields, and
 * the wrapper depends on super.onAttach having run first.
 */
package com.mivotor.invoices.ui.main.more.settings.account;

import account.ManageAccountFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ManageAccountFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Holds the wrapped host context from the first attach; only initContextWrapper assigns it, and
   * only while it is null.
   */
  public android.content.ContextWrapper contextWrapper;
  
  /**
   * A per-instance copy of Hilt's get-context flag, taken at the moment the wrapper is created.
   */
  public boolean disableGetContextFix;
  
  /**
   * Written under componentLock and read without it, which is why it is volatile.
   */
  public volatile FragmentComponentManager componentManager;
  
  public final Object componentLock = new Object();
  
  public boolean injected = false;
  
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Guarding with the flag means a second attach does not repeat the component lookup.
    if (!this.injected) {
      this.injected = true;
      // Nothing is injected; only the component and fragment types are checked.
      ManageAccountFragmentInjector injector = (ManageAccountFragmentInjector)generatedComponent();
      ManageAccountFragment fragment = (ManageAccountFragment)this;
    } 
  }
  
  @Override
  public final void onAttach(Activity activity) {
    boolean bool;
    super.onAttach(activity);
    android.content.ContextWrapper contextWrapper = this.contextWrapper;
    // Example: if the fragment was attached to activity A and onAttach now arrives with activity
    // B, findActivity yields A. bool is then false, and checkState throws with the message below.
    if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
      bool = true;
    } else {
      bool = false;
    } 
    Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The wrapper is built only after the retention check, so a stale wrapper is never replaced
    // silently.
    initContextWrapper();
    if (!this.injected) {
      this.injected = true;
      // Nothing is injected; only the component and fragment types are checked.
      ManageAccountFragmentInjector injector = (ManageAccountFragmentInjector)generatedComponent();
      ManageAccountFragment fragment = (ManageAccountFragment)this;
    } 
  }
  
  @Override
  public final Object generatedComponent() {
    // This fast path skips the lock once the manager exists; the inner check stops two racing
    // threads from each creating one.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null)
          this.componentManager = new FragmentComponentManager(this); 
      } 
    } 
    return this.componentManager.generatedComponent();
  }
  
  public final void initContextWrapper() {
    if (this.contextWrapper == null) {
      // The raw base context is used here, not this class's getContext, which would return the
      // wrapper itself.
      Context context = super.getContext();
      this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }
  
  @Override
  public final Context getContext() {
    // Once detached, a null base context returns null unless the fix was disabled, in which case
    // the wrapper from the earlier attach is returned.
    if (super.getContext() == null && !this.disableGetContextFix)
      return null; 
    initContextWrapper();
    return this.contextWrapper;
  }
  
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory is passed along so that Hilt can fall back to it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The clone keeps the original inflater untouched and gives inflated views a context tied to
    // this fragment.
    return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
