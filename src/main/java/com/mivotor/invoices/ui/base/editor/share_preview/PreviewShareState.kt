/*
 * Screen states for the share preview, each holding one text: three fill the editable fields, and
 * SummaryState holds the assembled message.
 */
package com.mivotor.invoices.ui.base.editor.share_preview

import app.viewmodel.UiState

sealed class PreviewShareState : UiState() {
    class TitleState(val text: String) : PreviewShareState()
    class BodyState(val text: String) : PreviewShareState()
    class SignatureState(val text: String) : PreviewShareState()
    class SummaryState(val text: String) : PreviewShareState()
}
