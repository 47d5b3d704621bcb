package app.onboarding.productdescription

import com.mivotor.invoices.ui2.onboarding.step_product_description.OnboardingStepProductDescriptionFragment

/**
 * Entry point of the fragment component that injects OnboardingStepProductDescriptionFragment.
 */
interface ProductDescriptionFragmentComponent {
    fun injectOnboardingStepProductDescriptionFragment(onboardingStepProductDescriptionFragment: OnboardingStepProductDescriptionFragment)
}
