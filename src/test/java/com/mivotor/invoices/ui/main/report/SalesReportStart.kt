package com.mivotor.invoices.ui.main.report

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.config.tap
import app.currency.GetSystemCurrency
import app.di.AppComponent
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
import kotlin.concurrent.thread
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import saldo.utils.entities.Money

/**
 * The sales page of the Reports tab in the running app: two invoices of this month for two clients
 * show as the clients' and the items' shares of their totals in the two pie charts, with the count
 * of each, and its list shows the report's lines. Like ReportsStart it runs in the app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class SalesReportStart {

    private val c get() = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent

    private fun invoice(id: String, client: String, vararg items: Pair<String, Long>) = Invoice(id = id, accountingEntityId = 1,
        currency = GetSystemCurrency()(), number = id, issueDate = DateTime.now().withTimeAtStartOfDay(), total = Money(items.sumOf { it.second }),
        subtotal = Money(items.sumOf { it.second }), sentState = CommonDoc.SentState.SENT, documentClient = DocumentClient(clientId = client, name = client),
        documentItems = items.mapIndexed { i, (name, cents) -> DocumentItem(itemName = name, total = Money(cents), subtotal = Money(cents), price = Money(cents), order = i) },
        template = Template(), uiFormatter = null, docHistory = listOf(DocHistory()))

    /** MainActivity, Reports in the bottom navigation, then the Sales tab: its page. */
    private fun openSalesPage(): View {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_reports
        settle()
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        val reports = tabs.childFragmentManager.primaryNavigationFragment as ReportFragment
        tap(reports.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view)
        settle()
        return (reports.childFragmentManager.findFragmentById(R.id.reportPage) as ReportSalesFragment).requireView()
    }

    private fun View.shares(chart: Int) = findViewById<PieChart>(chart).data.dataSet.entries.map { it.label to it.value }

    @Test
    fun storedInvoicesShowInTheSalesCharts() {
        thread {
            c.invoiceDao.get().saveInvoice(invoice("INV-1", "Acme", "Design" to 20000L, "Hosting" to 10000L))
            c.invoiceDao.get().saveInvoice(invoice("INV-2", "Beta", "Design" to 20000L))
        }.join()
        val page = openSalesPage()

        assertEquals(listOf("Acme" to 60f, "Beta" to 40f), page.shares(R.id.chart))
        assertEquals(listOf("Design" to 80f, "Hosting" to 20f), page.shares(R.id.pieChart))
        assertEquals(page.context.getString(R.string.text_report_x_total, 2), page.findViewById<TextView>(R.id.tvInfo).text.toString())
        assertEquals(page.context.getString(R.string.text_report_x_total, 2), page.findViewById<TextView>(R.id.tvError).text.toString())
        // The page lists the report's lines under the charts (the clients' or the items', whichever loaded last).
        val rows = page.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(rows.isShown)
        val titles = rows.children.map { it.findViewById<TextView>(R.id.report_row_title).text.toString() }.toList()
        assertTrue(titles.toString(), titles == listOf("Acme", "Beta") || titles == listOf("Design", "Hosting"))
    }

    @Test
    fun itemsNamedAlikeButForCaseKeepTheirOwnSalesLines() {
        thread {
            c.invoiceDao.get().saveInvoice(invoice("INV-1", "Acme", "Design" to 30000L))
            c.invoiceDao.get().saveInvoice(invoice("INV-2", "Acme", "design" to 10000L))
        }.join()

        // Each name keeps its own line and sum: 300 and 100 of 400 (merged, one line of 100 % was left).
        assertEquals(listOf("Design" to 75f, "design" to 25f), openSalesPage().shares(R.id.pieChart))
    }
}
