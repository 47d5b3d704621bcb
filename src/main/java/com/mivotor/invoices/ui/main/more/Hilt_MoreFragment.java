/*
 * Attaches MoreFragment to Hilt without injecting any members. The first onAttach wraps the host
 * context and checks that the lazily created component is a MoreComponent. getContext and
 * onGetLayoutInflater expose wrapped contexts, and the default factory is Hilt's fragment factory,
 * so views and ViewModels still resolve through this fragment's component.
 */
package com.mivotor.invoices.ui.main.more;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.viewbinding.ViewBinding;
import more.MoreComponent;

public abstract class Hilt_MoreFragment<T extends ViewBinding>
    extends BindingBaseFragment<T>
    implements GeneratedComponentManager<Object> {

  /**
   * Created at most once by generatedComponent under componentManagerLock; it is volatile so that
   * threads which skip the lock still see the finished object.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Marks the first attach; later attaches and the other onAttach overload skip the component
   * check.
   */
  public boolean injected = false;

  public android.content.ContextWrapper contextWrapper;

  public boolean needsContextFix;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // A component of another type fails this cast with a ClassCastException during attach.
    if (!injected) {
      injected = true;
      // Nothing is injected here; only the component's type is checked
      MoreComponent component = (MoreComponent) this.generatedComponent();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check passes only while no wrapper exists yet, or while the wrapper's activity is the
    // one now attaching.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing is injected here; only the component's type is checked
      MoreComponent component = (MoreComponent) this.generatedComponent();
    }
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured together with the wrapper and never updated, so how getContext behaves after
      // detach is fixed at the first attach.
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
    // The base factory stays as the fallback for ViewModels that Hilt does not build.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the base inflater's settings but inflates with a context tied to this
    // fragment.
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
