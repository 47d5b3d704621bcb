/*
 * Builds a new Estimate for the caller, filled with defaults: a random id, the selected accounting
 * entity, the system currency, today's UTC midnight as issue date and a default template. The
 * number lookup and the legal-entity lookup both run on the IO dispatcher, and the legal entity is
 * applied only after the estimate has been built.
 */
package estimate.html

import app.accounting.AccountingPreferences
import app.currency.GetSystemCurrency
import app.ext.todayMidnightUtc
import app.format.UiFormatter
import app.onboarding2.ApplyLegalEntityToDocument
import app.onboarding2.GetAnyLegalEntity
import app.ext.randomUuid
import app.onboarding2.SuspendDelegateInvoker
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.Template
import data.dao.EstimateDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateEstimateUseCase(
    private val getAnyLegalEntity: GetAnyLegalEntity,
    private val getNextNumber: ItemsOrEstimatesHolder,
    private val getSystemCurrency: GetSystemCurrency,
    private val getSelectedAccountingEntityId: AccountingPreferences,
    private val applyLegalEntityToDocument: ApplyLegalEntityToDocument
) {

    suspend operator fun invoke(): Estimate {
        // Read once so that createdAt and the first DocHistory entry carry the same timestamp.
        val now = System.currentTimeMillis()
        // The number needs getNextNumber to hold an EstimateDao, because the cast throws
        // ClassCastException otherwise; a null result from getLastNumber becomes an empty string.
        val estimate = Estimate(
            id = randomUuid(),
            accountingEntityId = getSelectedAccountingEntityId.getCurrentEntityId(),
            currency = getSystemCurrency(),
            issueDate = todayMidnightUtc(),
            number = withContext(Dispatchers.IO) { (getNextNumber.repository as EstimateDao).getLastNumber().orEmpty() },
            createdAt = now,
            docHistory = mutableListOf(DocHistory(timestamp = now)),
            template = Template(),
            uiFormatter = UiFormatter.US_FORMAT
        )
        val defaultLegalEntity = withContext(Dispatchers.IO) { SuspendDelegateInvoker(getAnyLegalEntity).invoke() }
        // When no legal entity is found, the estimate is returned with none applied.
        defaultLegalEntity?.let { legalEntity -> applyLegalEntityToDocument.applyLegalEntity(legalEntity, estimate) }
        return estimate
    }
}
