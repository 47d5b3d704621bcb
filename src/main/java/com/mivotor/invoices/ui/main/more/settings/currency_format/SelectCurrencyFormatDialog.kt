/*
 * Shows a bottom dialog with two currency-format options and reports the selected index back to
 * the caller. Each option's ViewState from the view model is drawn through
 * CurrencyFormatStateItem. Each value from selectedIndex is posted as a fragment result under
 * "SettingsEditor.KEY".
 */
package com.mivotor.invoices.ui.main.more.settings.currency_format

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import bindings.SettingsCurrencyFormatBinding
import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog
import currencyformat.CurrencyFormatOptionsCallback
import currencyformat.CurrencyFormatStateItem
import currencyformat.ViewState
import dagger.hilt.android.AndroidEntryPoint
import app.ext.observe
import app.ext.observeAll

@AndroidEntryPoint
class SelectCurrencyFormatDialog : Hilt_SelectCurrencyFormatDialog<SettingsCurrencyFormatBinding>() {
    companion object {
        const val REQUEST_CODE = 0
    }

    private val viewModel: SelectCurrencyFormatViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SettingsCurrencyFormatBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // updateUI is registered for every LiveData in the options list, so both options are
        // rendered the same way.
        with(viewModel) {
            observeAll(options, ::updateUI)
            observe(selectedIndex(), ::selectCurrencyFormat)
        }

        ui(CurrencyFormatOptionsCallback(this))
    }

    private fun updateUI(state: ViewState) = ui(CurrencyFormatStateItem(state))

    /**
     * setResultValue takes the extra name, then the value, then the result key, so the caller
     * reads the index from the currency-format extra under SettingsEditor.KEY.
     */
    private fun selectCurrencyFormat(index: Int) {
        setResultValue("SettingsEditor.CURRENCY_FORMAT_EXTRA", index, "SettingsEditor.KEY")
    }
}
