package lambdas

import com.mivotor.invoices.ui2.select_saldo_ui_format.SelectSaldoUIFormatDialog


/**
 * Entry point of the fragment component that injects SelectSaldoUIFormatDialog.
 */
internal interface SelectSaldoUIFormatComponent {
    fun injectSelectSaldoUIFormatDialog(selectSaldoUIFormatDialog: SelectSaldoUIFormatDialog)
}
