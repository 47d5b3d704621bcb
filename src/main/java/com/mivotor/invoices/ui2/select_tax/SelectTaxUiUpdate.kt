/*
 * Lists the view updates that the view model posts, one data class per kind of change.
 * SelectTaxRenderer does not act on Refresh or its flag.
 */
package com.mivotor.invoices.ui2.select_tax

import app.viewmodel.UiState
import com.mivotor.invoices.data.entities.TaxType

sealed class SelectTaxUiUpdate: UiState() {
    data class Refresh(val _unused: Boolean? = null): SelectTaxUiUpdate()
    data class NameText(val name: String?): SelectTaxUiUpdate()
    data class InclusiveChecked(val included: Boolean): SelectTaxUiUpdate()
    data class RateText(val rate: Double): SelectTaxUiUpdate()
    data class TypeSelected(val taxType: TaxType): SelectTaxUiUpdate()
    data class TaxTypesVisible(val visible: Boolean): SelectTaxUiUpdate()
}
