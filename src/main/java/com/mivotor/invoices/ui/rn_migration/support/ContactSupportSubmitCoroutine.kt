/*
 * Checks the saved email and stops after posting the result if it is invalid. Otherwise it submits
 * email, mobile and notes to support on the IO dispatcher, with loading enabled around the call. A
 * failed submit logs an unsuccessful analytics event and posts the submitting state. A successful
 * one marks the migration done, logs success and posts the completed state.
 */
package com.mivotor.invoices.ui.rn_migration.support

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di.AppUtils

internal suspend fun RnMigrationSupportViewModel.submitContactSupport() {
    val validEmail = AppUtils.isValidEmail(savedStateHandle.get<String>("email"))
    // The validity flag is posted before the early return, so observers also hear about an invalid
    // email.
    nameLiveData.postValue(RnMigrationEffect.SetLoading(validEmail))
    if (!validEmail) return

    loadingLiveData.postValue(RnMigrationEffect.SetEnabled(true))
    val email = savedStateHandle.get<String>("email")
    val mobile = savedStateHandle.get<String>("mobile")
    val notes = savedStateHandle.get<String>("notes")
    val success = withContext(Dispatchers.IO) {
        rnRequestToSupport.submit(
            email,
            mobile,
            notes,
        )
    }
    loadingLiveData.postValue(RnMigrationEffect.SetEnabled(false))
    // The migration is marked done only on success.
    if (!success) {
        analyticsCore.sendEvent("rnMigration_contactSupport_completed") { put(false, "success") }
        events.postValue(RnMigrationState.RnMigrationSubmitting.INSTANCE)
        return
    }

    rnMigrationDone.markDone()
    analyticsCore.sendEvent("rnMigration_contactSupport_completed") { put(true, "success") }
    events.postValue(RnMigrationState.RnMigrationCompleted.INSTANCE)
}
