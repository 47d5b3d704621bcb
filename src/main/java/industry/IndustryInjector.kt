package industry

import com.mivotor.invoices.ui2.onboarding.step_industry.OnboardingStepIndustryFragment

/**
 * Entry point of the fragment component that injects OnboardingStepIndustryFragment.
 */
interface IndustryInjector {
    fun injectOnboardingStepIndustryFragment(onboardingStepIndustryFragment: OnboardingStepIndustryFragment)
}
