package com.mivotor.invoices.ui.main.time_tracker

import android.os.Looper
import android.os.SystemClock
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.config.shot
import app.config.tap
import app.di.AppComponent
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.TimeTracker
import com.mivotor.invoices.data.entities.TimeTrackerState
import com.mivotor.invoices.ui.MainActivity
import java.time.Duration
import kotlin.concurrent.thread
import org.joda.time.DateTimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import saldo.utils.view.FloatingActionMenu

/**
 * The time tracker's own controls in the running app, on Robolectric's clock: started (its button
 * names the pause), an hour passes; paused and kept for later, half an hour passes, reopened it
 * still shows the hour (the paused tracker was kept); resumed, a quarter hour more; paused and
 * discarded (asked first), nothing is stored and it opens anew.
 * TimeTrackerStart takes the path to the invoice.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class TrackerControlsStart {

    @Test
    fun pauseStopsTimeResumeGoesOnDiscardResets() {
        val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
        val fab = activity.findViewById<FloatingActionMenu>(R.id.fabMenu)
        var tracker: TimeTrackerFragment? = null
        fun open() {
            fab.mainFab.performClick()
            fab.firstFab.performClick()
            settle()
            tracker = host.childFragmentManager.primaryNavigationFragment as TimeTrackerFragment
        }
        fun click(id: Int) = tracker!!.requireView().findViewById<View>(id).performClick().also { settle() }
        fun tap(id: Int) = tap(tracker!!.requireView().findViewById<View>(id)).also { settle() }
        fun shown() = tracker!!.requireView().findViewById<TimerView>(R.id.timerView).timeText.text.toString()
        fun pass(minutes: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes)).also { settle() }
        fun stored(): TimeTracker? {
            var t: TimeTracker? = null
            thread { t = c.projectRepository.get().getTimeTracker() }.join()
            return t
        }

        // The app reads the time through Joda; here Joda reads Robolectric's clock.
        val offset = System.currentTimeMillis() - SystemClock.uptimeMillis()
        DateTimeUtils.setCurrentMillisProvider { offset + SystemClock.uptimeMillis() }
        try {
            open()
            assertEquals("00:00", shown())
            click(R.id.actionButton)
            // The running timer's action button names its pause.
            shot(activity, "time-tracker-running")
            assertTrue("pause" in tracker!!.requireView().findViewById<TextView>(R.id.actionButton).text.toString().lowercase())
            pass(60)
            assertEquals("1:00:00", shown())

            click(R.id.actionButton)
            shot(activity, "time-tracker-paused")
            // The create-invoice button shows its word on it.
            fun seen(v: View) = android.graphics.Rect().also { v.getGlobalVisibleRect(it) }
            val word = ArrayList<View>().also { tracker!!.requireView().findViewsWithText(it, activity.getString(R.string.time_tracker_export), View.FIND_VIEWS_WITH_TEXT) }
            assertTrue(word.size == 1 && !seen(word[0]).isEmpty && seen(tracker!!.requireView().findViewById(R.id.secondaryButton)).contains(seen(word[0])))
            tap(R.id.timeTrackerButton)
            assertEquals(R.id.mainFragment, host.navController.currentDestination?.id)
            assertEquals(TimeTrackerState.Paused, stored()?.state)
            pass(30)
            open()
            assertEquals("1:00:00", shown())

            click(R.id.actionButton)
            pass(15)
            assertEquals("1:15:00", shown())
            assertEquals(TimeTrackerState.Running, stored()?.state)

            click(R.id.actionButton)
            tap(R.id.discardButton)
            assertEquals(R.id.timeTrackerFragment, host.navController.currentDestination?.id)
            tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
            settle()
            assertEquals(R.id.mainFragment, host.navController.currentDestination?.id)
            assertNull(stored())
            open()
            assertEquals("00:00", shown())
        } finally {
            DateTimeUtils.setCurrentMillisSystem()
        }
    }

    /** Runs what is due without moving the clock; the tracker's timer ticks once a real second. */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(12) {
            looper.idle()
            Thread.sleep(100)
        }
        looper.idle()
    }
}
