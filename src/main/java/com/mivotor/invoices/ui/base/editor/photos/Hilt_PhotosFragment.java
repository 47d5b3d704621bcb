/*
 * Connects PhotosFragment to Hilt. The first attach wraps the host context, lazily builds a
 * fragment component and injects the subclass through PhotosFragmentInjector, at most once per
 * instance. getContext and the layout inflater hand out this wrapper instead of the raw host
 * context, and ViewModel creation goes through Hilt's default factory. Both onAttach overloads
 * share the injected flag and contextWrapper, so whichever runs first does the setup.
 */
package com.mivotor.invoices.ui.base.editor.photos;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import app.editor.photos.PhotosFragmentInjector;

import com.mivotor.invoices.ui.base.binding.BindingScrolledFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PhotosFragment<T extends ViewBinding> extends BindingScrolledFragment<T> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked null check in generatedComponent sees a manager published by another
   * thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public android.content.ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    // super.onAttach runs first so super.getContext() is set before initContextWrapper reads it.
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      // Set before injecting so a later onAttach call, from either overload, skips injection.
      injected = true;
      ((PhotosFragmentInjector) generatedComponent()).inject((PhotosFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initContextWrapper so the check sees only a wrapper from an earlier attach;
    // null on the first attach passes.
    android.content.ContextWrapper contextWrapper = this.contextWrapper;
    // Reattaching to a different Activity throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((PhotosFragmentInjector) generatedComponent()).inject((PhotosFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the manager is created once, lazily, under componentManagerLock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initContextWrapper() {
    // Only the first call builds the wrapper and reads the flag; later calls keep both, even after
    // detach.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before the first attach, or after detach, super.getContext() is null; with the flag false
    // (its default) this returns null rather than an old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // With the fix disabled and the fragment detached, the wrapper from the last attach is
    // returned.
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt ViewModels come from the component and other ViewModels
    // fall back to that factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context that wraps this fragment, so they can reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
