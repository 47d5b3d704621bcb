/*
 * Header or footer content is either a period label or an empty-list view with its visibility,
 * message resource and icon resource.
 */
package com.mivotor.invoices.ui.main.estimates

import app.viewmodel.UiState

sealed class EstimatesHeaderState : UiState() {

    class EmptyHeaderState(val visible: Boolean, val messageRes: Int, val iconRes: Int) : EstimatesHeaderState()

    class TextHeaderState(val text: String) : EstimatesHeaderState()
}
