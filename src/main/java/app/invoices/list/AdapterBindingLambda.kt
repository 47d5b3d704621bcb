package app.invoices.list

import K1.y0_2
import app.databinding.InvoicesBinding
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment

class AdapterBindingLambda(
    val fragment: InvoicesFragment,
    val pagingData: y0_2<InvoiceListItem>,
) : (InvoicesBinding) -> Unit {

    override fun invoke(binding: InvoicesBinding) {
        // Assumes setup already installed an InvoicesPagingDataAdapter; any other adapter throws
        // ClassCastException.
        val adapter = binding.invoicesList.adapter as InvoicesPagingDataAdapter
        // Passing the fragment lifecycle ties submission of the paging data to that lifecycle.
        adapter.e(fragment.lifecycle, pagingData)
    }
}
