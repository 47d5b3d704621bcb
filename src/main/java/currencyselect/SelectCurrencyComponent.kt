package currencyselect

import com.mivotor.invoices.ui.base.filter.currency.SelectCurrencyBottomDialog


/**
 * Entry point of the fragment component that injects SelectCurrencyBottomDialog.
 */
interface SelectCurrencyComponent {
    fun injectSelectCurrencyBottomDialog(selectCurrencyBottomDialog: SelectCurrencyBottomDialog)
}
