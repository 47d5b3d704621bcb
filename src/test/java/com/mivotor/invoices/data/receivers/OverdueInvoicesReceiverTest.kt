/*
 * Runs the overdue-invoices receiver inside a test Application whose component is an AppEntryPoint
 * written in the test. The receiver's inject call therefore fills its fields with real
 * repositories over an in-memory database. A sent invoice issued ten days ago is saved and the
 * receiver is fired with its action. The test then pumps the main looper until the status filter
 * changes, and expects a single notification with the overdue text and the status filter at 3.
 */
package com.mivotor.invoices.data.receivers

import analytics.AnalyticsHub
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.export.ExportServiceTargetHolder
import app.export.ExportTargetHolder
import app.reports.InvoiceRepository
import app.reports.PreferencesStore
import appentry.AppEntryPoint
import com.mivotor.invoices.R
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.DueType
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Template
import dagger.hilt.internal.GeneratedComponentManager
import data.OverdueInvoicesSource
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import saldo.utils.entities.Currency
import sync.SyncStorage

/**
 * The weekly overdue alarm: with a sent, unpaid invoice past its due date the receiver posts the
 * reminder and leaves the invoice list filtered on overdue documents.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OverdueInvoicesReceiverTest.App::class)
class OverdueInvoicesReceiverTest {

    /** Stands in for the app's component (not in the build yet): injects what AppComponent injects. */
    class App : Application(), GeneratedComponentManager<Any> {
        /**
         * Assigned in the test before onReceive, so reading it any earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var component: AppEntryPoint
        /**
         * Returns the entry point set in the test, typed as Any because the class implements
         * GeneratedComponentManager<Any>.
         */
        override fun generatedComponent(): Any = component
    }

    private val app: App = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(app, Database::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun anOverdueInvoiceIsRemindedAndTheListOpensOnOverdueDocuments() {
        val account = PreferencesStore(app, db, SyncStorage(app))
        val invoices = InvoiceRepository(db)
        // Every field the receiver uses is assigned here. Both filter setters write to the same
        // PreferencesStore that the wait loop and the assertions read.
        app.component = object : AppEntryPoint {
            override fun inject(overdueInvoicesReceiver: OverdueInvoicesReceiver) {
                overdueInvoicesReceiver.analyticsCore = AnalyticsHub(app, emptyList(), "test") {}
                overdueInvoicesReceiver.hasOverdueInvoices = OverdueInvoicesSource(invoices)
                overdueInvoicesReceiver.setInvoicesStatusFilter = ExportServiceTargetHolder(account)
                overdueInvoicesReceiver.setInvoicePeriodFilter = ExportTargetHolder(account)
            }
        }
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Created with the reminders channel id before the receiver runs, so the reminder has its
        // channel on API levels that require one.
        manager.createNotificationChannel(
            NotificationChannel(app.getString(R.string.notification_channel_reminders_id), "Reminders", NotificationManager.IMPORTANCE_DEFAULT)
        )
        // Issued ten days before now with DueType.NEXT_DAY and marked SENT, this is the invoice
        // the overdue check is expected to find.
        invoices.saveInvoice(
            Invoice(
                id = "late", accountingEntityId = 1, currency = Currency("USD", "$"), number = "INV-001", template = Template(),
                uiFormatter = null, docHistory = listOf(DocHistory()), issueDate = DateTime.now().minusDays(10), dueType = DueType.NEXT_DAY,
                sentState = CommonDoc.SentState.SENT,
            )
        )

        // Called directly with the action string instead of waiting for the alarm to fire.
        OverdueInvoicesReceiver().onReceive(app, Intent("overdue_invoices_action"))
        // The receiver's work completes after onReceive returns, so each of up to 100 rounds idles
        // the main looper and sleeps 50 ms, about five seconds in all. Once the filter reads 3,
        // return@repeat skips only that round's sleep, and the remaining rounds still idle without
        // waiting.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (account.getInvoicesStatusFilter() == 3) return@repeat
            Thread.sleep(50)
        }

        val posted = shadowOf(manager).allNotifications
        // Exactly one notification: the reminder is the only one posted.
        assertEquals(1, posted.size)
        assertEquals(app.getString(R.string.you_have_overdue_documents), shadowOf(posted.single()).contentText)
        // The same value the wait loop polled for.
        assertEquals(3, account.getInvoicesStatusFilter())
    }
}
