/*
 * Connects a view-binding fragment base to Hilt dependency injection. On attach it builds one
 * context wrapper from the host context. It then injects the fragment once, through a component
 * that is created lazily by a single FragmentComponentManager. getContext, the layout inflater and
 * the default ViewModel factory all go through that wrapper and component.
 */
package com.mivotor.invoices.ui.onboarding.company;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.mivotor.invoices.ui.base.binding.KeyboardScrolledFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import companyinjection.OnboardingCompanyFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Abstract: inject casts this to OnboardingCompanyFragment, so the concrete subclass must be that
 * class or a ClassCastException follows.
 */
public abstract class Hilt_OnboardingCompanyFragment<T extends ViewBinding> extends KeyboardScrolledFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that a manager built under componentLock is visible to threads that read it in
   * generatedComponent without taking the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Created on first need and then kept for the fragment's lifetime; onAttach(Activity) relies on
   * it still pointing at the first host activity.
   */
  public ContextWrapper contextWrapper;

  public boolean contextWrapperDisabled;

  public boolean injected = false;

  public final void createContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only when the wrapper is first made, so later attaches keep this first value.
      contextWrapperDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A first attach passes because the wrapper is still null; reattaching to a different activity
    // fails, because the kept wrapper points at the old one.
    Preconditions.checkArgument(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    createContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach(Context) can itself call onAttach(Activity), so both overloads may run during
    // one attach; the next two calls are written to be repeatable.
    super.onAttach(context);
    createContextWrapper();
    inject();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting so that a nested or repeated attach callback does not
      // inject a second time.
      injected = true;
      ((OnboardingCompanyFragmentInjector) generatedComponent()).injectOnboardingCompanyFragment((OnboardingCompanyFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Detached fragments report no context unless the wrapper fix is disabled
    if (super.getContext() == null && !contextWrapperDisabled) {
      return null;
    }
    // After the first attach, every call returns the same wrapper instance.
    createContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a fragment-bound wrapper, so views it inflates get a context
    // linked to this fragment and not only to the activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited factory is passed along as the fallback for ViewModels that Hilt does not
    // build itself.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
