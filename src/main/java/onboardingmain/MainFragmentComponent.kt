package onboardingmain

import com.mivotor.invoices.ui2.onboarding.step_main.OnboardingStepMainFragment

/**
 * Entry point of the fragment component that injects OnboardingStepMainFragment.
 */
interface MainFragmentComponent {
    fun injectOnboardingStepMainFragment(onboardingStepMainFragment: OnboardingStepMainFragment)
}
