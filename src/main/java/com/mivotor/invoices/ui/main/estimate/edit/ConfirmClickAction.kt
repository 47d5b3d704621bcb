/*
 * Runs the held ShowDialogEvent's action; any other host event throws ClassCastException.
 */
package com.mivotor.invoices.ui.main.estimate.edit

internal class ConfirmClickAction(private val host: EditEstimateEvent) : Function0<Unit> {
    override operator fun invoke() {
        val action = (host as EditEstimateEvent.ShowDialogEvent).action
        action()
    }
}
