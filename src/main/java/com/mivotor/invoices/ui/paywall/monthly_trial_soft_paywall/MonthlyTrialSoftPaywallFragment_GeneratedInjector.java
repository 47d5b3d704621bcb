package com.mivotor.invoices.ui.paywall.monthly_trial_soft_paywall;

/**
 * How Hilt_MonthlyTrialSoftPaywallFragment has the component inject the fragment.
 */
public interface MonthlyTrialSoftPaywallFragment_GeneratedInjector {
  void injectMonthlyTrialSoftPaywallFragment(MonthlyTrialSoftPaywallFragment fragment);
}
