package com.mivotor.invoices.ui.main.more.settings

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthModule
import app.config.TestServer
import app.config.settle
import app.config.shot
import app.config.tap
import app.storage.LocalStorage
import app.di.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * Settings in the running app: the overdue invoices notifications switch, switched by the user, is
 * stored on the account and shown so when the settings screen is opened again. The push switch of a
 * signed-in user subscribes the device's topic through the default FirebaseApp (set up by its start
 * provider from the app's Google services values): Firebase stores the topic operation for its sync
 * and the switch shows it on. (The settings screen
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

    @Test
    fun thePushSwitchSubscribesTheDeviceTopic() {
        TestServer.signIn("pia@example.com")
        authStorage.putString("sso_auth_session", "EMAIL")
        AuthModule.updateAuthState()
        // Crashlytics hands each uncaught throw on to the handler it finds at start and ends the JVM when
        // there is none (a device always has one): one that prints, as the JVM does without a handler.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.print("Exception in thread \"${t.name}\" "); e.printStackTrace() }
        // Robolectric runs no manifest provider: FirebaseInitProvider sets up the default app, as at a start.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_more
        settle()
        tap(activity.findViewById(R.id.btnSettings))
        settle()

        val push = activity.findViewById<SwitchCompat>(R.id.switchNotifications)
        tap(push)
        settle()
        val queue = activity.getSharedPreferences("com.google.android.gms.appid", 0).getString("topic_operation_queue", "")!!
        assertTrue(queue, queue.startsWith("S!device_"))
        shot(activity, "settings-push")
        assertTrue(push.isChecked)
    }

    /** The storage the auth module reads its session from (taken at the JVM's first app start). */
    private val authStorage get() =
        (AuthModule::class.java.getDeclaredField("localStorageLazy").apply { isAccessible = true }.get(AuthModule) as Lazy<*>).value as LocalStorage

    /** Crashlytics, started with the default app, takes over the JVM's handler of uncaught throws. */
    private val jvmHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun signOut() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
        authStorage.remove("sso_auth_session")
        AuthModule.updateAuthState()
        // The signed-out state is posted to the main looper: delivered here, or the JVM's auth state
        // keeps this test's session and every later post to it waits behind the lost one.
        shadowOf(Looper.getMainLooper()).idle()
        FirebaseApp.clearInstancesForTest()
    }
}
