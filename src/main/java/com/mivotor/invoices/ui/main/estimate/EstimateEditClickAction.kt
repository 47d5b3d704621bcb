package com.mivotor.invoices.ui.main.estimate

import analytics.EmptyPropertiesBlock
import android.view.View

/**
 * The estimate screen's edit button (as legalentity.EditLegalEntityLambda's estimate branch): the
 * click is logged, then the loaded estimate opens in the editor (EstimateUiEvent.Edit); without a
 * loaded estimate only the click is logged. [kind] is what the caller passes (2).
 */
class EstimateEditClickAction(private val fragment: EstimateFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val model = fragment.viewModel
        model.analytics.logEvent("documentDetails_edit_clicked", EmptyPropertiesBlock)
        model.estimate?.id?.let { id -> model.events.postValue(EstimateUiEvent.Edit(id)) }
    }
}
