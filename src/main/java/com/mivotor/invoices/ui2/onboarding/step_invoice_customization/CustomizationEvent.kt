/*
 * States the customization step can post: a titled message, a width and height pair defaulting to
 * -1, and rendered HTML.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_customization

import app.viewmodel.UiState

sealed class CustomizationEvent: UiState() {
    class ShowTitledMessage(val title: String?, val message: String?): CustomizationEvent()
    class ShowSizePair(val width: Int? = -1, val height: Int? = -1): CustomizationEvent()
    class ShowHtml(val html: String): CustomizationEvent()
}
