/*
 * Abstract payment storage with one concrete batch method: it inserts every payment in add, then
 * deletes every payment in deleted, each list in order.
 */
package app.data.dao

import com.mivotor.invoices.data.db.entities.DbPayment

abstract class PaymentDao {

    abstract fun insertPayment(payment: DbPayment): Long

    abstract fun deletePayment(payment: DbPayment): Int

    abstract fun deletePaymentsByInvoice(invoiceId: String?): Int

    open fun upsertPayments(add: List<DbPayment>, deleted: List<DbPayment>) {
        for (payment in add) {
            insertPayment(payment)
        }
        val i = deleted.iterator()
        while (i.hasNext()) {
            deletePayment(i.next())
        }
    }
}
