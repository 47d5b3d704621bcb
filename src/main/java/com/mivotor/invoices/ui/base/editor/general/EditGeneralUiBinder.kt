/*
 * Applies one GeneralViewState to the general-details editor layout. The state is fixed at
 * construction, and invoking the instance with a binding writes that state's text into its
 * matching row.
 */
package com.mivotor.invoices.ui.base.editor.general

import app.databinding.EditGeneralBinding
import ui.util.ViewUtils

class EditGeneralUiBinder (private val it: GeneralViewState): (EditGeneralBinding) -> Unit {
    override fun invoke(binding: EditGeneralBinding) {
        // Each subclass touches only its own widget, so the other rows keep whatever they last
        // showed.
        when (val state = it) {
            is GeneralViewState.DocumentNumberValue -> {
                // Don't overwrite the number while the user is typing it
                if (!binding.etNumber.isFocused()) {
                    binding.etNumber.setText(state.text)
                }
            }
            is GeneralViewState.IssueDateValue -> {
                binding.btnIssueDate.setValue(state.text)
            }
            is GeneralViewState.DueDateValue -> {
                binding.btnDueDate.setValue(state.text)
                // The enabled flag comes from EditGeneralViewModel and is true only when the
                // document type is invoice.
                ViewUtils.toggle(binding.btnDueDate, state.enabled)
            }
            is GeneralViewState.TermsValue -> {
                binding.btnTerms.setValue(state.text)
                ViewUtils.toggle(binding.btnTerms, state.enabled)
            }
            is GeneralViewState.CurrencyValue -> {
                binding.btnCurrency.setValue(state.text)
            }
        }
    }
}
