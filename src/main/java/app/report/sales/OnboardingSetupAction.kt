/*
 * Runs one of three unrelated jobs chosen by caseId, each casting target and value to the types
 * its case expects, so a mismatch throws ClassCastException. Case 0 wires the month buttons of the
 * payments report. Case 2 logs a payment click and emits a selection event. Any other id,
 * including 1, adds the chosen invoice-count label to analytics properties.
 */
package app.report.sales

import app.databinding.PaymentMonthBinding
import app.ext.setOnSafeClickWithDelay
import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.ui.main.invoice.InvoiceHistoryFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceEvent
import com.mivotor.invoices.ui.main.report.ReportPaymentsFragment
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.OnboardingStepInvoiceCountViewModel
import analytics.EmptyPropertiesBlock as PaymentHistoryEvent
import analytics.EventProperties

/**
 * caseId selects target type and value meaning; every branch returns Unit.
 */
class OnboardingSetupAction(
    private val target: Any,
    private val caseId: Int,
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return when (caseId) {
            0 -> {
                val m = value as PaymentMonthBinding
                val fragment = target as ReportPaymentsFragment
                with(m) {
                    btnMonthPrev.setOnSafeClickWithDelay(100, PeriodClickAction(fragment, 0))
                    // Previous and next use different classes, both with id 0: PeriodClickAction
                    // steps back a month and PeriodBindingAction steps forward. Both use a delay
                    // of 100.
                    btnMonthNext.setOnSafeClickWithDelay(100, PeriodBindingAction(fragment, 0)::invoke)
                }
                Unit
            }
            2 -> {
                val p = value as Payment
                val fragment = target as InvoiceHistoryFragment
                with(fragment.viewModel) {
                    analyticsCore.sendEvent(
                        "documentHistory_payment_clicked", PaymentHistoryEvent)
                    // No selection event is sent without a loaded invoice. When one is loaded, the
                    // event carries a copy of the payment and the invoice's currency.
                    invoice?.run {
                        events.setValue(InvoiceEvent.PaymentSelected(p.copy(), currency, null))
                    }
                }
                Unit
            }
            else -> {
                val properties = value as EventProperties
                val viewModel = target as OnboardingStepInvoiceCountViewModel
                viewModel.selectedVariant?.label
                    .also { properties.put(it, "invoicesPlannedRange") }
                Unit
            }
        }
    }
}
