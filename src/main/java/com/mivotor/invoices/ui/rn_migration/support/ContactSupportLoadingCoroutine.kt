/*
 * Marks the migration done while loading is enabled, then disables loading and posts the idle
 * state.
 */
package com.mivotor.invoices.ui.rn_migration.support

internal suspend fun RnMigrationSupportViewModel.loadContactSupport() {
    loadingLiveData.postValue(RnMigrationEffect.SetEnabled(true))
    rnMigrationDone.markDone()
    loadingLiveData.postValue(RnMigrationEffect.SetEnabled(false))
    events.postValue(RnMigrationState.RnMigrationIdle.INSTANCE)
}
