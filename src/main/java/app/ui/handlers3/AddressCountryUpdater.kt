package app.ui.handlers3

import android.view.View
import app.estimates.ui.DocumentAnalytics
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.ui.main.MainEvent
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.estimates.EstimatesEvent
import com.mivotor.invoices.ui.main.estimates.EstimatesFragment
import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsFragment
import utils.normalize

class AddressCountryUpdater(
    private val payload:
    Any?,
    private val caseId: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                val address = p1 as Address

                // The payload is the text captured when the updater was built, and p1 is the
                // Address being edited.
                address.country = (payload as String?)?.normalize()
            }
            1 -> {
                p1 as View

                payload as MainFragment

                payload.viewModel.mainEvents.setValue(MainEvent.Dismiss)
            }
            2 -> {
                val fe = p1 as String?

                payload as OnboardingStepBusinessDetailsFragment
                payload.viewModel.addressLine1 = fe
            }
            else -> {
                val estimate = p1 as Estimate

                payload as EstimatesFragment
                payload.viewModel.run {

                    analytics.sendEvent(
                        "documentsList_document_clicked",
                        DocumentAnalytics
                    )

                    // The click event is logged first. Then an estimate whose required fields are
                    // filled is selected and any other is opened, both by id.
                    when {
                        estimate.isRequiredFieldsFilled() -> {
                            events.setValue(EstimatesEvent.SelectEstimateEvent(estimate.id))
                        }
                        else -> {
                            events.setValue(EstimatesEvent.OpenEstimateEvent(estimate.id))
                        }
                    }
                }
            }
        }
    }
}
