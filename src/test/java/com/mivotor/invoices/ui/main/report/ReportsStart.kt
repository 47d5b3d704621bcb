/*
 * Saves one invoice in the app's database, walks MainActivity to the Reports tab, and reads the
 * payments page's views: the received text, the chart data and the waiting text. Expected strings
 * are built with the same MoneyFormatter the app uses, so the test follows the JVM's locale and
 * system currency. The last part draws the received text into a bitmap, which native graphics mode
 * makes possible, and checks the pixels of every character against the digits' darkest pixels.
 */
package com.mivotor.invoices.ui.main.report

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.config.shot
import app.currency.GetSystemCurrency
import app.di.AppComponent
import app.format.SystemLocaleFormatter
import app.report.config.MoneyFormatter
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
import kotlin.concurrent.thread
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import saldo.utils.entities.Money

/**
 * The Reports tab in the running app: an invoice of this month stored in the app's database with
 * two payments shows on the tab's payments page as received (their sum) and the rest as waiting,
 * its currency sign and decimal point drawn where they can be read.
 * Like DashboardStart it runs in the app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ReportsStart {

    @Test
    fun storedPaymentsShowInTheReportTotals() {
        // Uses the running app's component so the saved invoice is in the database the activity
        // reads.
        val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
        val currency = GetSystemCurrency()()
        // Saved on a worker thread and joined before the activity is built. It has a total of
        // 10000 and two payments of 2500 and 1500.
        thread {
            c.invoiceDao.get().saveInvoice(Invoice(id = "i1", accountingEntityId = 1, currency = currency, number = "INV-1",
                issueDate = DateTime.now().withTimeAtStartOfDay(), total = Money(10000), subtotal = Money(10000),
                sentState = CommonDoc.SentState.SENT, payments = mutableListOf(Payment(amount = Money(2500)), Payment(amount = Money(1500))),
                documentClient = DocumentClient(clientId = "c1", name = "Acme"), template = Template(), uiFormatter = null, docHistory = listOf(DocHistory())))
        }.join()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // setup takes the activity through create, start and resume.
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment

        // Selecting the Reports item makes the main fragment's nested nav host show
        // ReportFragment.
        main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_reports
        settle()

        // Three levels of fragment managers: the main fragment's tab host, the reports screen in
        // it, and the page shown in that screen's reportPage container.
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        val reports = tabs.childFragmentManager.primaryNavigationFragment as ReportFragment
        val page = reports.childFragmentManager.findFragmentById(R.id.reportPage) as ReportPaymentsFragment
        val money = MoneyFormatter(SystemLocaleFormatter())
        // Received is the sum of the payments, 2500 + 1500 = 4000.
        assertEquals(money.format(Money(4000), currency.symbol), page.requireView().findViewById<TextView>(R.id.tvPrompt).text.toString())
        assertNotNull(page.requireView().findViewById<BarChart>(R.id.chart).data)
        // Waiting is the total minus the received amount, 10000 - 4000 = 6000.
        assertEquals(money.format(Money(6000), currency.symbol), page.requireView().findViewById<TextView>(R.id.tvWarning).text.toString())
        shot(activity, "reports-payments")
        val tv = page.requireView().findViewById<TextView>(R.id.tvPrompt)
        // A bitmap the size of the view, with the view drawn into it, so pixel alpha shows where
        // ink landed.
        val bitmap = Bitmap.createBitmap(tv.width, tv.height, Bitmap.Config.ARGB_8888).also { tv.draw(Canvas(it)) }
        // For each character, the pixel columns from its own start x to the next character's start
        // x are scanned, and the highest alpha in them is kept, so darkest has one value per
        // character.
        val darkest = tv.text.indices.map { i ->
            (tv.layout.getPrimaryHorizontal(i).toInt() until tv.layout.getPrimaryHorizontal(i + 1).toInt()).maxOf { x -> (0 until tv.height).maxOf { y -> Color.alpha(bitmap.getPixel(x, y)) } }
        }
        // The smaller sign and point still read: each drawn at least 2/3 as dark as the digits.
        val digits = tv.text.indices.filter { tv.text[it].isDigit() }.maxOf { darkest[it] }
        // Integer check that each character reaches at least two thirds of the digits' value: with
        // digits at 255, a character passes from 170 up, since 170 * 3 = 510 = 255 * 2.
        assertTrue(darkest.toString(), darkest.all { it * 3 >= digits * 2 })
    }
}
