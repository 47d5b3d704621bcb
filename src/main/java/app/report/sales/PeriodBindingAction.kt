/*
 * Runs one of four jobs chosen by caseId, all sharing one Fragment reference that each case casts
 * to the type it needs. Case 0 moves the payments report to the next month. Case 1 binds every
 * period option of the period dialog to its click action. Case 2 logs an edit click and asks to
 * edit the current invoice. Any other id binds the invoice-count onboarding cards and the continue
 * button. Only case 1 and the default read value, so cases 0 and 2 can serve as view-click
 * references that ignore the clicked view.
 */
package app.report.sales

import analytics.EmptyPropertiesBlock
import androidx.fragment.app.Fragment
import clicks.IntClickListener
import app.databinding.PeriodFilterBinding
import app.databinding.InvoiceCountViewHolder
import app.ext.setOnSafeClick
import app.ui.period.PeriodDialogLambda
import app.ui.period.PeriodPagingLambda
import analytics.EmptyPropertiesBlock as InvoiceEditEvent
import com.mivotor.invoices.ui.base.filter.period.SelectPeriodBottomDialog
import com.mivotor.invoices.ui.main.invoice.InvoiceFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceEvent
import com.mivotor.invoices.ui.main.report.ReportAction
import com.mivotor.invoices.ui.main.report.ReportPaymentsFragment
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.OnboardingStepInvoiceCountFragment
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.SelectFiftyPlusClick
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.SelectFirstVariantClick
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.SelectFourthVariantClick
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.SelectSecondVariantClick
import com.mivotor.invoices.ui2.onboarding.step_invoice_count.SelectThirdVariantClick

class PeriodBindingAction(
    private val fragment: Fragment,
    private val caseId: Int,
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return when (caseId) {
            0 -> {
                val fragment = fragment as ReportPaymentsFragment
                with(fragment.viewModel) {
                    // The bound is monthCount() itself. A click when the index is already at or
                    // above it does nothing: no analytics and no period event.
                    if (monthIndex() < monthCount()) {
                        analytics.sendEvent("reports_nextMonth_clicked", EmptyPropertiesBlock)
                        setMonthIndex(monthIndex() + 1)
                        // Uses the already incremented index, so the sent value equals the new
                        // index.
                        actionEvent.send(ReportAction.SelectPeriod(monthIndex()))
                    }
                }
                Unit
            }
            1 -> {
                val it = value as PeriodFilterBinding
                // Here value is the inflated filter binding, and the fragment is the dialog that
                // owns the period state.
                val dialog = fragment as SelectPeriodBottomDialog
                with(it) {
                    tvToday.setOnSafeClick(IntClickListener(dialog, 2))

                    // The id passed to each action picks that class's branch.
                    // ReportChipClickAction 1 selects period 3 (last 7 days),
                    // ReportPageClickAction 1 selects 4 (last 30 days), ReportSalesClickAction 1
                    // selects 1 (this week), and PeriodClickAction 1 selects 6 (custom).
                    tvLast7Days.setOnSafeClick(
                        ReportChipClickAction(dialog, 1))

                    tvLast30Days.setOnSafeClick(
                        ReportPageClickAction(dialog, 1)::invoke)

                    tvThisWeek.setOnSafeClick(
                        ReportSalesClickAction(dialog, 1))

                    tvThisMonth.setOnSafeClick(
                        PeriodDialogLambda(dialog, 0)::invoke)

                    tvAll.setOnSafeClick(
                        PeriodPagingLambda(dialog, 0)::invoke)

                    tvCustom.setOnSafeClick(
                        PeriodClickAction(dialog, 1))
                }
                Unit
            }
            2 -> {
                val fragment = fragment as InvoiceFragment
                with(fragment.viewModel) {
                    analyticsCore.sendEvent("documentDetails_edit_clicked", InvoiceEditEvent)
                    // Analytics fires on every click, but the edit event goes out only when an
                    // invoice with a non-null id is loaded.
                    invoice?.id?.let { events.setValue(InvoiceEvent.EditInvoice(it)) }
                }
                Unit
            }
            else -> {
                val it = value as InvoiceCountViewHolder
                // Each card gets its own variant-selecting click. Continue uses PeriodClickAction
                // id 3, which falls into that class's default branch that finishes the onboarding
                // step.
                with(fragment as OnboardingStepInvoiceCountFragment) {
                    it.card1to3.setOnSafeClick(
                        SelectFirstVariantClick(fragment)
                    )

                    it.card4to10.setOnSafeClick(
                        SelectSecondVariantClick(fragment)
                    )

                    it.card10to20.setOnSafeClick(SelectThirdVariantClick(fragment))

                    it.card20to50.setOnSafeClick(
                        SelectFourthVariantClick(fragment)
                    )

                    it.card50plus.setOnSafeClick(
                        SelectFiftyPlusClick(fragment))

                    it.btnGoNext.setOnSafeClick(
                        PeriodClickAction(fragment, 3))
                }
                Unit
            }
        }
    }
}
