package com.mivotor.invoices.ui.rn_migration

import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.data.rn_migration.MigrationManager

suspend fun RnMigrationViewModel.rnMigrationContinue() {
    when (val state = migrationState) {
        is MigrationManager.MigrationState.Failed -> {
            analyticsCore.sendEvent(
                "rnMigration_dataTransfer_continue_clicked",
                EmptyPropertiesBlock
            )
            // Waits for migrationDone before sending Option2, so the choice is never emitted while
            // the migration is still running.
            migrationDone.await()
            eventChannel.notify(RnMigrationChoice.Option2)
        }
        is MigrationManager.MigrationState.Started -> {
            analyticsCore.sendEvent(
                "rnMigration_dataTransfer_support_clicked",
                EmptyPropertiesBlock
            )
            // Started sends Option1 at once, without waiting; any other state ignores the click.
            eventChannel.notify(RnMigrationChoice.Option1)
        }
        else -> Unit
    }
}
