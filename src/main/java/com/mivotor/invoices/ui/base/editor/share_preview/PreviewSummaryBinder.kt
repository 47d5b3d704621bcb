/*
 * Shows the assembled share text in the summary field when given a SummaryState; every other state
 * is ignored.
 */
package com.mivotor.invoices.ui.base.editor.share_preview

import app.databinding.SummaryBinding

class PreviewSummaryBinder(private val state: PreviewShareState) : (SummaryBinding) -> Unit {
    override fun invoke(data: SummaryBinding) {
        when (val it = state) {
            is PreviewShareState.SummaryState -> data.summaryText.setText(it.text)
            else -> Unit
        }
    }
}
