package app.invoice.flow

import app.ext.todayMidnightUtc
import app.wrapper.ValueWrapper
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.clone
import ids.IdGenerator
import numbering.AppNumberProvider

class InvoiceCloneUseCase(
    private val sourceInvoice: Invoice,
    private val dependencies: ValueWrapper
) {

    /**
     * Produces a fresh copy with a new id, today's issue date and a new number; payments are
     * dropped and the history starts over.
     */
    suspend fun invoke(): Invoice {
        /* Build a new invoice from the source invoice */
        val creationTime = System.currentTimeMillis()
        val id = IdGenerator.generate()
        val issueDate = todayMidnightUtc()
        // Throws ClassCastException if the wrapped value is not an AppNumberProvider.
        val number = (dependencies.value as AppNumberProvider).fetchInvoiceNumber()
        // creationTime is read once so the creation time and the first history entry match; the
        // last update time is read again and can be a few milliseconds later.
        return sourceInvoice.copy(
            id = id,
            issueDate = issueDate,
            number = number,
            payments = mutableListOf(),
            sentState = CommonDoc.SentState.COMPLETED,
            creationTimeUTC = creationTime,
            lastUpdateTimeUTC = System.currentTimeMillis(),
            history = mutableListOf(
                DocHistory(
                    documentUpdatedAtUtc = creationTime
                )
            )
        ).clone()
    }
}
