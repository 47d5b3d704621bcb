/*
 * Abstract base for a billable document. Subclasses supply storage for currency, amounts, taxes,
 * shipping, discount, client, legal entity, line items and history. The base adds status string
 * constants, a tax total derived from the items, and a shipping view that packs the separate
 * address and amount properties into one Shipping value.
 */
package com.mivotor.invoices.data.entities

import app.format.UiFormatter
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

abstract class CommonDoc {
    companion object {
        /**
         * Status strings keep this exact mixed case with underscores, for example "Over_paid", so
         * comparisons must match the text exactly.
         */
        const val STATUS_COMPLETED = "Completed"
        const val STATUS_DRAFT = "Draft"
        const val STATUS_OVERDUE = "Overdue"
        const val STATUS_OVER_PAID = "Over_paid"
        const val STATUS_PAID = "Paid"
        const val STATUS_PARTIALLY_PAID = "Partially_paid"
        const val STATUS_PRINTED = "Printed"
        const val STATUS_SENT = "Sent"
        const val STATUS_UNPAID = "Unpaid"
        const val STATUS_VIEWED = "Viewed"
    }

    abstract val id: String?
    abstract var currency: Currency
    abstract var uiFormatter: UiFormatter?
    abstract var subtotal: Money
    abstract var tax: Tax
    abstract var taxes: MutableList<Tax>
    abstract var taxType: TaxType

    /**
     * Sums every item's taxAmount, starting from Money(0L), and recomputes on each read; an empty
     * item list gives zero. Items with tax 150 and 250 give 400, whatever tax or taxes hold.
     */
    val totalTax: Money
        get() {
            var money = Money(0L)
            for (documentItem in documentItems) {
                money = money.plus(documentItem.taxAmount)
            }
            return money
        }

    abstract var taxIncluded: Boolean
    abstract var shippingAddress: Address?

    abstract var shippingAmount: Money?

    var shipping: Shipping
        get() = Shipping(shippingAddress, null, shippingAmount ?: Money.ZERO)
        set(value) {
            // Storing takes address.copy() and keeps only address and amount, discarding
            // Shipping's second field. Reading builds a Shipping with null there and Money.ZERO
            // when shippingAmount is null.
            shippingAddress = value.address?.copy()
            shippingAmount = value.amount
        }

    abstract var discount: Discount?
    abstract var signature: String?
    abstract var total: Money
    abstract var template: Template?
    abstract var documentClient: DocumentClient?
    abstract var documentLegalEntity: DocumentLegalEntity?
    abstract var documentItems: List<DocumentItem>
    abstract var paymentInstructions: String?
    abstract var docHistory: List<DocHistory>
    abstract val accountingEntityId: Long

    /**
     * Its five names match five STATUS strings; the payment statuses have no entry here.
     */
    enum class SentState {
        DRAFT, COMPLETED, SENT, VIEWED, PRINTED
    }
}
