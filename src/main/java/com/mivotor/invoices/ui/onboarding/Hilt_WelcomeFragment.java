/*
 * Connects the concrete welcome fragment to Hilt dependency injection. Attaching runs initContext,
 * which builds the component-aware ContextWrapper once. It then runs injectMembers, which injects
 * the fragment a single time through the WelcomeEntryPoint2 component that generatedComponent
 * creates on first use. getContext and onGetLayoutInflater then work with that wrapper instead of
 * the host context, and view models go through Hilt's fragment factory.
 */
package com.mivotor.invoices.ui.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import welcome.WelcomeEntryPoint2;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_WelcomeFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements
    GeneratedComponentManager {
  public ContextWrapper componentContext;

  /**
   * Holds the FragmentGetContextFix flag read in initContext. While it is true, getContext keeps
   * returning the wrapper even after the superclass context turns null.
   */
  public boolean contextReady;

  public volatile FragmentComponentManager componentManager;

  /**
   * Used only by generatedComponent to serialise the first creation of the manager.
   */
  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapper around itself lets every view inflated by this fragment
    // reach the fragment's component through its context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.componentContext;
    // Throws IllegalArgumentException when a wrapper already exists but belongs to a different
    // activity, for example when the same instance is attached to a second host.
    Preconditions.checkArgument(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initContext();
    injectMembers();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectMembers();
  }

  public final void initContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking so the component manager is created only once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public void injectMembers() {
    if (!injected) {
      injected = true;
      WelcomeEntryPoint2 injector = (WelcomeEntryPoint2) generatedComponent();
      injector.inject((WelcomeFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass's default factory to Hilt's helper, whose result is the factory used
    // for this fragment's view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
