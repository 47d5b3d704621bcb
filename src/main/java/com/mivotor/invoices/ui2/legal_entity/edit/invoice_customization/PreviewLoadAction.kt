/*
 * Binding action that shows the progress bar, hides the preview button, dims the web view and
 * loads the preview HTML into it.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization

import android.view.View
import app.databinding.EditDraveDorBinding

class PreviewLoadAction(
    private val fragment: EditLegalEntityDraveDorFragment,
    private val state: CustomizationState
) : (EditDraveDorBinding) -> Unit {
    override fun invoke(binding: EditDraveDorBinding) {
        binding.progressbar.visibility = View.VISIBLE
        binding.btnPreview.visibility = View.GONE
        fragment.animateAlphaOnFocus(binding.wvPreview, focused = false)
        // Needs a PreviewLoadedState, because any other CustomizationState makes this cast throw.
        binding.wvPreview.loadDataWithBaseURL(null, (state as CustomizationState.PreviewLoadedState).html, "text/HTML", "UTF-8", null)
    }
}
