/*
 * Lists one-off outcomes sent to the migration screen; only Failure carries data, its error.
 */
package com.mivotor.invoices.ui2.important_update.stripe_migration

sealed class MigrationEvent {
    object Retry : MigrationEvent()
    object Success : MigrationEvent()
    object Dismiss : MigrationEvent()
    object Cancel : MigrationEvent()
    class Failure(val error: Throwable) : MigrationEvent()
}
