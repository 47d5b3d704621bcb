/*
 * Wraps any throwable in ShowError and sends it on the model's event flow.
 */
package com.mivotor.invoices.ui2.legal_entity.edit

class ErrorForwarder(private val model: EditLegalEntityViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        model.events.send(EditLegalEntityEvent.ShowError(e))
    }

}
