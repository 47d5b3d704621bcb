package currencyformat

import bindings.SettingsCurrencyFormatBinding

/** Draws one option state on its row: Before on the first radio button, After on the second. */
class CurrencyFormatStateItem(private val state: ViewState) : (SettingsCurrencyFormatBinding) -> Unit {
    override fun invoke(binding: SettingsCurrencyFormatBinding) {
        val row = when (state) {
            is ViewState.Before -> binding.rowBefore
            is ViewState.After -> binding.rowAfter
        }
        row.text = state.text
        row.isChecked = state.isSelected
    }
}
