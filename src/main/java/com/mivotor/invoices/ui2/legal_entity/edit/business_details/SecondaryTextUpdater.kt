/*
 * Puts a TextChanged event's text in the industry row's secondary text, or a fragment string
 * resource when that text is null; other event types fail the cast.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.business_details

import app.databinding.EditBusinessDetailsBinding

class SecondaryTextUpdater(
    val state: BusinessDetailsEvent,
    val fragment: EditLegalEntityBusinessDetailsFragment
) : Function1<EditBusinessDetailsBinding, Unit> {

    override fun invoke(binding: EditBusinessDetailsBinding) {
        binding.industryRow
            .setSecondaryText(
                ((state as BusinessDetailsEvent.TextChanged).text ?: fragment.getString(
                    2132018615
                ))
            )
    }

}
