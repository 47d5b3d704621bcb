/*
 * Hooks a view-binding bottom dialog up to its fragment-scoped component. Both onAttach overloads
 * make sure a context wrapper exists, and the first attach fetches the component from a lazily
 * created FragmentComponentManager and casts it to SelectReportPeriodComponent. getContext returns
 * that wrapper, onGetLayoutInflater clones the inflater onto a wrapper built from the inflater's
 * own context, and DefaultViewModelFactories provides the view model factory. injected and
 * contextWrapper are kept across attaches, so later attaches reuse the first wrapper without
 * another lookup.
 */
package com.mivotor.invoices.ui.base.filter.report_period;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import reportperiod.SelectReportPeriodComponent;

public abstract class Hilt_SelectReportPeriodBottomDialog<T extends androidx.viewbinding.ViewBinding> extends BindingBaseBottomDialog<T>
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Built on first use by generatedComponent; volatile so threads checking it without the lock see
   * either null or a finished manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Guards the single construction of componentManager and nothing else.
   */
  public final Object componentLock = new Object();

  /**
   * Whichever onAttach runs first sets this, so the component fetch and cast happen only once per
   * dialog.
   */
  public boolean injected = false;

  /**
   * The Fragment context.
   */
  public android.content.ContextWrapper contextWrapper;

  /**
   * Keeps isFragmentGetContextFixDisabled for the base context; when true, getContext returns the
   * wrapper even without a base context.
   */
  public boolean hasParentContext;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the fragment component is not a SelectReportPeriodComponent.
      SelectReportPeriodComponent component = (SelectReportPeriodComponent) generatedComponent();
      SelectReportPeriodBottomDialog dialog = (SelectReportPeriodBottomDialog) this;
      // null check on the component
      component.getClass();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    Context wrapper = contextWrapper;
    // Skipped in effect on a first attach (wrapper null); afterwards the wrapper's activity has to
    // equal the attaching activity, else the check fails.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      SelectReportPeriodComponent component = (SelectReportPeriodComponent) generatedComponent();
      SelectReportPeriodBottomDialog dialog = (SelectReportPeriodBottomDialog) this;
      // null check on the component
      component.getClass();
    }
  }

  // lazily creates the fragment component manager
  @Override
  public final Object generatedComponent() {
    // Outer test avoids the lock after setup; inner test under the lock ensures racing callers
    // share one manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeContextWrapper() {
    // Only the first call stores a wrapper; later base contexts are not picked up, which is why
    // onAttach(Activity) verifies the activity.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // While detached and with the flag false this yields null; otherwise the wrapper is created if
    // missing and returned.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Delegates to DefaultViewModelFactories with this fragment and the superclass default
    // factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the parent inflater onto a wrapper of its context and this fragment gives views
    // inflated here a fragment-bound context.
    return superLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }
}
