package com.mivotor.invoices.ui.main.more.settings

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.config.tap
import app.di.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.more.settings.language.SelectLanguageDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import saldo.utils.view.TwoLineRowSimple

/**
 * Settings in the running app: a tap on the More tab's settings button opens SettingsFragment, whose
 * language and theme rows show their titles; a tap on its language button opens the language
 * dialog, and choosing Deutsch there stores the account's language.
 * Like DashboardStart it runs in the app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsStart {

    @Test
    fun theChosenLanguageIsStored() {
        val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_more
        settle()
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment

        tap(tabs.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.btnSettings))
        settle()
        assertEquals(R.id.settingsFragment, host.navController.currentDestination?.id)
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        // Each row shows its title above its value.
        assertEquals("Language", settings.requireView().findViewById<TwoLineRowSimple>(R.id.rowLanguage).text)
        assertEquals("Theme", settings.requireView().findViewById<TwoLineRowSimple>(R.id.rowTheme).text)
        tap(settings.requireView().findViewById<View>(R.id.btnLanguage))
        settle()
        assertEquals(R.id.selectLanguageDialog, host.navController.currentDestination?.id)
        host.childFragmentManager.fragments.filterIsInstance<SelectLanguageDialog>().single().requireView().findViewById<View>(R.id.secondText).performClick()
        settle()

        assertEquals("de", c.accountRepository.get().getLanguage())
    }
}
