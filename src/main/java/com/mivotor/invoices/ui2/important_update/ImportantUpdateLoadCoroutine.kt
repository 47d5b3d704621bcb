package com.mivotor.invoices.ui2.important_update

import com.mivotor.invoices.ui2.important_update.ImportantUpdateAction as Event

/**
 * Refreshes the repository before reading hasStripeDelegate, so the event reflects refreshed data.
 */
suspend fun LegalEntityImportantUpdateViewModel.loadImportantUpdate() {
    repository.refresh()
    // Only a known value produces an event; null leaves the screen as it is
    when (hasStripe) {
        true -> eventSource.postValue(Event.Confirm.INSTANCE)
        false -> eventSource.postValue(Event.Dismiss.INSTANCE)
        else -> {}
    }
}
