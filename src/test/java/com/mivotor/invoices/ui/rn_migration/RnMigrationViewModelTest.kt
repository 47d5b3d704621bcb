/*
 * Builds RnMigrationViewModel over a MigrationManager whose preference store already holds one
 * finished entity and the success flag, so the view model starts in its success state without
 * running a migration. After the first LiveData values are read, rnMigrationContinue is awaited
 * with runBlocking and the main looper is idled so that posted values arrive. The completed flag
 * is then read back from the same store instance the manager was given, along with the view
 * model's eventChannel value.
 */
package com.mivotor.invoices.ui.rn_migration

import analytics.AnalyticsHub
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.reports.MigrationPreferenceStore
import com.mivotor.invoices.R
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
import usecases.RnMigrationDone

/**
 * The old-data transfer screen after a run that went through: it shows the success texts and each
 * kind's count, and Continue closes the migration and sends the user on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RnMigrationViewModelTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun continueAfterASuccessfulTransferClosesTheMigrationAndOpensMain() {
        val migrations = MigrationPreferenceStore(context)
        // MigrateEntity("clients", 3, 3) is read back as the clients Range, with first 3 and
        // second 3.
        migrations.setPendingMigrations(listOf(MigrationManager.MigrateEntity("clients", 3, 3)))
        migrations.setMigrationSucceeded(true)
        val manager = MigrationManager(context, migrations)
        val viewModel = RnMigrationViewModel(
            context, SavedStateHandle(), AnalyticsHub(context, emptyList(), "test") {},
            manager, RnMigrationDone(manager),
        )

        assertEquals(R.string.rn_migration_success_title, (viewModel.titleRes.value as RnMigrationState.Position).position)
        val clients = viewModel.clientsProgress.value as RnMigrationState.Range
        assertEquals(3, clients.first)
        assertEquals(3, clients.second)

        runBlocking { viewModel.rnMigrationContinue() }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(migrations.isCompleted)
        assertSame(RnMigrationChoice.Option2.INSTANCE, viewModel.eventChannel.value)
    }
}
