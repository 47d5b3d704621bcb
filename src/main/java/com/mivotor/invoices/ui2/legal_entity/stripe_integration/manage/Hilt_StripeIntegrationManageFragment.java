/*
 * Hooks a BindingBaseFragment subclass into Hilt injection. Attaching builds a context wrapper
 * from the host context, then obtains the fragment component through a lazily created
 * FragmentComponentManager and casts it to StripeIntegrationManageFragmentInjector, so the
 * generated component must implement that interface. getContext, the layout inflater and the
 * default view-model factory are all routed through Hilt, so views and view models created here
 * see the same component.
 */
package com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import stripemanage.StripeIntegrationManageFragmentInjector;

public abstract class Hilt_StripeIntegrationManageFragment<T extends androidx.viewbinding.ViewBinding> extends BindingBaseFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   public android.content.ContextWrapper contextWrapper;
   public boolean contextInitialized;
   /**
    * volatile so that a manager published inside the lock in generatedComponent is seen fully
    * built by threads that skip the lock.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeContextWrapper();
      // Injection runs only once per fragment instance
      if (!this.injected) {
         this.injected = true;
         StripeIntegrationManageFragmentInjector injector = (StripeIntegrationManageFragmentInjector) this.generatedComponent();
         StripeIntegrationManageFragment fragment = (StripeIntegrationManageFragment) this;
         injector.getClass();
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Throws IllegalStateException when an earlier attach left a wrapper tied to another
      // activity; since the wrapper is never rebuilt, it would keep pointing at the old activity.
      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeContextWrapper();
      if (!this.injected) {
         this.injected = true;
         StripeIntegrationManageFragmentInjector injector = (StripeIntegrationManageFragmentInjector) this.generatedComponent();
         StripeIntegrationManageFragment fragment = (StripeIntegrationManageFragment) this;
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
      // Every call after the first goes to the same manager, so all lookups in this fragment share
      // one component.
      return this.componentManager.generatedComponent();
   }

   public final void initializeContextWrapper() {
      if (this.contextWrapper == null) {
         // Built only once; later attaches keep this first wrapper, which is why
         // onAttach(Activity) checks that the activity has not changed.
         this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Example: after onDetach, super.getContext() is null; if the stored Hilt getContext flag
      // was false the caller gets null, otherwise the stale wrapper.
      if (super.getContext() == null && !this.contextInitialized) {
         return null;
      } else {
         this.initializeContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The clone gives every view inflated for this fragment the Hilt wrapper as its context
      // instead of the plain host context.
      return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
