/*
 * Screen states for invoice customization: a rendered HTML preview, a titled message, or a
 * position range.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization

import app.viewmodel.UiState

sealed class CustomizationState : UiState() {
    class PreviewLoadedState(val html: String) : CustomizationState()
    class MessageState(val title: String?, val message: String?) : CustomizationState()
    /**
     * Both bounds default to -1 and may also be null.
     */
    class PositionState(val start: Int? = -1, val end: Int? = -1) : CustomizationState()
}
