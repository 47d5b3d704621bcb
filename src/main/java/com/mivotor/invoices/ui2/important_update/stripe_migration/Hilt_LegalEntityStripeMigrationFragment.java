/*
 * Hilt base for the Stripe migration fragment. On the first attach it wraps the host context,
 * lazily builds the fragment component and calls injectStripeMigration. That call needs the object
 * to be a LegalEntityStripeMigrationFragment, or the cast throws ClassCastException. The same
 * wrapper backs getContext and the cloned layout inflater, and the same component backs the
 * default ViewModel factory, so all of them share one fragment scope.
 */
package com.mivotor.invoices.ui2.important_update.stripe_migration;

import app.invoices.legalentity.StripeMigrationFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_LegalEntityStripeMigrationFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
  public android.content.ContextWrapper contextWrapper;

  public boolean contextSupported;

  public boolean injected = false;

  public final Object componentLock = new Object();

  public volatile FragmentComponentManager componentManager;

  @Override
  public final void onAttach(android.content.Context context) {
    super.onAttach(context);
    initializeContext();
    // Both onAttach overloads can run for one attach. The flag makes members get injected only
    // once, and they are filled by the time onAttach returns.
    if (!injected) {
      injected = true;
      ((StripeMigrationFragmentInjector) generatedComponent()).injectStripeMigration((LegalEntityStripeMigrationFragment) this);
    }
  }

  @Override
  public final void onAttach(android.app.Activity activity) {
    super.onAttach(activity);
    // Rejects a re-attach to an activity other than the one the wrapper was created for.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!injected) {
      injected = true;
      ((StripeMigrationFragmentInjector) generatedComponent()).injectStripeMigration((LegalEntityStripeMigrationFragment) this);
    }
  }

  public final void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read once, together with the wrapper, and decides whether getContext keeps
      // answering after detach.
      contextSupported = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextSupported) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field is read without the lock on the common path, and
    // the manager is constructed at most once.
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory serves ViewModels bound in the component and falls back to the inherited
    // factory for all others.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater in a wrapper around the inflater's own context, so views inflated for
    // this fragment can reach the fragment component.
    return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
  }
}
