/*
 * Returns a LegalEntity receiver block that sets tax, tax type and the tax-included flag together,
 * in the form updateLegalEntityBlock's update parameter takes.
 */
package legalentity

import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType

fun updateLegalEntityTax(
    tax: Tax,
    taxType: TaxType,
    taxIncluded: Boolean
): LegalEntity.() -> Unit = {
    this.tax = tax
    this.taxType = taxType
    this.taxIncluded = taxIncluded
}
