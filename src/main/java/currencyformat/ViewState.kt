package currencyformat

import app.viewmodel.UiState

/** One row of the currency-format picker: its preview text and whether it is the stored format. */
sealed class ViewState(val text: String, val isSelected: Boolean) : UiState() {
    class Before(text: String, isSelected: Boolean) : ViewState(text, isSelected)
    class After(text: String, isSelected: Boolean) : ViewState(text, isSelected)
}
