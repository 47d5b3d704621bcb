/*
 * Checks under Robolectric that the help-center button on the More tab starts a chooser. The
 * chooser wraps a send intent with a mailto selector, the app name as subject and the signed-in
 * account in its body. Storage is reset before each test and the user is signed in on TestServer.
 * start launches MainActivity and navigates to the main screen. The test then switches the bottom
 * navigation to More and reads the first activity started.
 */
package com.mivotor.invoices.ui.common

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.config.TestServer
import app.config.thisStartsStorage
import app.config.settle
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * Help from the More tab in the running app: the help-center entry opens the share sheet with the
 * support e-mail, which carries the signed-in user's account and the device details. Runs in the
 * app-starts JVM of the pom, as ClientItemJobsStart does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class HelpAndFeedbackStart {

    private val app = ApplicationProvider.getApplicationContext<BaseApp>()
    /**
     * Both are lateinit and set only by start, which must run before either is read.
     */
    private lateinit var activity: Activity
    private lateinit var host: NavHostFragment

    @Before
    fun storage() = thisStartsStorage()

    @Test
    fun helpCenterOpensTheSupportEmail() {
        TestServer.signIn("owner@example.com")
        start()
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        // Setting selectedItemId selects the More item; the tab's content lives in the main
        // fragment's own nested NavHostFragment.
        main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_more
        settle()
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        tabs.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.btnHelpCenter).performClick()
        settle()
        // The first activity the app started after the click, expected to be the chooser.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        // The mailto selector narrows the choice to mail apps, while ACTION_SEND carries the
        // subject and text.
        assertEquals("mailto", mail.selector?.data?.scheme)
        assertEquals(app.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The body must name the account signed in above.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Account: owner@example.com"))
    }

    /**
     * settle after setup lets the start destination finish before navigating to the main screen.
     */
    private fun start() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        activity = controller.setup().get()
        settle()
        host = (activity as MainActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
    }
}
