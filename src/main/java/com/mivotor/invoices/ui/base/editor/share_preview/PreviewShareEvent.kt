/*
 * One-shot actions for the share preview screen; only Share carries data, the outgoing text and
 * its document type.
 */
package com.mivotor.invoices.ui.base.editor.share_preview

sealed class PreviewShareEvent {
    object Dismiss : PreviewShareEvent()
    object Cancel : PreviewShareEvent()
    object ShowError : PreviewShareEvent()
    class Share(val text: String, val docType: String) : PreviewShareEvent()
    object Sent : PreviewShareEvent()
}
