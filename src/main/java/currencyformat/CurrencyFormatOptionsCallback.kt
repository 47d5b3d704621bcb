/*
 * Connects the dialog's two format rows to its view model, so a tap sets the selected index.
 */
package currencyformat

import androidx.lifecycle.ViewModelProvider
import app.ext.setOnSafeClick
import bindings.SettingsCurrencyFormatBinding
import com.mivotor.invoices.ui.main.more.settings.currency_format.SelectCurrencyFormatDialog
import com.mivotor.invoices.ui.main.more.settings.currency_format.SelectCurrencyFormatViewModel

/** Wires the two rows: a tap posts its index (0 before, 1 after) to the dialog's view model. */
class CurrencyFormatOptionsCallback(private val dialog: SelectCurrencyFormatDialog) :
    (SettingsCurrencyFormatBinding) -> Unit {
    override fun invoke(binding: SettingsCurrencyFormatBinding) {
        // The provider is scoped to the dialog, so it returns the same view model the dialog gets,
        // and both share one index.
        val viewModel = ViewModelProvider(dialog)[SelectCurrencyFormatViewModel::class.java]
        binding.rowBefore.setOnSafeClick { viewModel.selectedIndex().value = 0 }
        binding.rowAfter.setOnSafeClick { viewModel.selectedIndex().value = 1 }
    }
}
