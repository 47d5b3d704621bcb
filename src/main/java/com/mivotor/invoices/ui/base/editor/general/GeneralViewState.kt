/*
 * Display values for the five editor rows, each holding preformatted text. The due-date and terms
 * values also carry whether the row is enabled.
 */
package com.mivotor.invoices.ui.base.editor.general

import app.viewmodel.UiState

sealed class GeneralViewState : UiState() {
    class DocumentNumberValue(val text: String) : GeneralViewState()
    class IssueDateValue(val text: String) : GeneralViewState()
    class DueDateValue(val text: String, val enabled: Boolean) : GeneralViewState()
    class TermsValue(val text: String, val enabled: Boolean) : GeneralViewState()
    class CurrencyValue(val text: String) : GeneralViewState()
}
