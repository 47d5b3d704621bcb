/*
 * Resolves the form's industry name, with null read as an empty string, to a localized industry
 * and posts its name text to firstEvents as TextChanged.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.business_details

import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry
import industries.FindIndustryByNameCoroutine

class LoadIndustryNameCoroutine(private val viewModel: EditLegalEntityBusinessDetailsViewModel) {
    suspend fun load() {
        val events = viewModel.firstEvents
        // The lookup runs on a background dispatcher inside the repository
        val industry: LocalizedIndustry? =
            FindIndustryByNameCoroutine(viewModel.getLocalizedIndustry, viewModel.formIndustryName.orEmpty()).find()
        // A failed lookup still posts, carrying null text.
        events.postValue(
            BusinessDetailsEvent.TextChanged(industry?.nameText)
        )
    }
}
