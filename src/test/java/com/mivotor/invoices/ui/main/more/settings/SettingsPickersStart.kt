package com.mivotor.invoices.ui.main.more.settings

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.di.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * Settings in the running app: the overdue invoices notifications switch, switched by the user, is
 * stored on the account and shown so when the settings screen is opened again. (The settings screen
 * has no amount format, currency format or default currency rows.) Like DashboardStart it runs in
 * the app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsPickersStart {

    @Test
    fun theOverdueNotificationsSwitchIsStored() {
        val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_more
        settle()
        activity.findViewById<View>(R.id.btnSettings).performClick()
        settle()
        assertEquals(R.id.settingsFragment, host.navController.currentDestination?.id)

        val overdue = activity.findViewById<SwitchCompat>(R.id.switchOverdueNotifications)
        val on = !overdue.isChecked
        overdue.isPressed = true
        overdue.performClick()
        settle()
        assertEquals(on, c.accountRepository.get().isOverdueInvoiceNotificationEnabled())

        host.navController.navigateUp()
        settle()
        activity.findViewById<View>(R.id.btnSettings).performClick()
        settle()
        assertEquals(on, activity.findViewById<SwitchCompat>(R.id.switchOverdueNotifications).isChecked)
    }
}
