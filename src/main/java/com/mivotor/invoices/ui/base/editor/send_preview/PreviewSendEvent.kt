package com.mivotor.invoices.ui.base.editor.send_preview

import app.viewmodel.UiState

sealed class PreviewSendEvent : UiState() {

    /**
     * The defaults describe the hidden state, so the jobs clear the loader by passing no
     * arguments.
     */
    class LoadingEvent(
        val title: String? = null,
        val message: String? = null,
        val isLoading: Boolean = false
    ) : PreviewSendEvent()

    class ShowHtmlEvent(val html: String) : PreviewSendEvent()
    class ShowTextSnackbarEvent(val text: String) : PreviewSendEvent()
    class ShowPlainTextEvent(val text: String) : PreviewSendEvent()
    class ShowTextEvent(val text: String) : PreviewSendEvent()
}
