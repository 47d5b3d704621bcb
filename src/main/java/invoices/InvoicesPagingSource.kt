package invoices

import androidx.paging.PagingSource
import com.mivotor.invoices.data.db.entities.invoice.InvoiceData

/** A paged source of invoices, as the invoice DAO's invoicesPagingSource* queries return. */
typealias InvoicesPagingSource = PagingSource<Int, InvoiceData>
