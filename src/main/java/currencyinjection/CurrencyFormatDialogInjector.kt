package currencyinjection

import com.mivotor.invoices.ui.main.more.settings.currency_format.SelectCurrencyFormatDialog


/**
 * Entry point of the fragment component that injects SelectCurrencyFormatDialog.
 */
interface CurrencyFormatDialogInjector {
    fun inject(selectCurrencyFormatDialog: SelectCurrencyFormatDialog)
}
