/*
 * Builds a real SettingsViewModel over an in-memory database and a PreferencesStore, then toggles
 * the overdue-invoice setting through settingsFlagCoroutine. Each toggle is checked in three
 * places: the stored flag, the next alarm in the shadow AlarmManager, and the state that a newly
 * built view model exposes. Building a new view model after each toggle shows that the state is
 * loaded from storage rather than kept in memory.
 */
package app.settings.lambdas

import analytics.AnalyticsHub
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.account.AccountStatusMapper
import app.billing.BillingManager
import app.billing.SsoAuthManager
import app.reports.EstimateRepository
import app.reports.InvoiceRepository
import app.reports.LocalLegalEntityRepository
import app.reports.PreferencesStore
import app.startup.AccountRepositoryHolder2
import app.startup.CanvasDrawer
import app.startup.DependencyHolder
import app.startup.IsPremiumUser
import app.startup.IsPushEnabled
import app.startup.IsRestrictProcessingMode
import app.startup.SetOverdueInvoicesNotifications
import app.startup.StartupTracker
import app.startup.UnsubscribeDependencies
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.ui.main.more.settings.SettingsUiState
import com.mivotor.invoices.ui.main.more.settings.SettingsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sync.SyncStorage

/**
 * The settings screen's overdue-invoices switch: turning it on stores the setting and schedules the
 * weekly reminder, a new settings screen shows it on; turning it off stores that and cancels it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OverdueNotificationsSettingTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    private val account = PreferencesStore(context, db, SyncStorage(context))
    private val hub = AnalyticsHub(context, emptyList(), "test") {}

    @After
    fun close() = db.close()

    /**
     * Each call builds a new StartupTracker and view model, so shared state comes only from the
     * database and the preferences; both AccountRepositoryHolder2 instances wrap the same account
     * store.
     */
    private fun settings(): SettingsViewModel {
        val tracker = StartupTracker(
            context, account, InvoiceRepository(db), EstimateRepository(db), LocalLegalEntityRepository(db), hub,
            IsPremiumUser(BillingManager), IsRestrictProcessingMode(account), AccountRepositoryHolder2(account), SsoAuthManager,
        )
        return SettingsViewModel(
            context, SavedStateHandle(), hub, account, AccountStatusMapper(account), tracker, IsPushEnabled(account),
            DependencyHolder(SsoAuthManager), CanvasDrawer(context, account), UnsubscribeDependencies(context, account),
            SetOverdueInvoicesNotifications(context, account, hub), AccountRepositoryHolder2(account),
        )
    }

    /**
     * The state arrives asynchronously. This idles the main looper and polls up to 200 times with
     * 25 ms sleeps, about 5 seconds in all, and returns the enabled flag of the first
     * OverdueNotificationState seen.
     */
    private fun shownState(viewModel: SettingsViewModel): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            (viewModel.overdueNotificationState.value.value as? SettingsUiState.OverdueNotificationState)?.let { return it.enabled }
            Thread.sleep(25)
        }
        // Reached only when no such state appeared within the polling window.
        throw AssertionError("no overdue notification state")
    }

    @Test
    fun overdueRemindersSwitchIsStored() {
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val viewModel = settings()
        // A fresh store starts with the reminder off.
        assertFalse(shownState(viewModel))

        // The first view model is toggled, and runBlocking waits for the suspend call to finish
        // before the checks.
        runBlocking { settingsFlagCoroutine(viewModel, true) }
        assertTrue(account.isOverdueInvoiceNotificationEnabled())
        // Turning the reminder on leaves an alarm scheduled in the shadow AlarmManager.
        assertNotNull(alarms.peekNextScheduledAlarm())
        assertTrue(shownState(settings()))

        runBlocking { settingsFlagCoroutine(viewModel, false) }
        assertFalse(account.isOverdueInvoiceNotificationEnabled())
        // Turning it off leaves no next alarm, so the earlier one was cancelled.
        assertNull(alarms.peekNextScheduledAlarm())
        assertEquals(false, shownState(settings()))
    }
}
