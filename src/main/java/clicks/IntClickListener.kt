/*
 * One click handler for two screens, chosen by caseId; the fragment's type has to match the case,
 * or the cast throws.
 */
package clicks

import analytics.EmptyPropertiesBlock
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import app.report.config.CurrencyListCoroutine
import com.mivotor.invoices.ui.base.filter.period.PeriodFilterState
import com.mivotor.invoices.ui.base.filter.period.SelectPeriodBottomDialog
import com.mivotor.invoices.ui.main.report.ReportFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * caseId 1: the report's currency chip lists the currencies of the stored invoices and reports in
 * the one picked; 2: the period dialog's "today" row.
 */
class IntClickListener(
    private val fragment: Fragment,
    private val caseId: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (caseId) {
            1 -> with((fragment as ReportFragment).viewModel) {
                analytics.sendEvent("reports_currency_clicked", EmptyPropertiesBlock)
                launch {
                    // The list is loaded inside the view model's launch and the menu is built on
                    // Dispatchers.Main, since views must be touched on the main thread.
                    val currencies = CurrencyListCoroutine(currencyListUseCase)()
                    withContext(Dispatchers.Main) {
                        PopupMenu(v.context, v).apply {
                            // Each item's id is its index in currencies, so the click maps back by
                            // indexing; e.g. the third item has id 2 and selects currencies[2].
                            currencies.forEachIndexed { index, currency -> menu.add(0, index, index, currency.code) }
                            setOnMenuItemClickListener { item -> setCurrency(currencies[item.itemId]); true }
                        }.show()
                    }
                }
            }
            // 0: today
            else -> (fragment as SelectPeriodBottomDialog).filterViewModel.periodState.value = PeriodFilterState.SelectedPeriod(0)
        }
    }
}
