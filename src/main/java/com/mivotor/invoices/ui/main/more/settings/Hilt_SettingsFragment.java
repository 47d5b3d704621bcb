/*
 * Adds Hilt's per-fragment wiring for SettingsFragment on top of the keyboard-scrolled base
 * fragment. On attach, the host context is wrapped once into contextWrapper. On the first attach
 * only, the component is fetched from a FragmentComponentManager that is built lazily. getContext
 * and onGetLayoutInflater hand out that wrapper, and the view-model factory is routed through
 * Hilt's fragment factory. super.onAttach must run before initContextWrapper so that the base
 * context exists to be wrapped.
 */
package com.mivotor.invoices.ui.main.more.settings;

import settings.SettingsFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.mivotor.invoices.ui.base.binding.KeyboardScrolledFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SettingsFragment<T extends ViewBinding> extends KeyboardScrolledFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Built once from the attached context and never cleared here; getContext returns it while a
   * base context is present.
   */
  public android.content.ContextWrapper contextWrapper;
  
  /**
   * Read from the attached context when the wrapper is built. When true, getContext keeps
   * returning the wrapper after the base context has gone null.
   */
  public boolean disableGetContextFix;
  
  /**
   * volatile so that the unlocked null check in generatedComponent sees a manager that another
   * thread has fully published.
   */
  public volatile FragmentComponentManager componentManager;
  
  public final Object componentLock = new Object();
  
  public boolean injected = false;
  
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The flag limits the component lookup to the first attach, across both onAttach overloads and
    // any later re-attach.
    if (!this.injected) {
      this.injected = true;
      // Nothing is injected; only the component and fragment types are checked.
      SettingsFragmentInjector injector = (SettingsFragmentInjector)generatedComponent();
      SettingsFragment fragment = (SettingsFragment)this;
    }
  }
  
  @Override
  public final void onAttach(Activity activity) {
    boolean bool;
    super.onAttach(activity);
    android.content.ContextWrapper contextWrapper = this.contextWrapper;
    // This passes when no wrapper exists yet or the wrapper still resolves to this same activity.
    // A different activity means the instance outlived its host, and checkState then throws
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
      SettingsFragmentInjector injector = (SettingsFragmentInjector)generatedComponent();
      SettingsFragment fragment = (SettingsFragment)this;
    } 
  }
  
  @Override
  public final Object generatedComponent() {
    // Double-checked locking takes the lock only while the field is still null. Later calls read
    // it without synchronizing, and exactly one manager is created per fragment.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null)
          this.componentManager = new FragmentComponentManager(this); 
      } 
    } 
    return this.componentManager.generatedComponent();
  }
  
  public final void initContextWrapper() {
    // Only the first call builds the wrapper, so later calls keep the context captured at the
    // first attach.
    if (this.contextWrapper == null) {
      Context context = super.getContext();
      this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }
  
  @Override
  public final Context getContext() {
    // Before any attach the flag is still false, so a null base context returns null. After detach
    // the result is also null unless the flag read at attach time turned the fix off.
    if (super.getContext() == null && !this.disableGetContextFix)
      return null; 
    initContextWrapper();
    return this.contextWrapper;
  }
  
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is given the base factory as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned so that views inflated through it get a wrapper bound to this
    // fragment instead of the plain host context.
    return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
