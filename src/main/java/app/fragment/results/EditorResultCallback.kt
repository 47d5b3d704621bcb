/*
 * Routes invoice editor results to the fragment by the key it receives. Each branch removes its
 * own value from the current back stack entry and passes it to one InvoiceViewState setter. A null
 * or unknown key, or a missing value, changes nothing. A fragment that is not an InvoiceViewState
 * fails with ClassCastException only when a value is actually present.
 */
package app.fragment.results

import com.mivotor.invoices.data.entities.DiscountType
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.data.entities.Shipping
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.ui.base.BaseFragment
import saldo.utils.entities.Money

class EditorResultCallback(val fragment: BaseFragment) : (String?) -> Unit {
    override fun invoke(resultKey: String?) {
        // The branch keys name the stored values themselves, not the listener key that the
        // observer was registered under.
        when (resultKey) {
            "Editor.DOCUMENT_COMPANY_EXTRA" -> {
                val documentCompany =
                    FragmentResults.consumeResult<DocumentLegalEntity>(fragment, resultKey)
                documentCompany?.let {
                    (fragment as InvoiceViewState).setDocumentCompany(documentCompany)
                }
            }

            "Editor.TAX_EXTRA" -> {
                val taxData = FragmentResults.consumeResult<Triple<Tax, TaxType, Boolean>>(
                    fragment, resultKey
                )
                taxData?.let {
                    (fragment as InvoiceViewState).setTax(taxData.first, taxData.second, taxData.third)
                }
            }

            "Editor.DISCOUNT_EXTRA" -> {
                // The triple holds the Double, then the Money, then the DiscountType, but
                // setDiscount takes the Money first and the Double second, so the first two are
                // passed in swapped order.
                val discountData =
                    FragmentResults.consumeResult<Triple<Double, Money, DiscountType>>(
                        fragment,
                        resultKey
                    )
                discountData?.let {
                    (fragment as InvoiceViewState).setDiscount(
                        discountData.second,
                        discountData.first,
                        discountData.third
                    )
                }

            }

            "Editor.SHIPPING_EXTRA" -> {
                val shipping =
                    FragmentResults.consumeResult<Shipping>(fragment, resultKey)
                shipping?.let {
                    (fragment as InvoiceViewState).setShipping(shipping)
                }
            }

            "Editor.PHOTOS_EXTRA" -> {
                val photosArray =
                    FragmentResults.consumeResult<MutableList<String>>(
                        this.fragment, resultKey
                    )
                photosArray?.let {
                    (fragment as InvoiceViewState).setPhotos(photosArray)
                }

            }

        }
    }
}
