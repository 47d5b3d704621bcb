/*
 * Builds ReportViewModel by hand on an in-memory Room database and checks what it publishes: the
 * client, item and month report data, the count and received texts, and the events emitted by the
 * CSV, HTML and Sheets exports. viewModel wires one ReportFormatter, SalesReportProvider and
 * JournalReportBuilder into every collaborator, so all reports read the same database. Report data
 * loads off the main thread, so each test saves its invoices, builds the view model and then polls
 * a LiveData through await before it asserts. Export calls are suspend functions, run with
 * runBlocking, after which events() is awaited for the state they emit.
 */
package com.mivotor.invoices.ui.main.report

import analytics.AnalyticsHub
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.auth.GetExportFileNameForReport
import app.config.TestServer
import app.currency.GetSystemCurrency
import app.export.ExportServiceHolder
import app.export.ExportServiceTargetHolder
import app.export.ExportTargetHolder
import app.format.SystemLocaleFormatter
import app.invoice.flow.MoneyAmountFormatter
import app.invoice.flow.ReportPagerFactory
import app.report.GoogleSheetsSignIn
import app.report.config.CurrencyListUseCase
import app.report.config.MoneyFormatter
import app.report.config.PaymentsReportUseCase
import app.report.config.ReportConfig
import app.report.config.ReportFormatter
import app.report.config.ReportStringsHolder
import app.reports.InvoiceRepository
import app.reports.JournalReportBuilder
import app.reports.SalesReportProvider
import app.startup.ContextHolder
import app.startup.LocalizedDateFormatter
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.data.entities.reports.ReportField
import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter
import export.CsvFileExporter
import export.ReportHtmlRenderer
import export.SheetsExporter
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import saldo.utils.entities.Money

/**
 * The reports tab's view model on a real in-memory database: the sales and payments reports of a
 * period, their empty state, and the CSV, PDF (HTML) and Google Sheets exports.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * allowMainThreadQueries lets the tests save invoices straight from the test thread with no
     * worker thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    private val invoices = InvoiceRepository(db)
    private val currency = GetSystemCurrency()()

    /**
     * Closes the in-memory database after each test; its data goes with it, so every test starts
     * empty.
     */
    @After
    fun close() = db.close()

    /**
     * id and number are the same string and the client's id equals its name. One payment of paid
     * is added only when paid is above zero, and one document item priced at the full total is
     * added. The invoice is dated today.
     */
    private fun invoice(number: String, client: String, total: Long, paid: Long, state: CommonDoc.SentState = CommonDoc.SentState.SENT) = Invoice(
        id = number,
        accountingEntityId = 1,
        currency = currency,
        number = number,
        issueDate = DateTime.now().withTimeAtStartOfDay(),
        total = Money(total),
        subtotal = Money(total),
        sentState = state,
        payments = if (paid > 0) mutableListOf(Payment(amount = Money(paid))) else mutableListOf(),
        documentClient = DocumentClient(clientId = client, name = client),
        documentItems = listOf(DocumentItem(itemName = "Design", price = Money(total), qty = 1.0, order = 0, total = Money(total))),
        template = Template(),
        uiFormatter = null,
        docHistory = listOf(DocHistory()),
    )

    /**
     * Both ReportConfig arguments get the same formatter and sales provider. The three export
     * holders are wrapped in Provider lambdas, so each get builds a new holder around a new
     * exporter.
     */
    private fun viewModel(): ReportViewModel {
        val money = MoneyAmountFormatter(SystemLocaleFormatter())
        val formatter = ReportFormatter(context, money)
        val dates = LocalizedDateFormatter(ContextHolder(context))
        val sales = SalesReportProvider(context, money, dates, db)
        val payments = JournalReportBuilder(payments.PaymentMethodLabels(context), money, dates, db)
        val namer = GetExportFileNameForReport(ReportStringsHolder(context))
        return ReportViewModel(
            context, SavedStateHandle(), AnalyticsHub(context, emptyList(), "test") {},
            CurrencyListUseCase(invoices, GetSystemCurrency()), GetSystemCurrency(),
            PaymentsReportUseCase(formatter, payments), ReportConfig(formatter, sales), ReportConfig(formatter, sales),
            ReportPagerFactory(formatter, sales, payments),
            Provider { ExportServiceHolder(CsvFileExporter(context)) },
            Provider { ExportServiceTargetHolder(ReportHtmlRenderer(ReportStringsHolder(context), namer)) },
            Provider { ExportTargetHolder(SheetsExporter(context, namer)) },
            namer, MoneyFormatter(SystemLocaleFormatter()),
        )
    }

    /** Runs the main looper until [done] holds (the view model loads on the IO dispatcher). */
    private fun <T> await(live: LiveData<T>, done: (T) -> Boolean = { true }): T {
        // Up to 200 rounds of idling the main looper and then sleeping 25 ms, about five seconds
        // in all. The return inside repeat leaves await with the first value for which done is
        // true; if none comes, an AssertionError is thrown.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.takeIf(done)?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no value")
    }

    @Test
    fun salesAndPaymentsOfThePeriodShowTheSavedInvoices() {
        // Acme has INV-1 (10000, 4000 paid) and INV-3 (2500, unpaid); Bolt has INV-2, paid in full
        // at 5000.
        invoices.saveInvoice(invoice("INV-1", "Acme", total = 10000, paid = 4000))
        invoices.saveInvoice(invoice("INV-2", "Bolt", total = 5000, paid = 5000))
        invoices.saveInvoice(invoice("INV-3", "Acme", total = 2500, paid = 0))
        // an unpaid draft is no sale
        invoices.saveInvoice(invoice("INV-4", "Cole", total = 9900, paid = 0, state = CommonDoc.SentState.DRAFT))

        val vm = viewModel()

        // Waits for two client lines, since the first value may come before every invoice has been
        // read.
        val (byClient, reportCurrency) = await(vm.clientsReportData.value) { it.first.reportLines.size == 2 }
        assertEquals(currency, reportCurrency)
        val totals = byClient.reportLines.associate {
            it.getFormattedValue(ReportField.Type.CLIENT) to it.getValue<Money>(ReportField.Type.TOTAL)
        }
        // Acme's total adds its two invoices, 10000 + 2500 = 12500; the draft INV-4 is not
        // counted.
        assertEquals(mapOf("Acme" to Money(12500), "Bolt" to Money(5000)), totals)
        assertEquals("2 total", (await(vm.clientsCountText.value) as ReportUiEvent.ShowInfo).text)

        val (byMonth, _) = await(vm.reportData.value)
        // The single month line receives the payments 4000 + 5000 = 9000; the unpaid INV-3 adds
        // nothing.
        assertEquals(Money(9000), byMonth.reportLines.single().getValue<Money>(ReportField.Type.RECEIVED))
        val received = await(vm.receivedText.value) as ReportUiEvent.ShowPrompt
        // The received text must match MoneyFormatter's own formatting of 9000 with the currency
        // symbol, so the test follows the JVM's locale.
        assertEquals(MoneyFormatter(SystemLocaleFormatter()).format(Money(9000), currency.symbol), received.text)
    }

    @Test
    fun aPeriodWithoutInvoicesIsEmpty() {
        invoices.saveInvoice(invoice("INV-1", "Acme", total = 10000, paid = 0))
        val vm = viewModel()
        // Waits for today's invoice first, so the later empty result must come from the period
        // change and not from a load that has not finished yet.
        await(vm.clientsReportData.value) { it.first.reportLines.size == 1 }

        // The test expects today's invoice to fall outside PastYear.
        vm.setPeriod(ReportPeriodFilter.PastYear)

        val (byClient, _) = await(vm.clientsReportData.value) { it.first.isEmpty() }
        assertTrue(byClient.isEmpty())
        // The predicate waits for the text to change, because the earlier value of the same
        // LiveData is still stored until the reload publishes "0 total".
        assertEquals("0 total", (await(vm.clientsCountText.value) { (it as ReportUiEvent.ShowInfo).text == "0 total" } as ReportUiEvent.ShowInfo).text)
        assertTrue(await(vm.itemsReportData.value).first.isEmpty())
    }

    @Test
    fun salesJournalExportsToCsvAndReadsBack() {
        invoices.saveInvoice(invoice("INV-7", "Acme", total = 10000, paid = 2500))
        val vm = viewModel()
        await(vm.clientsReportData.value) { it.first.reportLines.size == 1 }
        // Choosing SALES makes the export write the sales journal.
        vm.currentReportPage = ReportViewModel.ReportPage.SALES
        val file = File(context.cacheDir, "sales.csv")

        runBlocking { vm.shareUriReport(Uri.fromFile(file)) }

        val lines = file.readLines()
        // Three lines: a header row, one row for INV-7 and a closing total row.
        assertEquals(3, lines.size)
        assertTrue(lines[0], lines[0].startsWith("\"Date\",\"Number\",\"Client\""))
        assertTrue(lines[1], lines[1].contains("\"INV-7\",\"Acme\""))
        assertTrue(lines[2], lines[2].startsWith("\"Total\""))
        // After the file is written, the view model emits UriReady.
        assertTrue(await(vm.events()) is ReportState.UriReady)
    }

    @Test
    fun paymentsJournalRendersAsHtmlForThePdf() {
        invoices.saveInvoice(invoice("INV-9", "Acme", total = 10000, paid = 2500))
        val vm = viewModel()
        await(vm.clientsReportData.value) { it.first.reportLines.size == 1 }
        // currentReportPage is left unset, and the HTML this export yields is the payments
        // journal.
        val target = Uri.fromFile(File(context.cacheDir, "payments.pdf"))

        runBlocking { vm.savePdfReport(target) }

        // The PDF export emits the target Uri together with the rendered HTML and leaves the PDF
        // step to the caller.
        val ready = await(vm.events()) as ReportState.HtmlUriReady
        assertEquals(target, ready.uri)
        // The journal comes as plain HTML, with a level-one heading and the invoice number in its
        // own table cell.
        assertTrue(ready.html, ready.html.contains("<h1>Payments journal"))
        assertTrue(ready.html, ready.html.contains("<td>INV-9</td>"))
    }

    @Test
    fun salesJournalUploadsToGoogleSheets() {
        val server = TestServer.server
        invoices.saveInvoice(invoice("INV-5", "Acme", total = 10000, paid = 0))
        val vm = viewModel()
        await(vm.clientsReportData.value) { it.first.reportLines.size == 1 }
        vm.currentReportPage = ReportViewModel.ReportPage.SALES

        runBlocking { vm.uploadToGoogleSheet(GoogleSheetsSignIn(context).credential()) }

        val opened = await(vm.events()) as ReportState.UrlOpened
        // The upload must create exactly one spreadsheet on the server, and the URL opened is that
        // sheet's spreadsheetUrl.
        val sheet = server.spreadsheets().values.single()
        assertEquals(sheet.get("spreadsheetUrl").asString, opened.url)
        val rows = sheet.getAsJsonArray("sheets")[0].asJsonObject.getAsJsonArray("data")[0].asJsonObject.getAsJsonArray("rowData")
        // The first sheet's grid holds three rows; the second one is the invoice row with INV-5.
        assertEquals(3, rows.size())
        assertTrue(rows[1].toString(), rows[1].toString().contains("INV-5"))
        // The server keeps the requests it was sent; autoResizeDimensions is the Sheets API
        // request that fits the column widths.
        assertTrue(sheet.get("appliedRequests").toString().contains("autoResizeDimensions"))
    }
}
