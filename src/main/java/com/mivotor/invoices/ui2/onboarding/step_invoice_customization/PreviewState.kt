/*
 * Sent through the view model's effects: Loaded carries an invoice, Empty carries nothing.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_customization

import com.mivotor.invoices.data.entities.Invoice

sealed class PreviewState {

    class Loaded(val invoice: Invoice) : PreviewState()
    object Empty : PreviewState()
}
