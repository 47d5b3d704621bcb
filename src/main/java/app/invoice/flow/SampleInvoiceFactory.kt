/*
 * Builds a fully populated demonstration invoice from fixed values. Only the invoice, client and
 * legal-entity ids, the accounting entity and the currency come from outside. The addresses,
 * items, taxes, discount and amounts are all literals. No totals are computed here, so the item,
 * subtotal and total figures must be kept consistent by hand.
 */
package app.invoice.flow

import app.accounting.AccountingPreferences
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.Template
import app.currency.GetSystemCurrency
import app.format.UiFormatter
import ids.IdGenerator
import saldo.utils.entities.Money
import org.joda.time.DateTime

class SampleInvoiceFactory(
    private val getSystemCurrency: GetSystemCurrency,
    private val getSelectedAccountingEntityId: AccountingPreferences
) {

    fun createSampleInvoice(): Invoice {
        /* Needed to populate sample invoice */
        val id = IdGenerator.generate()
        // Ties the sample to whichever accounting entity is currently selected.
        val entityId = getSelectedAccountingEntityId.getCurrentEntityId()

        val currency = getSystemCurrency()

        // Fixed epoch-millisecond instants keep the sample identical on every run, and the due
        // instant is later than the issue instant.
        val deadlineDate = DateTime(1629072000000L)
        val issueDate = DateTime(1623801600000L)

        val payments = mutableListOf(
            Payment(
                amount = Money(200000)
            )
        )

        // Shipping, billing and company addresses are built as three separate objects with equal
        // fields, so a change to one does not affect the others.
        val address = Address(
            addressLine1 = "First avenue, 28-32",
            city = "Chicago",
            country = "USA",
            postalCode = "64000",
            state = "Illinois"
        )

        val paid = Money.ZERO

        val taxes = mutableListOf(
            Tax(
                name = "Sales Tax",
                rate = 10.0
            )
        )

        val discount = Discount(
            percentage = 20.0
        )

        // The subtotal equals the sum of the three item totals: 320000 + 900000 + 720000 =
        // 1940000.
        val subtotal = Money(1940000)

        // This value is a literal and is not derived from the invoice-level tax and discount set
        // above.
        val total = Money(1746000)

        // The client gets an id of its own, generated apart from the invoice id.
        val client = DocumentClient(
            clientId = IdGenerator.generate(),
            billingAddress = Address(
                addressLine1 = "First avenue, 28-32",
                city = "Chicago",
                country = "USA",
                postalCode = "64000",
                state = "Illinois"
            ),
            name = "Jordan Avery",
            email = "jordan.avery@mail.example",
            mobilePhone = "+1 (555) 010-0001",
        )

        val companyAddress = Address(
            addressLine1 = "First avenue, 28-32",
            city = "Chicago",
            country = "USA",
            postalCode = "64000",
            state = "Illinois"
        )

        val legalEntity = DocumentLegalEntity(
            legalEntityId = IdGenerator.generate(),
            legalName = "Softcorp",
            email = "sale@company.example",
            phone = "+1 (555) 010-0002",
            website = "company.example",
            address = companyAddress
        )

        // Each item total is qty times price, as in 64 × 5000 = 320000, 120 × 7500 = 900000 and 96
        // × 7500 = 720000. The order values 0, 1 and 2 fix the display sequence.
        val items = listOf(
            DocumentItem(
                total = Money(320000),
                itemName = "Prototype",
                qty = 64.0,
                tax = Tax(rate = 50.0),
                order = 0,
                price = Money(5000)
            ),
            DocumentItem(
                total = Money(900000),
                itemName = "Design",
                qty = 120.0,
                discount = Discount(percentage = 10.0),
                order = 1,
                price = Money(7500)
            ),
            DocumentItem(
                total = Money(720000),
                itemName = "Development",
                qty = 96.0,
                order = 2,
                price = Money(7500)
            )
        )

        // The history starts empty, unlike a cloned invoice, which begins with one entry.
        val history = ArrayList<com.mivotor.invoices.data.entities.DocHistory>()

        val template = Template()

        // UiFormatter.US_FORMAT fixes number and date formatting for the sample, whatever the
        // system currency is.
        return Invoice(
            id = id,
            accountingEntityId = entityId,
            currency = currency,
            dueDate = deadlineDate,
            issueDate = issueDate,
            number = "123",
            paymentInstructions = "Paypal email\nmoney@company.example\n\nMake checks payable to\nSam Carter\n\nBank transfer\nRouting (ABA): 061120084",
            payments = payments,
            shippingAddress = address,
            taxes = taxes,
            discount = discount,
            subtotal = subtotal,
            total = total,
            documentClient = client,
            documentLegalEntity = legalEntity,
            documentItems = items,
            template = template,
            uiFormatter = UiFormatter.US_FORMAT,
            docHistory = history
        )
    }
}
