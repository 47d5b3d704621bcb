/*
 * Computes one line item's subtotal, discount, discounted total and tax, and writes them back onto
 * the item instead of returning them. The tax rate comes from the document tax or the item's own
 * tax. The rate is either extracted from the total or applied on top of it.
 */
package domain.calculation

import com.mivotor.invoices.data.entities.DiscountType
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import saldo.utils.entities.Money

class DocumentItemCalculator {

    fun calculateItem(
        documentItem: DocumentItem,
        taxType: TaxType,
        taxIncluded: Boolean,
        common: Tax?
    ) {
        val itemSubtotal = documentItem.price.times(documentItem.qty)
        // The copy keeps the item's original discount object unchanged. A null discount stays
        // null, so the total equals the subtotal.
        val discount = documentItem.discount?.copy()?.apply {
            if (type == DiscountType.PERCENTAGE) {
                amount = itemSubtotal.times(percentage / 100)
            }
            if (type == DiscountType.AMOUNT) {
                percentage = amount.percentageFrom(itemSubtotal)
            }
        }
        // Example: price 10, qty 3 and an AMOUNT discount of 6 give a subtotal of 30 and a total
        // of 24.
        val itemTotal = itemSubtotal - (discount?.amount ?: Money.ZERO)
        val taxAmount = when {
            !documentItem.taxable -> Money.ZERO
            taxType == TaxType.NONE -> Money.ZERO
            else -> {
                val tax = when (taxType) {
                    TaxType.ON_TOTAL -> common
                    TaxType.PER_ITEM -> documentItem.tax
                    // This arm is unreachable, because NONE already yielded zero above; it exists
                    // only to make the when exhaustive.
                    TaxType.NONE -> throw RuntimeException("taxType can't be None here")
                }
                // A missing tax falls back to a default Tax().
                val taxToUse = tax ?: Tax()
                if (taxIncluded) {
                    itemTotal.takeIncludedPercentage(taxToUse.rate)
                } else {
                    itemTotal.times(taxToUse.rate / 100)
                }
            }
        }
        documentItem.apply {
            this.subtotal = itemSubtotal
            this.discount = discount
            this.total = itemTotal
            this.taxAmount = taxAmount
        }
    }
}
