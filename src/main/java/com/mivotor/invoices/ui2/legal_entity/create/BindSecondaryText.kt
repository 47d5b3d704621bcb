/*
 * Renders a NameChanged state onto the industry row of the legal-entity form views.
 */
package com.mivotor.invoices.ui2.legal_entity.create

import com.mivotor.invoices.R
import app.databinding.LegalEntityViews

class BindSecondaryText(
    private val state: CreateLegalEntityEvent.NameChanged,
    private val fragment: CreateLegalEntityFragment
) : Function1<LegalEntityViews, Unit> {
    override fun invoke(views: LegalEntityViews) {
        // A null name falls back to the find-industry title string, and the row's error is cleared
        // in either case.
        views.industryRow.secondaryText = state.name ?: fragment.getString(R.string.findIndustryTitle)
        views.industryRow.setErrorVisibility(false)
    }
}
