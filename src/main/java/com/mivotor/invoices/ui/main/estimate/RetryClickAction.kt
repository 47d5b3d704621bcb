/*
 * Runs the event's action, and throws ClassCastException for any event other than
 * ShowSnackbarWithActionEvent.
 */
package com.mivotor.invoices.ui.main.estimate

class RetryClickAction(val events: EstimateUiEvent) : () -> Unit {
    override fun invoke() {
        (events as EstimateUiEvent.ShowSnackbarWithActionEvent).action()
    }
}
