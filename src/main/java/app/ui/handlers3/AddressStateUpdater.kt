/*
 * Chooses by caseId among three callbacks: writing normalized state text to an Address, reacting
 * to the dashboard plus menu on MainFragment, and storing text as the onboarding city. In the plus
 * case the argument is a Number index. Each branch either logs, navigates, or logs and then emits
 * a view-model action.
 */
package app.ui.handlers3

import analytics.EmptyPropertiesBlock
import androidx.core.os.bundleOf
import app.fragment.results.PlaceSwitchCoroutine
import app.fragment.results.PlusSelectedEvent
import app.fragment.results.TimeTrackerEventSender
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.ui.main.MainEvent
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsFragment
import utils.normalize

class AddressStateUpdater(
    private val payload: Any?,
    private val caseId: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                val address = p1 as Address

                address.state = (payload as String?)?.normalize()
            }
            1 -> {
                // Any Number is accepted and truncated by toInt. Values outside -1..2 match no
                // branch of the when below and do nothing.
                val selected = (p1 as Number).toInt()
                payload as MainFragment

                // -1 is the plus button click itself, 0..2 the chosen menu item
                when (selected) {
                    -1 -> {
                        // This is logged through the fragment's analyticsCore rather than the view
                        // model's analytics, and nothing is navigated.
                        payload.analyticsCore.sendEvent(
                            "dashboard_plus_clicked", EmptyPropertiesBlock
                        )
                    }
                    0 -> {
                        // Item 0 navigates without sending any analytics event.
                        payload.viewModel.navigateToPlus()
                    }
                    1 -> {
                        with(payload.viewModel) {

                            analytics.sendEvent(
                                "dashboard_plus_selected",
                                TimeTrackerEventSender
                            )

                            // Item 1 hands PlaceSwitchCoroutine on the view model to cb.
                            cb { PlaceSwitchCoroutine(this@with) }
                        }
                    }
                    2 -> {
                        with(payload.viewModel) {

                            analytics.sendEvent(
                                "dashboard_plus_selected",
                                PlusSelectedEvent
                            )

                            // postValue rather than setValue queues the event for the main thread,
                            // so it arrives later even if this runs off that thread. The bundle
                            // tags the destination with place = plus.
                            events.postValue(
                                MainEvent.Navigate(
                                    2131361955,
                                    bundleOf(
                                        "place" to "plus"
                                    )
                                )
                            )
                        }
                    }
                }
            }
            else -> {
                p1 as String?

                payload as OnboardingStepBusinessDetailsFragment
                payload.viewModel.city = p1
            }
        }
    }
}
