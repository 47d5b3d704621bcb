package com.mivotor.invoices.ui2.important_update

/**
 * Refreshes the repository before reading hasStripeDelegate, so the event reflects refreshed data.
 */
suspend fun LegalEntityImportantUpdateViewModel.loadImportantUpdate() {
    repository.refresh()
    // Only a known value produces an event; null leaves the screen as it is
    when (hasStripeDelegate) {
        true -> eventSource.value.send(Event.Confirm)
        false -> eventSource.value.send(Event.Dismiss)
        else -> {}
    }
}
