package invoicecount

import com.mivotor.invoices.ui2.onboarding.step_invoice_count.OnboardingStepInvoiceCountFragment

/**
 * Entry point of the fragment component that injects OnboardingStepInvoiceCountFragment.
 */
interface InvoiceCountFragmentComponent {
    fun injectOnboardingStepInvoiceCountFragment(onboardingStepInvoiceCountFragment: OnboardingStepInvoiceCountFragment)
}
