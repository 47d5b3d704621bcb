/*
 * Drives MainActivity to the Reports tab with one saved invoice and follows each export from the
 * toolbar to its result: the CSV written through a create-document request answered with a
 * temporary file, the print button's PDF, the picker's PDF row, and the Sheets upload read back
 * from TestServer. The nested LoadedWebView shadow records the HTML the app loads and writes a
 * fixed PDF header from its print adapter, so the tests can compare exact bytes. Every test calls
 * openReports first, because it saves the invoice and navigates; share then opens the picker and
 * taps one of its rows by view id. Each UI step is followed by settle before its effects are
 * checked.
 */
package com.mivotor.invoices.ui.main.report

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.view.View
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.config.TestServer
import app.config.forgetFileRoots
import app.config.settle
import app.config.shot
import app.config.tap
import app.currency.GetSystemCurrency
import app.di.AppComponent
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
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import saldo.utils.entities.Money

/**
 * The Reports tab's toolbar exports the report of an invoice stored in the app's database: share
 * asks for the export type, and the CSV goes to the file the user creates, the PDF (as the print
 * button's) is rendered from its HTML and shared, and Google Sheets gets the report through the
 * stand-in server, whose sheet then opens. Runs in the app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ReportExportStart.LoadedWebView::class])
class ReportExportStart {

    /** Robolectric has no web engine: the page "loads" and its print adapter writes a stub PDF. */
    @Implements(WebView::class)
    class LoadedWebView : ShadowWebView() {
        /**
         * Keeps the loaded markup in the companion's html so tests can search it, then fires
         * Robolectric's successful page-load client callbacks, and only then hands the load to the
         * ShadowWebView base.
         */
        @Implementation
        override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
            html = data
            performSuccessfulPageLoadClientCallbacks()
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        }

        /**
         * The layout step finishes at once with a document info named after the job and reports
         * the layout as changed. The write step puts the eight bytes of "%PDF-1.4" into the given
         * descriptor and reports the requested pages as written, so every exported PDF holds
         * exactly that text.
         */
        @Implementation
        fun createPrintDocumentAdapter(name: String): PrintDocumentAdapter = object : PrintDocumentAdapter() {
            override fun onLayout(old: PrintAttributes?, new: PrintAttributes, signal: CancellationSignal?, callback: LayoutResultCallback, extras: Bundle?) =
                callback.onLayoutFinished(PrintDocumentInfo.Builder(name).build(), true)

            override fun onWrite(pages: Array<out PageRange>, fd: ParcelFileDescriptor, signal: CancellationSignal?, callback: WriteResultCallback) {
                FileOutputStream(fd.fileDescriptor).write("%PDF-1.4".toByteArray())
                callback.onWriteFinished(pages)
            }
        }

        /**
         * Static, so it is shared by every shadowed WebView and every test in this JVM; it holds
         * whatever HTML was loaded last.
         */
        companion object { var html: String? = null }
    }

    /**
     * Runs forgetFileRoots before each test.
     */
    @Before
    fun fileRoots() = forgetFileRoots()

    @Test
    fun shareWritesTheReportCsvToTheCreatedFile() {
        val activity = openReports()
        share(activity, R.id.firstText)
        // The first thing the CSV row starts is a request for a result; the test checks that it
        // asks the user to create a document.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        val file = File.createTempFile("report", ".csv")
        // Answers that request with RESULT_OK and the temporary file's Uri, as if the user had
        // picked it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Calls settle at most five times and skips the remaining calls once the file has any
        // bytes.
        repeat(5) { if (file.length() == 0L) settle() }

        val csv = file.readText()
        // The CSV writes fields inside double quotes, so the invoice number and client name are
        // matched with their quotes.
        assertTrue(csv, "\"INV-1\"" in csv && "\"Acme\"" in csv)
        // The activity started after the export is a chooser, and the real share intent is its
        // EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared stream must be the same file the CSV was written to.
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun printWritesTheReportPdfAndSharesIt() {
        val activity = openReports()
        activity.findViewById<View>(R.id.btnPrint).performClick()
        repeat(3) { settle() }

        // LoadedWebView.html is filled only when the app loads its report page into a WebView, so
        // this proves the print path rendered the invoice.
        assertTrue("INV-1" in LoadedWebView.html!!)
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val pdf = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("application/pdf", share.type)
        // Reads the shared PDF back through the content resolver; it must equal the bytes the
        // shadow adapter's onWrite wrote.
        assertEquals("%PDF-1.4", activity.contentResolver.openInputStream(pdf)!!.reader().readText())
    }

    @Test
    fun shareAsPdfOrToGoogleSheets() {
        // Takes the server before the app starts, so the upload below reaches it.
        val server = TestServer.server
        val activity = openReports()
        // The picker's second row exports a PDF; it ends in a share chooser like the print
        // button's.
        share(activity, R.id.secondText)
        repeat(3) { settle() }
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("%PDF-1.4", activity.contentResolver.openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!)!!.reader().readText())

        // The third row uploads to Google Sheets; the result is a VIEW intent for the new sheet,
        // not a share.
        share(activity, R.id.thirdText)
        repeat(3) { settle() }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The last path segment of the opened URL is the key of the sheet in the server's
        // spreadsheets map.
        val sheet = server.spreadsheets()[opened.data!!.lastPathSegment]!!
        assertTrue(sheet.toString(), "INV-1" in sheet.toString() && "Acme" in sheet.toString())
    }

    /** The toolbar's share button, then a row of the export-type picker it opens. */
    private fun share(activity: Activity, type: Int) {
        tap(activity.findViewById(R.id.btnShare))
        settle()
        // The picker is the most recently shown dialog once settle has run after the share tap.
        val picker = ShadowDialog.getLatestDialog()
        shot(picker.window!!.decorView, "report-export-type")
        tap(picker.findViewById(type))
        settle()
    }

    private fun openReports(): Activity {
        // Uses the running app's component so the invoice goes into the same database that
        // MainActivity reads.
        val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
        // The invoice is saved on a worker thread and joined, so the row exists before the
        // activity starts loading reports. It has a total of 10000 and one payment of 2500.
        thread {
            c.invoiceDao.get().saveInvoice(Invoice(id = "i1", accountingEntityId = 1, currency = GetSystemCurrency()(), number = "INV-1",
                issueDate = DateTime.now().withTimeAtStartOfDay(), total = Money(10000), subtotal = Money(10000),
                sentState = CommonDoc.SentState.SENT, payments = mutableListOf(Payment(amount = Money(2500))),
                documentClient = DocumentClient(clientId = "c1", name = "Acme"), template = Template(), uiFormatter = null, docHistory = listOf(DocHistory())))
        }.join()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // setup takes the activity through create, start and resume.
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Moves the app's nav host to mainFragment, which holds the bottom navigation.
        host.navController.navigate(R.id.mainFragment)
        settle()
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        // Selecting the Reports item switches the main fragment's tabs to the reports screen that
        // the toolbar buttons belong to.
        main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_reports
        settle()
        return activity
    }
}
