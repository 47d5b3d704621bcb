package com.mivotor.invoices.ui.main.report

import app.viewmodel.UiState

/**
 * These events subclass UiState, so anything that accepts a UiState accepts every report event.
 */
sealed class ReportUiEvent : UiState() {
    class ShowInfo(val text: String) : ReportUiEvent()
    class ShowError(val text: String) : ReportUiEvent()
    class ShowErrorDialog(val text: String) : ReportUiEvent()
    class SetLoading(val isLoading: Boolean) : ReportUiEvent()
    class ShowDialog(val text: String, val isLoading: Boolean, val cancellable: Boolean) : ReportUiEvent()
    /**
     * ShowProgress pairs a step number with an errored flag, so a failed step can be reported
     * without a separate error event.
     */
    class ShowProgress(val currentStep : Int, val text: String, val errored : Boolean) : ReportUiEvent()
    class ShowWarning( val text: String) : ReportUiEvent()
    class ShowNotice( val text: String) : ReportUiEvent()
    class ShowSuccess( val text: String) : ReportUiEvent()
    class ShowFailure( val text: String) : ReportUiEvent()
    class ShowCode( val text: String) : ReportUiEvent()
}
