/*
 * Runs the invoice-count onboarding step: it inflates the binding, hands it to the attach and
 * binding actions, then renders whatever the view model's live data sources emit. Both sources
 * feed one `updateUI` callback, and each state type updates only its own part of the screen.
 * Events from the view model drive navigation, so an `Empty` event moves on to the next step.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_count

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.mivotor.invoices.R
import app.databinding.InvoiceCountViewHolder
import app.ext.navigateSafely
import androidx.navigation.fragment.findNavController as navControllerOf
import app.report.sales.PeriodBindingAction
import app.ext.observeLiveData
import app.viewmodel.observeLiveDataList
import views.ViewAttacher
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.OnboardingStepInvoiceCountEvent as Event
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.OnboardingStepInvoiceCountState as ViewState

class OnboardingStepInvoiceCountFragment : Hilt_OnboardingStepInvoiceCountFragment<InvoiceCountViewHolder>() {
    val viewModel by viewModels<OnboardingStepInvoiceCountViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        InvoiceCountViewHolder.inflate(inflater).also(ViewAttacher(this, 1)).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding(PeriodBindingAction(this, 3)::invoke)

        // Each source emits a different state type, so one callback can serve both without one
        // emission overwriting the other's part of the screen.
        observeLiveDataList(viewModel.liveDataSources, ::updateUI)

        // Reading `value` on the lazy `eventChannel` creates the `SingleLiveEvent` on first
        // access, so the fragment and view model share one instance.
        observeLiveData(this, viewModel.eventChannel.value, ::handleEvent)
    }

    /**
     * A null state or any other state type is ignored.
     */
    private fun updateUI(state: ViewState?) {
        when (state) {
            is ViewState.InvoiceCountToggled -> withBinding(EnabledStateBinder(state))

            is ViewState.InvoiceCountOptions -> withBinding(SelectionStateBinder(this, state))

            else -> Unit
        }
    }

    private fun handleEvent(event: Event?) {
        when (event) {
            is Event.Empty -> {
                // Only `Empty` navigates, and every other event is dropped.
                this.navControllerOf().navigateSafely(R.id.action_next)
            }

            else -> Unit
        }
    }
}
