package fulfilment

import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.OnboardingStepFulfilmentDetailsFragmentFragment

/**
 * Entry point of the fragment component that injects OnboardingStepFulfilmentDetailsFragmentFragment.
 */
interface FulfilmentDetailsInjector {
    fun injectOnboardingStepFulfilmentDetailsFragmentFragment(onboardingStepFulfilmentDetailsFragmentFragment: OnboardingStepFulfilmentDetailsFragmentFragment)
}
