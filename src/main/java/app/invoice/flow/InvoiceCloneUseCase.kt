/*
 * Builds a fresh invoice from an existing one, exposed as a suspend function value that takes a
 * coroutine scope. It copies the source with a new id, today's issue date, a newly fetched number,
 * no payments, a completed sent state and one history entry, then returns a clone of that copy.
 * The scope argument is not read.
 */
package app.invoice.flow

import app.ext.todayMidnightUtc
import app.wrapper.ValueWrapper
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.clone
import app.ext.randomUuid
import kotlinx.coroutines.CoroutineScope
import numbering.AppNumberProvider

class InvoiceCloneUseCase(
    private val sourceInvoice: Invoice,
    private val dependencies: ValueWrapper
) : suspend (CoroutineScope) -> Invoice {

    override suspend fun invoke(scope: CoroutineScope): Invoice {
        /* Build a new invoice from the source invoice */
        val creationTime = System.currentTimeMillis()
        val id = randomUuid()
        val issueDate = todayMidnightUtc()
        // The wrapped value must be an AppNumberProvider, or the cast throws ClassCastException.
        val number = (dependencies.value as AppNumberProvider).fetchInvoiceNumber()
        // createdAt and the history entry share creationTime, while updatedAt is read separately
        // and can be a few milliseconds later.
        return sourceInvoice.copy(
            id = id,
            issueDate = issueDate,
            number = number,
            payments = mutableListOf(),
            sentState = CommonDoc.SentState.COMPLETED,
            createdAt = creationTime,
            updatedAt = System.currentTimeMillis(),
            docHistory = mutableListOf(
                DocHistory(
                    timestamp = creationTime
                )
            )
        ).clone()
    }
}
