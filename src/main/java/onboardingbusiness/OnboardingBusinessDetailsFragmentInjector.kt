package onboardingbusiness

import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsFragment

/**
 * Entry point of the fragment component that injects OnboardingStepBusinessDetailsFragment.
 */
interface OnboardingBusinessDetailsFragmentInjector {
    fun injectOnboardingStepBusinessDetailsFragment(onboardingStepBusinessDetailsFragment: OnboardingStepBusinessDetailsFragment)
}
