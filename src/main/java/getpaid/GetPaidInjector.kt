package getpaid

import com.mivotor.invoices.ui2.onboarding.step_get_paid.OnboardingStepGetPaidFragment

/**
 * Entry point of the fragment component that injects OnboardingStepGetPaidFragment.
 */
interface GetPaidInjector {
    fun injectOnboardingStepGetPaidFragment(onboardingStepGetPaidFragment: OnboardingStepGetPaidFragment)
}
