package onboardingselect

import com.mivotor.invoices.ui2.onboarding.select_step.OnboardingSelectStepFragment

/**
 * Entry point of the fragment component that injects OnboardingSelectStepFragment.
 */
interface OnboardingSelectStepFragmentInjector {
    fun injectOnboardingSelectStepFragment(onboardingSelectStepFragment: OnboardingSelectStepFragment)
}
