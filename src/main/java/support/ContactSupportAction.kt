package support

import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsFragment

/** The onboarding business-details step's e-mail field: the typed text goes to the form. */
class ContactSupportAction(
    private val fragment: OnboardingStepBusinessDetailsFragment,
    @Suppress("unused") private val kind: Int
) : (String?) -> Unit {
    override fun invoke(text: String?) {
        fragment.viewModel.email = text
    }
}
