package paymentoptionsinjectors

import com.mivotor.invoices.ui.onboarding.payment_options.OnboardingPaymentOptionsFragment


/**
 * Entry point of the fragment component that injects OnboardingPaymentOptionsFragment.
 */
interface OnboardingPaymentOptionsFragmentInjector {
    fun injectOnboardingPaymentOptionsFragment(onboardingPaymentOptionsFragment: OnboardingPaymentOptionsFragment)
}
