/*
 * Starts MainActivity in Robolectric with a paused looper and drives three paths through real
 * views: choosing a theme and a language, the delete-account path with its CSV export and support
 * request, and the sales chart for a period with no invoices. start builds the activity into
 * controller and selects a bottom-navigation tab. The activity, host and screen getters read
 * through controller on every use, so they follow the latest start. AppCompat and Locale hold
 * process-wide state, so forgetActivities runs before each test and restore resets the default
 * locale and night mode after it.
 */
package com.mivotor.invoices.ui.main.more.settings

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.billing.SsoAuthManager
import app.config.TestServer
import app.config.settle
import app.config.shot
import app.config.tap
import app.currency.GetSystemCurrency
import app.di.AppComponent
import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.tabs.TabLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.base.filter.report_period.SelectReportPeriodBottomDialog
import com.mivotor.invoices.ui.main.more.settings.language.SelectLanguageDialog
import com.mivotor.invoices.ui.main.more.settings.theme.SelectThemeDialog
import com.mivotor.invoices.ui.main.report.ReportFragment
import com.mivotor.invoices.ui.main.report.ReportSalesFragment
import java.io.File
import java.util.Locale
import kotlin.concurrent.thread
import org.joda.time.DateTime
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import saldo.utils.entities.Money

/**
 * Account jobs in the running app: theme and language chosen in Settings are applied; signing out
 * with local data leads to deleting the account, which first exports all data to CSV (a section
 * without rows written empty, quotes inside names doubled) and then sends the deletion request to
 * the stand-in server; a report period with no invoices shows the empty chart. Like DashboardStart
 * it runs in the app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class AccountJobsStart {

    /**
     * Captured when the test instance is created, before any test changes the language, so restore
     * can put it back.
     */
    private val locale = Locale.getDefault()
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    /**
     * The current screen is the view of the outer host's primary fragment, read again on each use.
     */
    private val screen get() = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    /** AppCompat keeps the activities of earlier tests in one JVM and re-applies night mode to them. */
    @Before
    fun forgetActivities() =
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

    @After
    fun restore() {
        // Night mode is reset only after the kept activities are cleared, so the reset is applied
        // to none of them.
        Locale.setDefault(locale)
        forgetActivities()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun themeAndLanguageAreApplied() {
        start(R.id.bottomnav_menu_more)
        activity.findViewById<View>(R.id.btnSettings).performClick()
        settle()
        screen.findViewById<View>(R.id.btnTheme).performClick()
        settle()
        // The dialog is found among the host's child fragments; its secondText option is the one
        // the assertions below expect to turn night mode on.
        host.childFragmentManager.fragments.filterIsInstance<SelectThemeDialog>().single().requireView().findViewById<View>(R.id.secondText).performClick()
        settle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // uiMode also holds the UI type bits, so it is masked before comparing the night flag.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)

        screen.findViewById<View>(R.id.btnLanguage).performClick()
        settle()
        host.childFragmentManager.fragments.filterIsInstance<SelectLanguageDialog>().single().requireView().findViewById<View>(R.id.secondText).performClick()
        settle()
        // Both the activity's resources and the JVM default locale switch to German, which is why
        // restore resets the default.
        assertEquals("de", activity.resources.configuration.locales[0].language)
        assertEquals("de", Locale.getDefault().language)
    }

    @Test
    fun allDataIsExportedAndTheDeletionRequested() {
        val auth = TestServer.signIn("dora@example.com")
        // Writing the token and the user straight into SsoAuthManager's storage makes the app
        // start signed in as this user.
        SsoAuthManager.storage.putString("sso_access_token", auth.jwt.accessToken)
        SsoAuthManager.storage.putObject("sso_user", auth.user)
        val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
        // The names contain double quotes to test CSV escaping, and no estimate is stored, so that
        // section stays empty.
        thread {
            c.invoiceDao.get().saveInvoice(Invoice(id = "i1", accountingEntityId = 1, currency = GetSystemCurrency()(), number = "INV-7",
                issueDate = DateTime.now(), total = Money(10000), subtotal = Money(10000), sentState = CommonDoc.SentState.SENT,
                documentClient = DocumentClient(clientId = "c1", name = "Acme \"North\""), template = Template(), uiFormatter = null, docHistory = listOf(DocHistory()),
                documentItems = listOf(DocumentItem(itemName = "Desk \"XL\"", price = Money(10000), total = Money(10000), order = 0))))
            c.legalEntityDao.get().saveEntity(LegalEntity(id = "b1", accountingEntityId = 1, legalName = "Acme"))
        }.join()
        // The support e-mail count before the run, so the wait below can tell when a new one
        // arrives.
        val sent = TestServer.server.store().supportEmails().size
        start(R.id.bottomnav_menu_more)
        tap(activity.findViewById(R.id.btnAccount))
        settle()
        tap(screen.findViewById(R.id.btnSignOut))
        settle()
        assertEquals(R.id.deleteAccountFragment, host.navController.currentDestination?.id)
        shot(activity, "delete-account-export")

        tap(screen.findViewById(R.id.button))
        settle()
        val csv = File.createTempFile("export", ".csv")
        // The export asks for a target file with ACTION_CREATE_DOCUMENT, and the test answers with
        // a temp file URI and RESULT_OK, as a document picker would.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(csv)))
        settle()

        assertTrue(csv.readText().contains("INV-7"))
        // Quotes inside the client and item names are doubled, so they stay inside their cells.
        assertTrue(csv.readText().contains("\"Acme \"\"North\"\"\","))
        // An item cell starts with [ and the item name, with its quotes doubled, before the " : "
        // separator.
        assertTrue(csv.readText().contains("\"[Desk \"\"XL\"\" : "))
        // The sections without rows (no estimates here) are written empty.
        assertFalse(csv.readLines().contains("null"))
        // The business without an address has an empty Address cell.
        assertTrue(csv.readLines().contains("\"Acme\",\"\",\"\",\"\",\"\""))
        // The file ends with the estimates heading in upper case and a newline, and no rows follow
        // it.
        assertTrue(csv.readText().endsWith(activity.getString(R.string.text_estimates).uppercase() + "\n"))
        // Settles up to 20 more times while no new support e-mail has come in; the lines below
        // then read the latest mail.
        repeat(20) { if (TestServer.server.store().supportEmails().size == sent) settle() }
        val mail = TestServer.server.store().supportEmails().last()
        // The request body names the signed-in user's customer id and id.
        assertEquals("CustomerId: ${auth.user.customerId}, id: ${auth.user.id}", mail["messageBody"].asString)
    }

    @Test
    fun aPeriodWithoutInvoicesShowsNoData() {
        start(R.id.bottomnav_menu_reports)
        // The reports tab sits in the nested host inside the outer host's primary fragment.
        val tabs = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        val report = tabs.childFragmentManager.fragments.filterIsInstance<ReportFragment>().single()
        report.requireView().findViewById<TextView>(R.id.chipPeriod).performClick()
        settle()
        // tvPastYear chooses the past year, a period in which this test stores no invoice.
        tabs.childFragmentManager.fragments.filterIsInstance<SelectReportPeriodBottomDialog>().single().requireView().findViewById<View>(R.id.tvPastYear).performClick()
        settle()

        // The tab at index 1 shows the page that is cast to ReportSalesFragment below.
        report.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view.performClick()
        settle()

        val chart = (report.childFragmentManager.findFragmentById(R.id.reportPage) as ReportSalesFragment).requireView().findViewById<PieChart>(R.id.chart)
        var shown: CharSequence? = null
        // The chart is drawn onto a Canvas subclass that records the last text passed to drawText,
        // so the message shown is read without rendering pixels.
        chart.draw(object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { shown = text }
        })
        assertEquals(activity.getString(R.string.no_data_chart), shown)
    }

    /**
     * The activity is rebuilt on each call, and the outer host navigates to mainFragment before
     * the tab is selected, since the bottom bar belongs to that screen.
     */
    private fun start(tab: Int) {
        controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.setup()
        settle()
        host.navController.navigate(R.id.mainFragment)
        settle()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = tab
        settle()
    }
}
