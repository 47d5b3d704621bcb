/*
 * Posts Failure for a non-null error or Success for null to the model's events, then calls
 * publishState to hide loading.
 */
package com.mivotor.invoices.ui2.important_update.stripe_migration

class LinkErrorHandler(
        private val model: LegalEntityStripeMigrationViewModel
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error != null) {
            model.events.value = MigrationEvent.Failure(error)
        } else {
            model.events.value = MigrationEvent.Success
        }
        model.publishState()
    }
}
