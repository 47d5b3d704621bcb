package com.mivotor.invoices.ui.main.time_tracker

import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.config.tap
import app.di.AppComponent
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.more.items.edit.EditItemFragment
import kotlin.concurrent.thread
import org.joda.time.DateTimeUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import saldo.utils.view.FloatingActionMenu

/**
 * The time tracker in the running app: the dashboard's plus menu opens it (a free user with no
 * documents may create one), it is started, paused and resumed (90 minutes tracked), an item made
 * in the item editor is attached, and Save makes the tracked time an invoice of 1.5 hours of that
 * item, which the invoice screen then shows.
 * Like DashboardStart it runs in the app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class TimeTrackerStart {

    @Test
    fun trackedTimeBecomesAnInvoice() {
        val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
        val fab = activity.findViewById<FloatingActionMenu>(R.id.fabMenu)
        fab.mainFab.performClick()
        fab.firstFab.performClick()
        settle()
        assertEquals(R.id.timeTrackerFragment, host.navController.currentDestination?.id)
        val tracker = host.childFragmentManager.primaryNavigationFragment as TimeTrackerFragment
        fun click(id: Int) = tracker.requireView().findViewById<View>(id).performClick().also { settle() }

        val start = System.currentTimeMillis()
        try {
            // Started, 60 minutes tracked, a 30 minute pause, 30 more minutes tracked.
            for (minutes in listOf(0L, 60L, 90L, 120L)) {
                DateTimeUtils.setCurrentMillisFixed(start + minutes * 60_000L)
                click(R.id.actionButton)
            }
            click(R.id.btnAddItem)
            val editor = host.childFragmentManager.primaryNavigationFragment as EditItemFragment
            editor.requireView().findViewById<EditText>(R.id.etItemTitle).apply { requestFocus(); setText("Consulting") }
            editor.requireView().findViewById<View>(R.id.btnTopBarSave).performClick()
            settle()
            assertEquals(R.id.timeTrackerFragment, host.navController.currentDestination?.id)
            assertEquals("1:30:00", tracker.requireView().findViewById<TimerView>(R.id.timerView).timeText.text.toString())
            tap(tracker.requireView().findViewById(R.id.saveButton))
            settle()
        } finally {
            DateTimeUtils.setCurrentMillisSystem()
        }

        var invoices = emptyList<Invoice>()
        thread { invoices = c.invoiceDao.get().listInvoiceIds() }.join()
        val line = invoices.single().documentItems.single()
        assertEquals("Consulting", line.itemName)
        assertEquals(1.5, line.qty, 0.0)
        assertEquals(R.id.invoiceFragment, host.navController.currentDestination?.id)
        assertEquals(invoices.single().id, host.navController.currentBackStackEntry?.arguments?.getString("Editor.ID_EXTRA"))
    }
}
