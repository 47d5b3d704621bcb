/*
 * Makes a BindingBaseFragment subclass injectable by Hilt. onAttach wraps the host context, then
 * fetches the component from a lazily built FragmentComponentManager as
 * OnboardingSelectStepFragmentInjector. Afterwards getContext, inflated views and default view
 * models all resolve through Hilt. The concrete instance must be an OnboardingSelectStepFragment,
 * or the cast in onAttach fails.
 */
package com.mivotor.invoices.ui2.onboarding.select_step;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import onboardingselect.OnboardingSelectStepFragmentInjector;

public abstract class Hilt_OnboardingSelectStepFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
   public android.content.ContextWrapper contextWrapper;
   public boolean contextInitialized;
   public volatile FragmentComponentManager componentManager;
   /**
    * Dedicated monitor for creating componentManager, so that creation does not contend with any
    * other code that synchronizes on the fragment itself.
    */
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Runs after super.onAttach so that super.getContext() already returns the host context the
      // wrapper is built around.
      this.initializeContextWrapper();
      // Injection runs only once per fragment instance
      if (!this.injected) {
         this.injected = true;
         // The component must implement OnboardingSelectStepFragmentInjector; otherwise this cast
         // throws ClassCastException on the first attach.
         OnboardingSelectStepFragmentInjector injector = (OnboardingSelectStepFragmentInjector) this.generatedComponent();
         OnboardingSelectStepFragment fragment = (OnboardingSelectStepFragment) this;
         injector.getClass();
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // Only a later attach can fail: on the first one contextWrapper is still null, so
      // sameActivity is true. Example: attach to activity A, detach, then attach to B gives false.
      if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeContextWrapper();
      if (!this.injected) {
         this.injected = true;
         OnboardingSelectStepFragmentInjector injector = (OnboardingSelectStepFragmentInjector) this.generatedComponent();
         OnboardingSelectStepFragment fragment = (OnboardingSelectStepFragment) this;
         injector.getClass();
      }

   }

   @Override
   public final Object generatedComponent() {
      // Component manager is created lazily with double-checked locking
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               // Created lazily on the first call to generatedComponent; the lock and recheck make sure only one
               // manager ever exists.
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      // Reading the volatile field after the lock returns whichever manager was stored first.
      return this.componentManager.generatedComponent();
   }

   public final void initializeContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Stores Hilt's fragment getContext flag from the host context; getContext uses it to
         // decide what to return after detach.
         this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      if (super.getContext() == null && !this.contextInitialized) {
         return null;
      } else {
         this.initializeContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory builds the view models it knows about and falls back to the default factory
      // passed in for any other class.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The cloned inflater carries the Hilt wrapper, so views inflated here can look up this
      // fragment's component.
      return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
