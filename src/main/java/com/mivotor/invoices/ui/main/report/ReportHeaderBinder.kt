/*
 * Writes code or notice text into the report header binding; any other event leaves the header
 * unchanged.
 */
package com.mivotor.invoices.ui.main.report

import app.databinding.ReportBinding

class ReportHeaderBinder(private val state: ReportUiEvent) : (ReportBinding) -> Unit {

    override fun invoke(ui: ReportBinding) {
        when (state) {
            is ReportUiEvent.ShowCode -> ui.tvCode.setText(state.text)
            is ReportUiEvent.ShowNotice -> ui.tvNotice.setText(state.text)
            else -> {}
        }
    }
}
