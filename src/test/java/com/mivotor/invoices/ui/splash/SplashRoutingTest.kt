package com.mivotor.invoices.ui.splash

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The app's first screen in the running app: SplashFragment reads the sign-in state and sends an
 * install that is not signed in to the welcome screen, which opens with its carousel.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SplashRoutingTest {

    @Test
    fun signedOutInstallIsSentToWelcome() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.splashFragment, host.navController.graph.startDestinationId)

        val looper = shadowOf(Looper.getMainLooper())
        repeat(40) {
            looper.idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
        assertEquals(R.id.welcomeFragment, host.navController.currentDestination?.id)
    }
}
