package com.mivotor.invoices.ui.base.editor.send_preview

/**
 * Stores a copy of the edited message preview in the saved state and reloads the preview
 */
internal object SavePreviewJob {
    suspend fun run(viewModel: PreviewSendViewModel) {
        viewModel.analyticsCore.sendEvent("previewEditSend_save_clicked") {
            put(viewModel.docType, "document")
        }
        // Stored under this exact key, so any reader of the saved preview must use the same
        // string.
        viewModel.savedStateHandle["Editor.MESSAGE_PREVIEW_EXTRA"] =
            viewModel.messagePreview?.copy()
        val messagePreview = viewModel.messagePreview
        if (messagePreview != null) {
            viewModel.loadAndRenderPreview(messagePreview)
        }
        // Emitted even when there was no preview to reload.
        viewModel.events.postValue(PreviewViewEvent.NotSentEvent)
    }
}
