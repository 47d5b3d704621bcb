/*
 * The closed set of messages the report screen receives from its view model, as a sealed subclass
 * of UiState, so a when over ReportUiEvent can be exhaustive. Most variants carry only a text.
 * SetLoading carries a single flag, and ShowDialog adds dismissable and progress flags.
 */
package com.mivotor.invoices.ui.main.report

import app.viewmodel.UiState

sealed class ReportUiEvent : UiState() {
    class ShowInfo(val text: String) : ReportUiEvent()
    class ShowError(val text: String) : ReportUiEvent()
    class ShowErrorDialog(val text: String) : ReportUiEvent()
    class SetLoading(val loading: Boolean) : ReportUiEvent()
    class ShowDialog(val text: String, val dismissable: Boolean, val showProgress: Boolean) : ReportUiEvent()
    /**
     * ShowProgress pairs a shown flag with its text and the drawable resource of its icon.
     */
    class ShowProgress(val showProgress: Boolean, val text: String, val progress: Int) : ReportUiEvent()
    class ShowPrompt(val text: String) : ReportUiEvent()
    class ShowWarning( val text: String) : ReportUiEvent()
    class ShowNotice( val text: String) : ReportUiEvent()
    class ShowSuccess( val text: String) : ReportUiEvent()
    class ShowFailure( val text: String) : ReportUiEvent()
    /**
     * ReportExportLoader posts this with the current export config's code.
     */
    class ShowCode( val text: String) : ReportUiEvent()
}
