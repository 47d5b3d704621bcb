/*
 * Creates a new invoice from an estimate. Most fields are taken straight from the estimate, and
 * the photos and taxes are copied into new mutable lists. The invoice gets a random UUID and the
 * invoice DAO's last number, and its history starts again with one default DocHistory entry.
 */
package estimate.html

import app.ext.randomUuid
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.Invoice

class EstimateToInvoiceMapper(
    val invoicesRepository: InvoicesRepositoryHolder,
    val estimate: Estimate,
) {

    /**
     * Only the id, the number and the history are not read from the estimate. If the invoice DAO
     * has no last number, the invoice number is an empty string.
     */
    fun map(): Invoice {
        return Invoice(
            id = randomUuid(),
            accountingEntityId = estimate.accountingEntityId,
            currency = estimate.currency,
            taxType = estimate.taxType,
            taxIncluded = estimate.taxIncluded,
            note = estimate.note,
            number = invoicesRepository.invoicesRepository.getLastNumber().orEmpty(),
            paymentInstructions = estimate.paymentInstructions,
            photos = estimate.photos.toMutableList(),
            shippingAddress = estimate.shippingAddress,
            shippingAmount = estimate.shippingAmount,
            signature = estimate.signature,
            taxes = estimate.taxes.toMutableList(),
            discount = estimate.discount,
            terms = estimate.terms,
            subtotal = estimate.subtotal,
            total = estimate.total,
            documentClient = estimate.documentClient,
            documentLegalEntity = estimate.documentLegalEntity,
            documentItems = estimate.documentItems,
            template = estimate.template,
            uiFormatter = estimate.uiFormatter,
            docHistory = mutableListOf(DocHistory()),
        )
    }
}
