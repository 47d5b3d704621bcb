package com.mivotor.invoices.ui.paywall.hard_paywall;

/**
 * How Hilt_SubscriptionSuccessFragment has the component inject the fragment.
 */
public interface SubscriptionSuccessFragment_GeneratedInjector {
  void injectSubscriptionSuccessFragment(SubscriptionSuccessFragment fragment);
}
