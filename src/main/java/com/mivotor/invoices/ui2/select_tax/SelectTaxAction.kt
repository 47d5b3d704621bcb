/*
 * Intents from the tax selection sheet: confirm a chosen tax, type and inclusive flag, dismiss it,
 * or change the rate.
 */
package com.mivotor.invoices.ui2.select_tax

import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType

sealed class SelectTaxAction {
    data class Confirm(
        val tax: Tax,
        val taxType: TaxType,
        val included: Boolean
    ): SelectTaxAction()
    class Dismiss: SelectTaxAction()
    /** The rate was typed (TimeTrackerBindingLambda, case 1). */
    class RateChanged: SelectTaxAction()
}
