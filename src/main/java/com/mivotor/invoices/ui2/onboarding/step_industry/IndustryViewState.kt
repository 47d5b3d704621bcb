/*
 * Two view states for the industry step, sent separately: the industry list with its current pick,
 * and whether the continue button is enabled.
 */
package com.mivotor.invoices.ui2.onboarding.step_industry

import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry
import app.viewmodel.UiState

sealed class IndustryViewState : UiState() {
    class IndustriesLoaded(
        val industries: List<LocalizedIndustry>,
        val selectedIndustry: LocalizedIndustry?,
    ) : IndustryViewState()

    class ContinueEnabledState(
        val enabled: Boolean
    ) : IndustryViewState()
}
