/*
 * Recomputes every item through DocumentItemCalculator, then sums the item totals and item taxes
 * into document totals. It applies the document discount and shipping, and writes the subtotal,
 * discount and total back onto the document.
 */
package domain.calculation

import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.data.entities.DiscountType
import saldo.utils.entities.Money

class DocumentTotalsCalculator(
    private val reCalculateDocumentItemAmounts: DocumentItemCalculator,
    private val calculateTotalTax: TaxCalculator
) {

    fun recalculateTotals(doc: CommonDoc) {
        // This must run first, because the folds below read each item's freshly set total and
        // taxAmount. Item tax is therefore based on item totals before the document discount.
        doc.documentItems.forEach { item ->
            reCalculateDocumentItemAmounts.calculateItem(
                item,
                doc.taxType,
                doc.taxIncluded,
                doc.tax
            )
        }
        val subtotal = doc.documentItems.fold(Money(0L)) { acc, item -> acc + item.total }
        val discount = doc.discount?.copy()?.apply {
            if (type == DiscountType.PERCENTAGE) {
                amount = subtotal.times(percentage / 100)
            }
            if (type == DiscountType.AMOUNT) {
                percentage = amount.percentageFrom(subtotal)
            }
        } ?: Discount()
        // Sum of the tax amounts of all items
        val taxableItemsSubtotal = doc.documentItems.fold(Money(0L)) { acc, item -> acc + item.taxAmount }
        val total = subtotal - discount.amount + (doc.shippingAmount ?: Money.ZERO) +
                if (doc.taxIncluded) Money.ZERO else taxableItemsSubtotal
        doc.apply {
            this.subtotal = subtotal
            this.discount = discount
            this.total = total
        }
    }
}
