package com.mivotor.invoices.ui2.legal_entity.create

import industries.FindIndustryByNameCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Looks up the industry for the form's industry name off the main thread and publishes its localized name.
suspend fun loadIndustryName(viewModel: CreateLegalEntityViewModel) = with(viewModel) {
    // Publishes a null name when no industry matches, which the row shows as the fallback title.
    resultLiveData.postValue(CreateLegalEntityEvent.NameChanged(
        withContext(Dispatchers.IO) { FindIndustryByNameCoroutine(getLocalizedIndustry, formIndustryName ?: "").find() }?.nameText
    ))
}
