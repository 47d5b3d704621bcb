/*
 * Handles view clicks for four screens chosen by caseId, casting the fragment to match. Case 0
 * steps the payments report back one month. Case 1 picks the custom period in the period dialog.
 * Case 2 refreshes the invoice history. Any other id finishes the invoice-count onboarding step.
 */
package app.report.sales

import android.view.View
import analytics.EmptyPropertiesBlock
import androidx.fragment.app.Fragment
import com.mivotor.invoices.ui.base.filter.period.PeriodFilterState
import com.mivotor.invoices.ui.base.filter.period.SelectPeriodBottomDialog
import com.mivotor.invoices.ui.main.invoice.InvoiceFragment
import com.mivotor.invoices.ui.main.report.ReportPaymentsFragment
import com.mivotor.invoices.ui.main.report.ReportAction
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.OnboardingStepInvoiceCountEvent
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.OnboardingStepInvoiceCountFragment

class PeriodClickAction(
    private val fragment: Fragment,
    private val caseId: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (caseId) {
            0 ->
                with(fragment as ReportPaymentsFragment) {
                    viewModel.run {
                        // Index 0 is the first month, so a click there does nothing and sends no
                        // analytics. From index 3, the index moves to 2 and 2 is sent.
                        if (monthIndex() != 0) {
                            analytics.sendEvent("reports_prevMonth_clicked", EmptyPropertiesBlock)
                            setMonthIndex(monthIndex() - 1)
                            // Sends the index after decrementing, the new month's index, as
                            // next-month does.
                            actionEvent.send(ReportAction.SelectPeriod(viewModel.monthIndex()))
                        }
                    }
                }
            // 6: custom period
            1 -> (fragment as SelectPeriodBottomDialog).filterViewModel.periodState.value = PeriodFilterState.SelectedPeriod(6)
            2 -> (fragment as InvoiceFragment).viewModel.updateHistory()
            else -> {
                with(fragment as OnboardingStepInvoiceCountFragment) {
                    viewModel.run {
                        // The properties block is OnboardingSetupAction with id 3, which lands in
                        // that class's default case and adds the selected variant's label to the
                        // event.
                        analyticsCore.sendEvent("onboarding_howManyInvoices_continue_clicked", OnboardingSetupAction(this, 3)::invoke)
                        // The label is stored as a user property only when a variant is selected.
                        selectedVariant?.run { analyticsCore.setUserProperty("invoicesPlannedRange", label) }
                        // The onboarding step is saved first, and only then is the empty event
                        // posted to the screen's event channel.
                        setOnboardingStep.set(6)
                        eventChannel.value.setValue(OnboardingStepInvoiceCountEvent.Empty.instance)
                    }
                }
            }
        }
    }
}
