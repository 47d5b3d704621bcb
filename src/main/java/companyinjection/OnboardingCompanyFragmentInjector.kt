package companyinjection

import com.mivotor.invoices.ui.onboarding.company.OnboardingCompanyFragment


/**
 * Entry point of the fragment component that injects OnboardingCompanyFragment.
 */
interface OnboardingCompanyFragmentInjector {
    fun injectOnboardingCompanyFragment(onboardingCompanyFragment: OnboardingCompanyFragment)
}
