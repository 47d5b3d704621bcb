/*
 * Declares the callbacks a document editor screen implements to receive editor results, one kind
 * per call; it keeps no state and needs no call order.
 */
package app.fragment.results

import com.mivotor.invoices.data.entities.DiscountType
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.data.entities.Shipping
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import saldo.utils.entities.Money

/**
 * A document editor screen that takes the editor results EditorResultCallback hands on.
 */
interface InvoiceViewState {
    fun setDocumentCompany(documentCompany: DocumentLegalEntity)
    /**
     * The tax, its type and the included flag arrive together in one call.
     */
    fun setTax(tax: Tax, type: TaxType, included: Boolean)
    fun setDiscount(money: Money, amount: Double, type: DiscountType)
    fun setShipping(shipping: Shipping)
    fun setPhotos(photos: MutableList<String>)
}
