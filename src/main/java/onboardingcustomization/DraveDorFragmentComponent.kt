package onboardingcustomization

import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorFragment

/**
 * Entry point of the fragment component that injects OnboardingStepDraveDorFragment.
 */
interface DraveDorFragmentComponent {
    fun injectOnboardingStepDraveDorFragment(onboardingStepDraveDorFragment: OnboardingStepDraveDorFragment)
}
