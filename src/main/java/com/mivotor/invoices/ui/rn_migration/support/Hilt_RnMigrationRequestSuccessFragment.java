/*
 * Base for a view-binding fragment that ties it to a dependency-injection component. On attach it
 * wraps the host context in a component-aware wrapper. Then, once per instance, it casts the
 * component to RnMigrationSupportSheetInjector and injects the concrete
 * RnMigrationRequestSuccessFragment. The manager behind the component is created lazily under a
 * lock. getContext, the default view-model factory and the layout inflater all reuse that single
 * wrapper. Both onAttach overloads call the superclass first so the host context exists before the
 * wrapper is built.
 */
package com.mivotor.invoices.ui.rn_migration.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import migrationsupport.RnMigrationSupportSheetInjector;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_RnMigrationRequestSuccessFragment<T extends ViewBinding> extends BindingBaseFragment<T>
    implements GeneratedComponentManager<Object> {
  /**
   * Created once from the host context in initContextWrapper and returned by getContext; null
   * before the first attach.
   */
  public android.content.ContextWrapper contextWrapper;

  /**
   * Taken from the host context at the same moment as the wrapper; when true, getContext still
   * returns the wrapper after the host context is gone.
   */
  public boolean disableGetContextFix;

  // Lazily initialized by generatedComponent(), do not access directly.
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock for the double-checked creation in generatedComponent; with the volatile field, an
   * unlocked reader sees either null or a fully built manager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Flipped before injecting, so attaching again through either overload never injects a second
   * time.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Runs after super.onAttach, when super.getContext() has a value to wrap.
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((RnMigrationSupportSheetInjector) generatedComponent()).injectRnMigrationRequestSuccessFragment((RnMigrationRequestSuccessFragment) this);
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper wrapper = contextWrapper;
    // Rejects a second attach to a different activity than the one behind the existing wrapper; on
    // a first attach the wrapper is null and the check passes.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((RnMigrationSupportSheetInjector) generatedComponent()).injectRnMigrationRequestSuccessFragment((RnMigrationRequestSuccessFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked check avoids locking after creation; the locked recheck keeps two racing
    // threads from building two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @UiThread
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Built once only, so every later attach reuses it; that is why the Activity overload checks
      // it belongs to the same activity.
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // No parent context yet: return null unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's default factory is handed in as the delegate that the returned factory
    // wraps.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Starting from the superclass inflater keeps its settings and factories, which cloneInContext
    // copies into the clone.
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);

    // Inflate views with a clone bound to the Hilt fragment context.
    return localInflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
