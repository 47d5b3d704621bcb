package app.ui.period

import com.mivotor.invoices.ui.base.filter.period.SelectPeriodBottomDialog


/**
 * Entry point of the fragment component that injects SelectPeriodBottomDialog.
 */
interface SelectPeriodComponent {
    fun injectSelectPeriodBottomDialog(selectPeriodBottomDialog: SelectPeriodBottomDialog)
}
