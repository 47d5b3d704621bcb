/*
 * Writes the name state into the name field; any other state type makes the cast throw
 * ClassCastException.
 */
package com.mivotor.invoices.ui2.legal_entity.edit

import app.databinding.EditLegalEntityBinding

class NameRenderer(val state: EditLegalEntityState) : (EditLegalEntityBinding) -> Unit {
    override fun invoke(binding: EditLegalEntityBinding) {
        binding.name.setText((state as EditLegalEntityState.NameState).name)
    }
}
