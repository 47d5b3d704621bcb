/*
 * Builds a copy of an estimate with a new id, an issue date of today at UTC midnight, the number
 * read from the estimate DAO, a completed sent state and a history reset to one entry, then passes
 * the result through clone before returning it.
 */
package estimate.html

import ids.IdGenerator
import app.ext.todayMidnightUtc
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.clone
import org.joda.time.DateTime
import data.dao.EstimateDao

class CopyEstimateWithNumber(
    val estimate: Estimate,
    val numberSource: InvoiceNumberSource,
) {

    suspend fun copyWithNumber(): Estimate {
        val timestamp: Long = System.currentTimeMillis()
        val newId: String = IdGenerator.newId()
        val issueDate: DateTime = todayMidnightUtc()
        // The number source must wrap an ItemsOrEstimatesHolder whose repository is an
        // EstimateDao, or one of these casts fails; for example, a source built from a
        // WorkDatabase fails here. A null last number becomes an empty string.
        val newNumber: String = ((numberSource.source as ItemsOrEstimatesHolder).repository as EstimateDao).getLastNumber().orEmpty()

        // The history restarts with one entry dated at creation, and updatedAt is read
        // separately, so it can be slightly later than createdAt.
        return estimate.copy(
            id = newId,
            issueDate = issueDate,
            number = newNumber,
            sentState = CommonDoc.SentState.COMPLETED,
            createdAt = timestamp,
            updatedAt = System.currentTimeMillis(),
            docHistory =
                mutableListOf(
                    DocHistory(
                        timestamp = timestamp
                    )
                ),
        ).clone()
    }
}
