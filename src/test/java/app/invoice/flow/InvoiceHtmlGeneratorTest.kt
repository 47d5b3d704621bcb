/*
 * Renders one US invoice through InvoiceHtmlGenerator and checks the HTML for the heading, number,
 * both parties, items, tax line, totals, balance, the escaped note and that no template
 * placeholder is left. DocumentTotalsCalculator fills the totals before rendering, so the
 * generator and the calculator are checked together. Images come from a repository that errors on
 * any lookup, so any image request would fail the test.
 */
package app.invoice.flow

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.address.AddressFormatter
import app.format.UiFormatter
import app.images.LogoUriProvider
import app.images.PhotoUriProvider
import app.images.SignatureUriProvider
import app.uri.UriToByteArray
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.data.entities.DiscountType
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.data.entities.Template
import data.dao.ImagesRepository
import domain.calculation.DocumentTotalsCalculator
import domain.calculation.DocumentItemCalculator
import domain.calculation.TaxCalculator
import io.reactivex.Single
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvoiceHtmlGeneratorTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    // This invoice carries no logo, signature or photos, so no image is ever looked up.
    private val noImages = object : ImagesRepository {
        override fun saveBitmap(bitmap: Bitmap, fileType: ImagesRepository.ImageType): String? = error("no images")
        override fun getImage(uuid: String, fileType: ImagesRepository.ImageType): Uri = error("no images")
        override fun saveAndUpload(bitmap: Bitmap, fileType: ImagesRepository.ImageType): Single<String> = error("no images")
        override fun clear() = Unit
        override fun listImages(fileType: ImagesRepository.ImageType): Single<List<File>> = error("no images")
    }

    /**
     * The generator gets the real providers and formatters; only the images repository is stubbed.
     */
    private val generator = InvoiceHtmlGenerator(
        context, LogoUriProvider(noImages), SignatureUriProvider(noImages), PhotoUriProvider(noImages),
        UriToByteArray(context), AddressFormatter()
    )

    @Test
    fun previewShowsPartiesItemsAndTotals() {
        // Hours is 50.00 × 2 = 100.00 and Parts is 10.00 × 1, giving a subtotal of 110.00.
        val invoice = Invoice(
            id = "i1", accountingEntityId = 1, currency = Currency("USD", "$"), number = "INV-7",
            taxType = TaxType.ON_TOTAL, taxIncluded = false, template = Template(), uiFormatter = UiFormatter.US_FORMAT,
            docHistory = listOf(DocHistory()), note = "Thanks <3",
            documentLegalEntity = DocumentLegalEntity(legalName = "My Shop", address = Address(addressLine1 = "1 Main St", city = "Springfield")),
            documentClient = DocumentClient(clientId = "c1", name = "Acme", email = "a@acme.test"),
            documentItems = listOf(
                DocumentItem(itemName = "Hours", price = Money(5000), qty = 2.0, order = 0, taxable = true),
                DocumentItem(itemName = "Parts", price = Money(1000), qty = 1.0, order = 1, taxable = true),
            ),
            payments = listOf(Payment(amount = Money(2000))),
        ).apply {
            // Tax and discount are set after construction, inside apply.
            tax = Tax("VAT", 10.0)
            discount = Discount(percentage = 10.0, type = DiscountType.PERCENTAGE)
        }
        // Computes the totals checked below: a subtotal of 110.00, a 10 % discount of 11.00 and 10
        // % VAT of 11.00 on the undiscounted 110.00.
        DocumentTotalsCalculator(DocumentItemCalculator(), TaxCalculator()).recalculateTotals(invoice)

        val html = generator.createHtml(invoice)

        // Passing the page as the message makes a failure print the whole HTML.
        assertTrue(html, html.contains("<h1>Invoice</h1>"))
        assertTrue(html.contains("#INV-7"))
        assertTrue(html.contains("<b>My Shop</b>") && html.contains("1 Main St<br>Springfield"))
        assertTrue(html.contains("<b>Acme</b>") && html.contains("a@acme.test"))
        assertTrue(html.contains("Hours") && html.contains("Parts"))
        // 110.00 - 10 % + 10 % VAT on 110.00 (tax is taken before the document discount)
        assertTrue(html.contains("VAT (10%)"))
        assertTrue(html, html.contains("$110.00"))
        assertTrue(html.contains("$11.00"))
        // balance due: 110.00 - 11.00 + 11.00 - 20.00 paid
        assertTrue(html.contains("$90.00"))
        // The note's "<" is printed as &lt;, so the note's text is escaped.
        assertTrue(html.contains("Thanks &lt;3"))
        // No {{ }} placeholder may be left unreplaced.
        assertFalse(html.contains("{{"))
    }
}
