package app.invoices.list

import androidx.paging.PagingData as y0_2
import app.databinding.InvoicesLayoutBinding as InvoicesBinding
import app.invoices.list.InvoiceListAdapter as InvoicesPagingDataAdapter
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment

class AdapterBindingLambda(
    val fragment: InvoicesFragment,
    val pagingData: y0_2<InvoiceListItem>,
) : (InvoicesBinding) -> Unit {

    override fun invoke(binding: InvoicesBinding) {
        // Assumes setup already installed an InvoicesPagingDataAdapter; any other adapter throws
        // ClassCastException.
        val adapter = binding.invoiceList.adapter as InvoicesPagingDataAdapter
        // Passing the fragment view lifecycle ties submission of the paging data to that lifecycle.
        adapter.submitData(fragment.viewLifecycleOwner.lifecycle, pagingData)
    }
}
