/*
 * Checks that printing an invoice or an estimate hands a job to PrintManager and, once that job
 * finishes, stores the document as PRINTED with a PRINTED history entry. Two Robolectric shadows
 * make this possible: PrintJobs records each print() call instead of printing, and
 * PrintableWebView gives WebView an adapter that does nothing. Each test seeds a document, calls
 * start(), opens the document from its tab and taps print. print() then checks the HTML that was
 * loaded, finishes the page by hand, takes the one recorded job and calls its onStart and
 * onFinish. The stored document is read back only after that.
 */
package com.mivotor.invoices.ui.main.invoice

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.config.tap
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.di.AppComponent
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.HistoryType
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.estimate.EstimateDetailsFragment
import com.mivotor.invoices.ui.main.estimate.EstimateFragment
import com.mivotor.invoices.ui.main.estimates.EstimatesFragment
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowWebView
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

/**
 * An invoice stored in the app's database, opened from the Invoices tab: its print button renders
 * its HTML into an off-screen WebView that goes to the Android print framework (PrintManager), and
 * when the print job finishes the invoice is stored as printed; an estimate opened from the
 * Estimates tab likewise. Runs in app-starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [PrintInvoiceStart.PrintJobs::class, PrintInvoiceStart.PrintableWebView::class])
class PrintInvoiceStart {

    /** Robolectric has no print service: the jobs handed to PrintManager are kept. */
    @Implements(PrintManager::class)
    class PrintJobs {
        /**
         * Records the job name and adapter and returns null instead of a PrintJob.
         */
        @Implementation
        fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            jobs += name to adapter
            return null
        }

        /**
         * A companion list lasts for the whole JVM, not one test, so start() clears it before each
         * run.
         */
        companion object { val jobs = mutableListOf<Pair<String, PrintDocumentAdapter>>() }
    }

    /** Robolectric's WebView has no engine, so no print adapter of its own. */
    @Implements(WebView::class)
    class PrintableWebView : ShadowWebView() {
        /**
         * onLayout and onWrite never call their callbacks; the test only drives onStart and
         * onFinish.
         */
        @Implementation
        fun createPrintDocumentAdapter(name: String): PrintDocumentAdapter = object : PrintDocumentAdapter() {
            override fun onLayout(old: PrintAttributes?, new: PrintAttributes, signal: CancellationSignal?, callback: LayoutResultCallback, extras: Bundle?) = Unit
            override fun onWrite(pages: Array<out PageRange>, fd: ParcelFileDescriptor, signal: CancellationSignal?, callback: WriteResultCallback) = Unit
        }
    }

    /**
     * A getter, so the component is looked up again on every access.
     */
    private val c get() = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
    /**
     * No quantity is given, so the item's default applies; the price of 900 is shown as 9.00.
     */
    private val item = DocumentItem(itemName = "Work", price = Money(900), total = Money(900), order = 0)

    /**
     * Invoice i1 has no sent state set here, so PRINTED afterwards comes from the print flow.
     */
    @Test
    fun theInvoiceIsPrintedAndMarkedPrinted() {
        thread {
            // The seed runs on a joined thread, so it is stored before the activity starts.
            c.invoiceDao.get().saveInvoice(Invoice(id = "i1", accountingEntityId = 1, currency = Currency("USD", "$"), number = "INV-1", total = Money(900), template = Template(), uiFormatter = null, docHistory = emptyList(),
                documentClient = DocumentClient(clientId = "c1", name = "Ann"), documentItems = listOf(item)))
        }.join()
        val host = start()
        val list = (tabs(host).childFragmentManager.primaryNavigationFragment as InvoicesFragment).requireView().findViewById<RecyclerView>(R.id.invoiceList)
        // Taps the invoice row that is laid out on screen.
        open(list, R.layout.invoice_row)
        val screen = host.childFragmentManager.primaryNavigationFragment as InvoiceFragment
        tap(screen.childFragmentManager.fragments.first { it is InvoiceDetailsFragment }.requireView().findViewById(R.id.btnPrint))
        settle()

        // An invoice's print job is expected to be named "Document".
        print(screen.webView!!, "INV-1", "Document")
        var stored: Invoice? = null
        thread { stored = c.invoiceDao.get().findInvoiceByNumber("i1") }.join()
        assertEquals(CommonDoc.SentState.PRINTED, stored!!.sentState)
        // last() throws if the history is empty, so the print must have added an entry.
        assertEquals(HistoryType.PRINTED, stored!!.docHistory.last().type)
    }

    /** The estimate screen prints through its own classes (EstimateWebViewClient, EstimatePrintedLambda). */
    @Test
    fun theEstimateIsPrintedAndMarkedPrinted() {
        // Seeds estimate e1 the same way as the invoice, adding a legal entity.
        thread {
            c.estimateDao.get().saveEstimate(Estimate(id = "e1", accountingEntityId = 1, currency = Currency("USD", "$"), number = "EST-1", total = Money(900), template = Template(), uiFormatter = null, docHistory = emptyList(),
                documentClient = DocumentClient(clientId = "c1", name = "Ann"), documentLegalEntity = DocumentLegalEntity(legalName = "Shop"), documentItems = listOf(item)))
        }.join()
        val host = start()
        (host.childFragmentManager.primaryNavigationFragment as MainFragment).requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_estimate
        // Switching the bottom navigation to estimates replaces the tab shown in the nested host
        // before the list is looked up.
        settle()
        // rvEstimates uses estimate_item as its view type for document rows.
        open((tabs(host).childFragmentManager.primaryNavigationFragment as EstimatesFragment).requireView().findViewById(R.id.rvEstimates), R.layout.estimate_item)
        val screen = host.childFragmentManager.primaryNavigationFragment as EstimateFragment
        tap(screen.childFragmentManager.fragments.first { it is EstimateDetailsFragment }.requireView().findViewById(R.id.btnPrint))
        settle()

        // An estimate's job is expected to be named "Estimate".
        print(screen.webView!!, "EST-1", "Estimate")
        var stored: Estimate? = null
        thread { stored = c.estimateDao.get().findEstimateByNumber("e1") }.join()
        assertEquals(CommonDoc.SentState.PRINTED, stored!!.sentState)
        assertEquals(HistoryType.PRINTED, stored!!.docHistory.last().type)
    }

    private fun start(): NavHostFragment {
        // Clears the jobs left over from earlier tests, so print() sees exactly one job.
        PrintJobs.jobs.clear()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // setup() brings the activity to resumed, so the NavHostFragment exists.
        val host = controller.setup().get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle()
        host.navController.navigate(R.id.mainFragment)
        settle()
        return host
    }

    /**
     * The nested NavHostFragment holding MainFragment's tabs; valid only while MainFragment is the
     * top destination.
     */
    private fun tabs(host: NavHostFragment) = (host.childFragmentManager.primaryNavigationFragment as MainFragment)
        .childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment

    /** Taps the row of [layout] that the list shows. */
    private fun open(list: RecyclerView, layout: Int) {
        // Only laid-out children are searched; first() throws if none has a holder of that view
        // type.
        tap((0 until list.childCount).map(list::getChildAt).first { list.getChildViewHolder(it).itemViewType == layout })
        settle()
    }

    /** The off-screen page with the document's HTML finishes loading; its print job goes to PrintManager and is done. */
    private fun print(page: WebView, number: String, jobName: String) {
        // The data last passed to loadDataWithBaseURL, which must contain the document number.
        val html = shadowOf(page).lastLoadDataWithBaseURL.data
        // The HTML is the assertion message, so a failure prints it.
        assertTrue(html, number in html)
        // No settle() comes between this call and reading the jobs, so the job must be recorded by
        // the time onPageFinished returns.
        shadowOf(page).webViewClient.onPageFinished(page, null) // Robolectric's WebView has no engine to finish the page
        // single() fails unless this print produced exactly one job.
        val (name, job) = PrintJobs.jobs.single()
        assertEquals(jobName, name)
        // Called in the framework's order: start before finish.
        job.onStart()
        job.onFinish() // the print framework is done with the job
        // Lets work posted by onFinish run before the database is read.
        settle()
    }
}
