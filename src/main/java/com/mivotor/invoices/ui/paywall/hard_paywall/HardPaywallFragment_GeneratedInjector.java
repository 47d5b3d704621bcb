package com.mivotor.invoices.ui.paywall.hard_paywall;

/**
 * How Hilt_HardPaywallFragment has the component inject the fragment.
 */
public interface HardPaywallFragment_GeneratedInjector {
  void injectHardPaywallFragment(HardPaywallFragment fragment);
}
