/*
 * Tells DiffUtil how to match and compare InvoiceListItem rows. Invoice rows are the same item
 * when their invoice ids are equal, and they count as unchanged while updatedAt is equal. Date
 * headers use their date for both checks.
 */
package app.invoices.list

import androidx.recyclerview.widget.DiffUtil as n_2

object InvoiceItemDiffCallback : n_2.ItemCallback<InvoiceListItem>() {

    override fun areContentsTheSame(oldItem: InvoiceListItem, newItem: InvoiceListItem): Boolean {
        val nI = newItem
        val oI = oldItem

        if (nI is InvoiceListItem.InvoiceItem && oI is InvoiceListItem.InvoiceItem) {
            return nI.invoice.updatedAt == oI.invoice.updatedAt
        } else if (nI is InvoiceListItem.DateHeaderItem && oI is InvoiceListItem.DateHeaderItem) {
            return nI.date == oI.date
        }

        // Rows of different kinds never match, so a header replaced by an invoice is handled as a
        // removal plus an insertion.
        return false
    }

    override fun areItemsTheSame(oldItem: InvoiceListItem, newItem: InvoiceListItem): Boolean {
        val nI = newItem
        val oI = oldItem
        if (nI is InvoiceListItem.InvoiceItem && oI is InvoiceListItem.InvoiceItem) {
            return nI.invoice.id == oI.invoice.id
        } else if (nI is InvoiceListItem.DateHeaderItem && oI is InvoiceListItem.DateHeaderItem) {
            return nI.date == oI.date
        }
        return false
    }
}
