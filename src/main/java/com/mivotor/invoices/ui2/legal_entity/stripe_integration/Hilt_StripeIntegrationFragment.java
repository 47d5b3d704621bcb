/*
 * Connects a BindingBaseFragment subclass to Hilt. On attach it wraps the host context, lazily
 * builds one FragmentComponentManager and casts its component to
 * StripeIntegrationFragmentInjector. getContext, the layout inflater and the default view-model
 * factory then all go through Hilt. The wrapper, manager and injected flag are instance state set
 * during onAttach, and the cast to StripeIntegrationFragment requires the concrete instance to be
 * that class.
 */
package com.mivotor.invoices.ui2.legal_entity.stripe_integration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import stripe.StripeIntegrationFragmentInjector;

public abstract class Hilt_StripeIntegrationFragment<T extends androidx.viewbinding.ViewBinding> extends BindingBaseFragment<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   public android.content.ContextWrapper contextWrapper;
   public boolean contextInitialized;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Must follow super.onAttach, because the wrapper is built from super.getContext(), which is
      // only non-null once the fragment is attached.
      this.initializeContextWrapper();
      // Injection runs only once per fragment instance
      if (!this.injected) {
         this.injected = true;
         StripeIntegrationFragmentInjector injector = (StripeIntegrationFragmentInjector) this.generatedComponent();
         StripeIntegrationFragment fragment = (StripeIntegrationFragment) this;
         injector.getClass();
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // A wrapper left by an earlier attach that resolves to a different activity means this
      // instance outlived its host, for example a retained fragment reattached to a new activity.
      if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeContextWrapper();
      // androidx Fragment.onAttach(Context) also calls onAttach(Activity) when an activity hosts
      // it, so this flag stops the two overloads from both injecting.
      if (!this.injected) {
         this.injected = true;
         StripeIntegrationFragmentInjector injector = (StripeIntegrationFragmentInjector) this.generatedComponent();
         StripeIntegrationFragment fragment = (StripeIntegrationFragment) this;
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
         this.contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // A detached fragment has a null super context: if contextInitialized is false this returns
      // null as a plain Fragment would, and if it is true the wrapper from the last attach is
      // still returned.
      if (super.getContext() == null && !this.contextInitialized) {
         return null;
      } else {
         this.initializeContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory creates the view models it knows about and passes any other class to the
      // default factory given here.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Views inflated through the cloned inflater get the Hilt wrapper as their context, so
      // Hilt-aware views can reach this fragment's component.
      return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
