/*
 * Screen state for the industry picker: the industries to list and the one marked selected.
 */
package com.mivotor.invoices.ui2.select_industry

import app.viewmodel.UiState
import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry

sealed class ViewState : UiState() {
    class IndustryList(val industries: List<LocalizedIndustry>) : ViewState() {
        /**
         * Always null; the constructor offers no way to set it.
         */
        val selected: LocalizedIndustry? = null
    }
}
