package amountinjection

import com.mivotor.invoices.ui.main.more.settings.amount.SelectAmountDialog


/**
 * Entry point of the fragment component that injects SelectAmountDialog.
 */
interface AmountDialogInjector {
    fun inject(selectAmountDialog: SelectAmountDialog)
}
