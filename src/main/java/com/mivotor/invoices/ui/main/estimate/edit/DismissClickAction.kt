/*
 * Runs the held ShowDialogEvent's dismissAction if present; null does nothing; other hosts throw.
 */
package com.mivotor.invoices.ui.main.estimate.edit

internal class DismissClickAction(private val host: EditEstimateEvent) : Function0<Unit> {
    override operator fun invoke() {
        val dismissAction = (host as EditEstimateEvent.ShowDialogEvent).dismissAction
        dismissAction?.invoke()
    }
}
