/*
 * Groups an invoice with its optional client, optional legal entity, item list and payments.
 * equals and hashCode use the same five fields, so equal groups always hash alike.
 */
package com.mivotor.invoices.data.db.entities.invoice

import com.mivotor.invoices.data.db.entities.DbDocumentClient
import com.mivotor.invoices.data.db.entities.DbDocumentItem
import com.mivotor.invoices.data.db.entities.DbDocumentLegalEntity
import com.mivotor.invoices.data.db.entities.DbPayment

data class InvoiceData(var invoice: DbInvoice,
                       var documentClient: DbDocumentClient? = null,
                       var documentLegalEntity: DbDocumentLegalEntity? = null,
                       var documentItems: List<DbDocumentItem>,
                       var payments: List<DbPayment>) {
    /**
     * Fields are checked in declaration order, and the first mismatch returns false. A null
     * compares equal to a null, and both lists must hold equal elements in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other is InvoiceData) {
            if (invoice != other.invoice) {
                return false
            } else if (documentClient != other.documentClient) {
                return false
            } else if (documentLegalEntity != other.documentLegalEntity) {
                return false
            } else if (documentItems != other.documentItems) {
                return false
            } else if (payments != other.payments) {
                return false
            }
            return true
        }

        return false
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field's hash, with 0 for a
     * null client or legal entity.
     */
    override fun hashCode(): Int {
        var result = invoice.hashCode()
        result = 31 * result + (documentClient?.hashCode() ?: 0)
        result = 31 * result + (documentLegalEntity?.hashCode() ?: 0)
        result = 31 * result + documentItems.hashCode()
        result = 31 * result + payments.hashCode()
        return result
    }
}
