package com.mivotor.invoices.ui.rn_migration

import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.data.rn_migration.MigrationManager

suspend fun RnMigrationViewModel.rnMigrationContinue() {
    when (val state = migrationState) {
        // Finished is what the running service posts on success (the observer stores it as is).
        is MigrationManager.MigrationState.Failed, is MigrationManager.MigrationState.Finished -> {
            analyticsCore.sendEvent(
                "rnMigration_dataTransfer_continue_clicked",
                EmptyPropertiesBlock
            )
            // Waits for rnMigrationDone before sending Option2, so the choice is never emitted while
            // the migration is still running.
            rnMigrationDone()
            eventChannel.postValue(RnMigrationChoice.Option2.INSTANCE)
        }
        is MigrationManager.MigrationState.Started -> {
            analyticsCore.sendEvent(
                "rnMigration_dataTransfer_support_clicked",
                EmptyPropertiesBlock
            )
            // Started sends Option1 at once, without waiting; any other state ignores the click.
            eventChannel.postValue(RnMigrationChoice.Option1.INSTANCE)
        }
        else -> Unit
    }
}
