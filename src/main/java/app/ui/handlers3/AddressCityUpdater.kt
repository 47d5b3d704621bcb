/*
 * Packs three unrelated callbacks into one function object chosen by caseId: case 0 writes the
 * normalized payload text into an Address's city, case 1 asks the MainFragment's view model to
 * navigate to a dialog, and any other id stores the passed text as the onboarding view model's
 * country.
 */
package app.ui.handlers3

import android.view.View
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.ui.main.MainEvent
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsFragment
import utils.normalize

class AddressCityUpdater(
    private val payload: Any?,
    private val caseId: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                val address = p1 as Address

                // A null payload clears the city, because the safe call skips normalize.
                address.city = (payload as String?)?.normalize()
            }
            1 -> {
                p1 as View

                payload as MainFragment

                payload.viewModel.events.setValue(
                    MainEvent.Navigate(
                        R.id.estimate_period_rep_mail_dialog, null
                    )
                )
            }
            else -> {
                p1 as String?

                payload as OnboardingStepBusinessDetailsFragment
                payload.viewModel.country = p1
            }
        }
    }
}
