/*
 * Runs DocumentTotalsCalculator over one two-item invoice and checks item and document figures
 * against hand-worked cents. The first test uses tax on the total, charged on top of the price. It
 * then checks that payments move the paid state and the balance due. The second test uses per-item
 * tax that is already in the price, then turns tax off with TaxType.NONE. Money values are in
 * cents.
 */
package domain.calculation

import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.data.entities.DiscountType
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DocumentTotalsCalculatorTest {

    /**
     * The document calculator is built from the item and tax calculators, so these tests cover all
     * three.
     */
    private val calculator = DocumentTotalsCalculator(DocumentItemCalculator(), TaxCalculator())

    // 2 x 50.00 less 10 %, and 1 x 20.00 less 5.00; each item taxable at 10 %
    private fun invoice(taxType: TaxType, taxIncluded: Boolean) = Invoice(
        id = "inv", accountingEntityId = 1L, currency = Currency("USD", "$"), number = "INV-1",
        taxType = taxType, taxIncluded = taxIncluded, template = null, uiFormatter = null, docHistory = emptyList(),
        documentItems = listOf(
            DocumentItem(itemName = "Hours", price = Money(5000), qty = 2.0, taxable = true, tax = Tax("VAT", 20.0),
                discount = Discount(percentage = 10.0, type = DiscountType.PERCENTAGE), order = 0),
            DocumentItem(itemName = "Parts", price = Money(2000), qty = 1.0, taxable = true, tax = Tax("VAT", 20.0),
                discount = Discount(amount = Money(500), type = DiscountType.AMOUNT), order = 1),
        ),
    ).apply {
        // The document's tax, discount and shipping are set after construction, and the first test
        // uses them unchanged.
        tax = Tax("Sales", 10.0)
        discount = Discount(percentage = 10.0, type = DiscountType.PERCENTAGE)
        shippingAmount = Money(1000)
    }

    @Test
    fun discountsTaxOnTopShippingAndBalance() {
        val doc = invoice(TaxType.ON_TOTAL, taxIncluded = false)
        calculator.recalculateTotals(doc)

        val (hours, parts) = doc.documentItems
        // Hours: 2 x 5000 = 10000, and its 10 % discount is 1000, leaving 9000.
        assertEquals(Money(10000), hours.subtotal)
        assertEquals(Money(1000), hours.discount!!.amount)
        assertEquals(Money(9000), hours.total)
        assertEquals(Money(900), hours.taxAmount) // the document's 10 %, not the item's 20 %
        // Parts: the 500 amount discount on 2000 is written back as 25 %, leaving 1500, whose 10 %
        // tax is 150.
        assertEquals(25.0, parts.discount!!.percentage, 0.0)
        assertEquals(Money(1500), parts.total)
        assertEquals(Money(150), parts.taxAmount)

        // 105.00 - 10 % + 10.00 shipping + 10.50 tax
        assertEquals(Money(10500), doc.subtotal)
        // The 10 % document discount is taken on the 10500 subtotal: 1050.
        assertEquals(Money(1050), doc.discount!!.amount)
        // The tax of 1050 is the sum of the item taxes, 900 + 150, so it is not taken again after
        // the document discount; the total is 11500.
        assertEquals(Money(10500 - 1050 + 1000 + 1050), doc.total)

        // paidState and balanceDue are read right after payments are set, with no second
        // recalculation.
        doc.payments = listOf(Payment(amount = Money(5000)))
        assertEquals("Partially_paid", doc.paidState)
        assertEquals(Money(11500 - 5000), doc.balanceDue)
        doc.payments = listOf(Payment(amount = Money(5000)), Payment(amount = Money(6500)))
        // 5000 + 6500 = 11500, equal to the total.
        assertEquals("Paid", doc.paidState)
    }

    @Test
    fun perItemTaxIncludedInThePrice() {
        val doc = invoice(TaxType.PER_ITEM, taxIncluded = true)
        // A 500 amount discount replaces the 10 % document discount for this test.
        doc.discount = Discount(amount = Money(500), type = DiscountType.AMOUNT)
        calculator.recalculateTotals(doc)

        // 20 % contained in 90.00 and in 15.00
        assertEquals(Money(1500), doc.documentItems[0].taxAmount)
        assertEquals(Money(250), doc.documentItems[1].taxAmount)
        assertEquals(Money(1750), doc.totalTax)
        // included tax adds nothing: 105.00 - 5.00 + 10.00
        assertEquals(Money(11000), doc.total)

        doc.taxType = TaxType.NONE
        calculator.recalculateTotals(doc)
        // With TaxType.NONE the recalculation leaves no tax at all.
        assertEquals(Money.ZERO, doc.totalTax)
    }
}
