/*
 * Adds Hilt's component wiring for AccountPermissionsFragment over the binding base fragment. A
 * host context wrapper is created once on attach, and the first attach casts the component
 * returned by a lazily built FragmentComponentManager. getContext returns the wrapper only while a
 * base context exists, unless the fix flag says otherwise. onGetLayoutInflater clones the inflater
 * with a fragment-bound wrapper, and view models resolve through Hilt's fragment factory over the
 * base factory. Each onAttach calls super first so that the base context is available to wrap.
 */
package com.mivotor.invoices.ui.main.more.settings.account.permissions;

import permissions.AccountPermissionsFragmentInjector;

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

public abstract class Hilt_AccountPermissionsFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Assigned only in initContextWrapper and only when null, so it keeps the first attached
   * context.
   */
  public android.content.ContextWrapper contextWrapper;
  
  /**
   * Stays false until the wrapper is built, which makes getContext return null before any attach.
   */
  public boolean disableGetContextFix;
  
  /**
   * Lazily created by generatedComponent; volatile so that the lock-free read sees a complete
   * object.
   */
  public volatile FragmentComponentManager componentManager;
  
  public final Object componentLock = new Object();
  
  /**
   * Prevents the component lookup from running again when onAttach is called a second time.
   */
  public boolean injected = false;
  
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!this.injected) {
      this.injected = true;
      // Nothing is injected; only the component and fragment types are checked.
      AccountPermissionsFragmentInjector injector = (AccountPermissionsFragmentInjector)generatedComponent();
      AccountPermissionsFragment fragment = (AccountPermissionsFragment)this;
    } 
  }
  
  @Override
  public final void onAttach(Activity activity) {
    boolean bool;
    super.onAttach(activity);
    android.content.ContextWrapper contextWrapper = this.contextWrapper;
    // The check rejects a retained fragment re-attached to a new activity. If the existing wrapper
    // resolves to a different activity, checkState throws IllegalStateException with the message
    // below.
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
      AccountPermissionsFragmentInjector injector = (AccountPermissionsFragmentInjector)generatedComponent();
      AccountPermissionsFragment fragment = (AccountPermissionsFragment)this;
    } 
  }
  
  @Override
  public final Object generatedComponent() {
    // The lock is entered only while no manager exists. The re-check inside keeps creation to one
    // manager even when threads race.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null)
          this.componentManager = new FragmentComponentManager(this); 
      } 
    } 
    return this.componentManager.generatedComponent();
  }
  
  public final void initContextWrapper() {
    // Later calls return at once, so the wrapper and flag are never rebuilt from a newer context.
    if (this.contextWrapper == null) {
      Context context = super.getContext();
      this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }
  
  @Override
  public final Context getContext() {
    // Trace after detach: the base context is null and the flag is false, so null is returned; if
    // the flag had been true, the old wrapper would be returned.
    if (super.getContext() == null && !this.disableGetContextFix)
      return null; 
    initContextWrapper();
    return this.contextWrapper;
  }
  
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory is handed to Hilt's factory as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned so that inflated views receive this fragment's context wrapper rather
    // than the host's plain context.
    return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
