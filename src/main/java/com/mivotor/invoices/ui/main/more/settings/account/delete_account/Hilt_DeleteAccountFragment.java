/*
 * Adds Hilt's fragment wiring for DeleteAccountFragment over the binding base fragment. Attaching
 * wraps the host context once and, on the first attach only, fetches the component from a
 * FragmentComponentManager that generatedComponent creates lazily. That wrapper is returned from
 * getContext and used when cloning the layout inflater. Hilt's fragment factory sits in front of
 * the default view-model factory. The shared state is the wrapper, the get-context flag, the
 * manager with its lock, and the injected flag.
 */
package com.mivotor.invoices.ui.main.more.settings.account.delete_account;

import deleteaccount.DeleteAccountFragmentInjector;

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

public abstract class Hilt_DeleteAccountFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Stays null until the first attach. After that it is non-null and returned by getContext while
   * a base context exists.
   */
  public android.content.ContextWrapper contextWrapper;
  
  public boolean disableGetContextFix;
  
  /**
   * Declared volatile because generatedComponent reads it outside the lock.
   */
  public volatile FragmentComponentManager componentManager;
  
  /**
   * Guards creation of the manager; it is final so every thread locks the same object.
   */
  public final Object componentLock = new Object();
  
  /**
   * Set on the first attach so that later attaches skip the component lookup.
   */
  public boolean injected = false;
  
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!this.injected) {
      this.injected = true;
      // Nothing is injected; only the component and fragment types are checked.
      DeleteAccountFragmentInjector injector = (DeleteAccountFragmentInjector)generatedComponent();
      DeleteAccountFragment fragment = (DeleteAccountFragment)this;
    } 
  }
  
  @Override
  public final void onAttach(Activity activity) {
    boolean bool;
    super.onAttach(activity);
    android.content.ContextWrapper contextWrapper = this.contextWrapper;
    // A null wrapper means this is the first attach, so there is nothing to compare. Otherwise the
    // wrapper's activity must be the same instance as the incoming one, or checkState throws
    // IllegalStateException.
    if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
      bool = true;
    } else {
      bool = false;
    } 
    Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!this.injected) {
      this.injected = true;
      // Nothing is injected; only the component and fragment types are checked.
      DeleteAccountFragmentInjector injector = (DeleteAccountFragmentInjector)generatedComponent();
      DeleteAccountFragment fragment = (DeleteAccountFragment)this;
    } 
  }
  
  @Override
  public final Object generatedComponent() {
    // At most one manager is ever created; the second null check inside the lock catches a thread
    // that lost the race.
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
      // This must run after super.onAttach, since it wraps whatever base context is present at
      // that moment.
      Context context = super.getContext();
      this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      // The flag is read once here and kept for the life of the instance.
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }
  
  @Override
  public final Context getContext() {
    // With no base context and the fix enabled, null is returned instead of a wrapper around a
    // context that is gone.
    if (super.getContext() == null && !this.disableGetContextFix)
      return null; 
    initContextWrapper();
    return this.contextWrapper;
  }
  
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory goes in as the delegate for view models Hilt does not handle itself.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The cloned inflater carries a wrapper bound to this fragment, so views it inflates see that
    // wrapper as their context.
    return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
