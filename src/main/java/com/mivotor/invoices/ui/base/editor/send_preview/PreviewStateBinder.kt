/*
 * Copies a Title, Body or Signature state into the matching text input of the edit-send binding,
 * and every other Variant leaves the binding unchanged.
 */
package com.mivotor.invoices.ui.base.editor.send_preview

import app.databinding.EditSendBinding

internal class PreviewStateBinder(private val state: Variant) : (EditSendBinding) -> Unit {
    override fun invoke(invoiceEditor: EditSendBinding) {
        // Each call handles a single state, so one instance sets at most one field.
        when (state) {
            is Variant.Title -> {
                invoiceEditor.titleInput.setText(state.text)
            }
            is Variant.Body -> {
                invoiceEditor.bodyInput.setText(state.text)
            }
            is Variant.Signature -> {
                invoiceEditor.signatureInput.setText(state.text)
            }
            else -> Unit
        }
    }
}
