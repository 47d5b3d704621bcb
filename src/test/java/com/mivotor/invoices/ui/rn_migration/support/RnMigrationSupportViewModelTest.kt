/*
 * Builds RnMigrationSupportViewModel with its form already in the SavedStateHandle under the keys
 * email, mobile and notes. Its support use case is bound to the test server's
 * SupportEmailController client, and RnMigrationDone wraps a fresh MigrationPreferenceStore.
 * submitContactSupport is awaited, and the main looper is idled so posted LiveData values land.
 * The checks then read the last mail in the server's store, the same preference store the view
 * model was given, and the view model's events value.
 */
package com.mivotor.invoices.ui.rn_migration.support

import analytics.AnalyticsHub
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.billing.SsoAuthManager
import app.config.TestServer
import app.reports.MigrationPreferenceStore
import com.mivotor.invoices.data.rn_migration.MigrationManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import saldo.auth.api.controllers.SupportEmailController
import usecases.RnMigrationDone
import usecases.RnRequestToSupport

/**
 * The old-data migration's "contact support" form sends the user's contact details to the support
 * endpoint of the stand-in server, closes the migration and tells the screen it is done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RnMigrationSupportViewModelTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun contactSupportSendsTheFormAndClosesTheMigration() {
        val auth = TestServer.signIn("rita@example.com")
        // The signed-in user is put into SsoAuthManager's storage, and the same SsoAuthManager
        // object is passed to the view model below.
        SsoAuthManager.storage.putObject("sso_user", auth.user)
        val migrations = MigrationPreferenceStore(context)
        val form = SavedStateHandle(mapOf("email" to "rita@example.com", "mobile" to "+15550100", "notes" to "old data"))
        val viewModel = RnMigrationSupportViewModel(
            context, form, AnalyticsHub(context, emptyList(), "test") {},
            RnRequestToSupport(TestServer.service(SupportEmailController::class.java)),
            RnMigrationDone(MigrationManager(context, migrations)), SsoAuthManager,
        )

        // runBlocking waits for the suspend call, including its request to the server, before the
        // mail store is read.
        runBlocking { viewModel.submitContactSupport() }
        shadowOf(Looper.getMainLooper()).idle()

        val mail = TestServer.server.store().supportEmails().last()
        assertEquals("rita@example.com", mail["from"].asString)
        assertTrue(mail["messageBody"].asString.contains("+15550100"))
        assertTrue(migrations.isCompleted)
        assertSame(RnMigrationState.RnMigrationCompleted.INSTANCE, viewModel.events.value)
    }
}
