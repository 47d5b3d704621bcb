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
import currency.GetSystemCurrency
import app.format.UiFormatter
import ids.IdGenerator
import saldo.utils.entities.Money
import org.joda.time.DateTime

class SampleInvoiceFactory(
    private val getSystemCurrency: GetSystemCurrency,
    private val getSelectedAccountingEntityId: AccountingPreferences
) {

    /**
     * Builds a fixed demo invoice that is never saved here; only the ids, entity and currency come
     * from the current setup.
     */
    fun createSampleInvoice(): Invoice {
        /* Needed to populate sample invoice */
        val id = IdGenerator.generate()
        val entityId = getSelectedAccountingEntityId.getCurrentEntityId()

        val currency = getSystemCurrency.currency()

        // Fixed dates keep the sample looking the same on every run.
        val deadlineDate = DateTime(1629072000000L)
        val issueDate = DateTime(1623801600000L)

        val payments = mutableListOf(
            Payment(
                amount = Money(200000)
            )
        )

        val address = Address(
            address = "First avenue, 28-32",
            city = "Chicago",
            country = "USA",
            zipCode = "64000",
            state = "Illinois"
        )

        val paid = Money.ZERO

        val taxes = mutableListOf(
            Tax(
                name = "Sales Tax",
                percentage = 10.0
            )
        )

        val discount = Discount(
            percentageValue = 20.0
        )

        // Equals the sum of the item amounts: 320000 + 900000 + 720000 = 1940000.
        val subtotal = Money(1940000)

        // Hardcoded rather than calculated, so it must be changed by hand if the items, discount
        // or taxes change.
        val total = Money(1746000)

        val client = DocumentClient(
            clientId = IdGenerator.generate(),
            address = Address(
                address = "First avenue, 28-32",
                city = "Chicago",
                country = "USA",
                zipCode = "64000",
                state = "Illinois"
            ),
            clientName = "Jordan Avery",
            clientPrimaryEmail = "jordan.avery@mail.example",
            mobile = "+1 (555) 010-0001",
        )

        val companyAddress = Address(
            address = "First avenue, 28-32",
            city = "Chicago",
            country = "USA",
            zipCode = "64000",
            state = "Illinois"
        )

        val legalEntity = DocumentLegalEntity(
            id = IdGenerator.generate(),
            name = "Softcorp",
            email = "sale@company.example",
            mobile = "+1 (555) 010-0002",
            website = "company.example",
            address = companyAddress
        )

        // Each amount is quantity times price: 64 × 5000 = 320000, 120 × 7500 = 900000, 96 × 7500
        // = 720000.
        val items = listOf(
            DocumentItem(
                amount = Money(320000),
                name = "Prototype",
                quantity = 64.0,
                tax = Tax(percentage = 50.0),
                position = 0,
                price = Money(5000)
            ),
            DocumentItem(
                amount = Money(900000),
                name = "Design",
                quantity = 120.0,
                discount = Discount(percentageValue = 10.0),
                position = 1,
                price = Money(7500)
            ),
            DocumentItem(
                amount = Money(720000),
                name = "Development",
                quantity = 96.0,
                position = 2,
                price = Money(7500)
            )
        )

        val history = ArrayList<com.mivotor.invoices.data.entities.DocHistory>()

        val template = Template()

        // The sample has no payments applied to it, so the paid amount stays at zero.
        return Invoice(
            id = id,
            accountingEntityId = entityId,
            currency = currency,
            deadlineDate = deadlineDate,
            issueDate = issueDate,
            number = "123",
            memo = "Paypal email\nmoney@company.example\n\nMake checks payable to\nSam Carter\n\nBank transfer\nRouting (ABA): 061120084",
            paidAmount = paid,
            payments = payments,
            address = address,
            registrationNumber = "RO80296979597",
            taxes = taxes,
            discount = discount,
            subtotal = subtotal,
            total = total,
            client = client,
            legalEntity = legalEntity,
            documentItems = items,
            template = template,
            textFormat = UiFormatter.US_FORMAT,
            history = history
        )
    }
}
