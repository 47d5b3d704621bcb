/*
 * Checks that the invoice preview view model, given only an invoice id, loads the stored invoice
 * and renders its page. One invoice is saved to an in-memory Room database through
 * InvoiceRepository. The view model gets InvoiceFetchDeps over that repository and an
 * InvoiceHtmlGenerator whose logo, signature and photo providers share one images repository that
 * throws on lookup. The test then polls until the view model publishes a preview or a flow value.
 * It checks that the rendered page holds the invoice number and the client's name.
 */
package com.mivotor.invoices.ui.base.editor.preview.invoice

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsHub
import app.address.AddressFormatter
import app.format.UiFormatter
import app.images.LogoUriProvider
import app.images.PhotoUriProvider
import app.images.SignatureUriProvider
import app.invoice.flow.InvoiceFetchDeps
import app.invoice.flow.InvoiceHtmlGenerator
import app.reports.InvoiceRepository
import app.result.HtmlPreviewState
import app.uri.UriToByteArray
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.data.entities.Template
import data.dao.ImagesRepository
import io.reactivex.Single
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

/** The invoice preview opened by id loads the stored invoice and shows its rendered page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreviewInvoiceViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * allowMainThreadQueries lets saveInvoice run on the test thread; the database lives only in
     * memory and is closed after each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()

    /**
     * Every method but clear throws, so any image lookup the generator makes for this invoice ends
     * in an error.
     */
    private val noImages = object : ImagesRepository {
        override fun saveBitmap(bitmap: Bitmap, fileType: ImagesRepository.ImageType): String? = error("no images")
        override fun getImage(uuid: String, fileType: ImagesRepository.ImageType): Uri = error("no images")
        override fun saveAndUpload(bitmap: Bitmap, fileType: ImagesRepository.ImageType): Single<String> = error("no images")
        override fun clear() = Unit
        override fun listImages(fileType: ImagesRepository.ImageType): Single<List<File>> = error("no images")
    }

    @After
    fun close() = db.close()

    @Test
    fun previewByIdShowsTheStoredInvoice() {
        val invoices = InvoiceRepository(db)
        // The number INV-42 and client name Acme are the two strings the rendered page is checked
        // for.
        invoices.saveInvoice(
            Invoice(
                id = "i1", accountingEntityId = 1, currency = Currency("USD", "$"), number = "INV-42",
                taxType = TaxType.NONE, taxIncluded = false, template = Template(), uiFormatter = UiFormatter.US_FORMAT,
                docHistory = listOf(DocHistory()),
                documentClient = DocumentClient(clientId = "c1", name = "Acme"),
                documentItems = listOf(DocumentItem(itemName = "Hours", price = Money(5000), qty = 2.0, order = 0)),
            )
        )
        val generator = InvoiceHtmlGenerator(
            context, LogoUriProvider(noImages), SignatureUriProvider(noImages), PhotoUriProvider(noImages),
            UriToByteArray(context), AddressFormatter()
        )
        // The id under Editor.ID_EXTRA is i1, the invoice saved above.
        val model = PreviewInvoiceViewModel(
            context, SavedStateHandle(mapOf("Editor.ID_EXTRA" to "i1")),
            AnalyticsHub(context, emptyList(), "test") {}, generator, InvoiceFetchDeps(invoices)
        )

        // The page is rendered on the IO scheduler and posted on the main thread.
        val deadline = System.currentTimeMillis() + 20_000
        // Ends once either value is set or after 20 seconds. Each pass sleeps 20 ms so the IO work
        // can progress, then idles the main looper so posted values land.
        while (model.htmlPreviewLive.value == null && model.flow.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // If the loop ended on a flow value or the deadline, this cast fails and so does the test.
        val html = (model.htmlPreviewLive.value as HtmlPreviewState.HtmlLoadedState).html
        assertTrue(html.contains("INV-42"))
        assertTrue(html.contains("Acme"))
    }
}
