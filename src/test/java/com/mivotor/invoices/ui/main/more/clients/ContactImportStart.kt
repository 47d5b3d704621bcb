package com.mivotor.invoices.ui.main.more.clients

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.di.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import saldo.utils.view.OneLineEditRow

/**
 * The client editor from More → Clients → new client: back after typing asks first, and the
 * dialog's discard closes the editor without storing the client. (The editor has no contacts
 * import wired, see the branch's report.) Runs in the app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ContactImportStart {

    private val app = ApplicationProvider.getApplicationContext<BaseApp>()
    private val c get() = app.generatedComponent() as AppComponent
    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    @Test
    fun backWithUnsavedChangesAsksAndDiscardClosesWithoutStoring() {
        start()
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_more
        settle()
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        tabs.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.btnClients).performClick()
        settle()
        screen().findViewById<View>(R.id.btnCreateClient).performClick()
        settle()
        type(R.id.nameRow, "Ada Lovelace")
        type(R.id.emailRow, "ada@example.com")
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(R.id.editClientFragment, host.navController.currentDestination?.id)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        assertEquals(R.id.clientsListFragment, host.navController.currentDestination?.id)
        var count = -1
        thread { count = c.clientDao.get().countClients() }.join()
        assertEquals(0, count)
    }

    private fun screen(): View = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun type(id: Int, text: String) = screen().findViewById<OneLineEditRow>(id).editText.run {
        requestFocus()
        setText(text)
        settle()
    }

    private fun start() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        activity = controller.setup().get()
        settle()
        host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
    }
}
