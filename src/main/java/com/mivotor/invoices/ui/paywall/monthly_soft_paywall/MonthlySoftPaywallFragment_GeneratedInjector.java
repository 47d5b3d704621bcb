package com.mivotor.invoices.ui.paywall.monthly_soft_paywall;

/**
 * How Hilt_MonthlySoftPaywallFragment has the component inject the fragment.
 */
public interface MonthlySoftPaywallFragment_GeneratedInjector {
  void injectMonthlySoftPaywallFragment(MonthlySoftPaywallFragment fragment);
}
