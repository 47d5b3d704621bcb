package businesssettings

import com.mivotor.invoices.ui2.onboarding.step_business_settings.OnboardingStepBusinessSettingsFragment

/**
 * Entry point of the fragment component that injects OnboardingStepBusinessSettingsFragment.
 */
interface BusinessSettingsInjector {
    fun injectOnboardingStepBusinessSettingsFragment(onboardingStepBusinessSettingsFragment: OnboardingStepBusinessSettingsFragment)
}
