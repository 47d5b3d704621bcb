/*
 * Lets Hilt inject into a BindingBaseFragment subclass. Attaching wraps the host context and
 * obtains the fragment component, typed as OnboardingBusinessDetailsFragmentInjector, from a
 * FragmentComponentManager created on first use. getContext and onGetLayoutInflater return Hilt
 * wrappers, and the default view-model factory is swapped for Hilt's. The concrete instance must
 * be an OnboardingStepBusinessDetailsFragment, because onAttach casts to it.
 */
package com.mivotor.invoices.ui2.onboarding.step_business_details;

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

import onboardingbusiness.OnboardingBusinessDetailsFragmentInjector;

public abstract class Hilt_OnboardingStepBusinessDetailsFragment<T extends ViewBinding> extends BindingBaseFragment<T> implements GeneratedComponentManager<Object> {
   public android.content.ContextWrapper contextWrapper;
   /**
    * Despite its name, this holds Hilt's fragment getContext flag, not whether the wrapper has
    * been built.
    */
   public boolean contextInitialized;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Set before the component is fetched, so a repeated onAttach call skips the injection block
    * even if the first one threw partway through.
    */
   public boolean injected = false;

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Comes after super.onAttach because the wrapper needs the non-null host context that
      // attaching provides.
      this.initializeContextWrapper();
      // Injection runs only once per fragment instance
      if (!this.injected) {
         this.injected = true;
         OnboardingBusinessDetailsFragmentInjector injector = (OnboardingBusinessDetailsFragmentInjector) this.generatedComponent();
         OnboardingStepBusinessDetailsFragment fragment = (OnboardingStepBusinessDetailsFragment) this;
         injector.getClass();
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // A null wrapper means no earlier attach happened, so only a reattach to a different
      // activity than the first one is rejected.
      if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // The exception stops a retained fragment from running with a wrapper and component tied to
      // the previous activity.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeContextWrapper();
      if (!this.injected) {
         this.injected = true;
         OnboardingBusinessDetailsFragmentInjector injector = (OnboardingBusinessDetailsFragmentInjector) this.generatedComponent();
         OnboardingStepBusinessDetailsFragment fragment = (OnboardingStepBusinessDetailsFragment) this;
         injector.getClass();
      }

   }

   @Override
   public final Object generatedComponent() {
      // Component manager is created lazily with double-checked locking
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   public final void initializeContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Reads the flag from the same host context the wrapper was built from.
         this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Returns null only while detached and with the flag false; otherwise it builds the wrapper
      // if needed and returns it.
      if (super.getContext() == null && !this.contextInitialized) {
         return null;
      } else {
         this.initializeContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // View models without Hilt bindings are still created by the default factory passed in here.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Each inflater Android asks for is cloned with a new Hilt wrapper, so inflated views
      // resolve the fragment's component.
      return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
