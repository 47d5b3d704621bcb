/*
 * Maps a completion error to the model's events, Failure when non-null and Success when null, then
 * publishState hides the loading view.
 */
package com.mivotor.invoices.ui2.important_update.stripe_migration

class MigrateErrorHandler(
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
