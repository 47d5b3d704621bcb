/*
 * Applies one header state to the screen binding. A text state fills the period label. An empty
 * state sets the empty view to VISIBLE (0) or GONE (8), then sets its message and image.
 */
package com.mivotor.invoices.ui.main.estimates

import app.databinding.EstimatesBinding

class HeaderStateBinder(
    private val state: EstimatesHeaderState
) : Function1<EstimatesBinding, Unit> {

    override fun invoke(ui: EstimatesBinding) {
        val value = state
        when (value) {
            is EstimatesHeaderState.TextHeaderState -> ui.periodText.setText(value.text)
            is EstimatesHeaderState.EmptyHeaderState -> {
                ui.emptyView.setVisibility(if (value.visible) 0 else 8)
                ui.emptyText.setText(value.messageRes)
                ui.emptyImage.setImageResource(value.iconRes)
            }
        }
    }
}
