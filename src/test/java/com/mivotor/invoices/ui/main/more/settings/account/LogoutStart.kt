package com.mivotor.invoices.ui.main.more.settings.account

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.billing.SsoAuthManager
import app.config.TestServer
import app.config.settle
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * Logging out in the running app: a user signed in at the stand-in server opens the account screen
 * from the More tab's account button; sign out (no unsynced data) clears the session and the app
 * starts over on the welcome screen. Like DashboardStart it runs in the app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class LogoutStart {

    @Test
    fun signingOutShowsTheWelcomeScreen() {
        SsoAuthManager.storage.putString("sso_access_token", TestServer.signIn("lea@example.com").jwt.accessToken)
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_more
        settle()
        activity.findViewById<View>(R.id.btnAccount).performClick()
        settle()
        assertEquals(R.id.accountSettingsFragment, host.navController.currentDestination?.id)

        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.btnSignOut).performClick()
        settle()

        assertNull(SsoAuthManager.storage.getString("sso_access_token", null))
        assertEquals(R.id.welcomeFragment, host.navController.currentDestination?.id)
    }
}
