package estimate.html

import app.accounting.AccountingPreferences
import app.currency.GetSystemCurrency
import app.ext.todayMidnightUtc
import app.format.UiFormatter
import app.onboarding2.ApplyLegalEntityToDocument
import app.onboarding2.GetAnyLegalEntity
import app.util.IdGenerator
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

    /**
     * This builds the estimate in memory only. Nothing is saved here.
     */
    suspend operator fun invoke(): Estimate {
        // createdAt and the first history entry share one timestamp, so they always match.
        val now = System.currentTimeMillis()
        val estimate = Estimate(
            estimateId = IdGenerator.generateId(),
            sequentialId = getSelectedAccountingEntityId.getCurrentEntityId(),
            currency = getSystemCurrency.currency(),
            issueDate = todayMidnightUtc(),
            number = withContext(Dispatchers.IO) { (getNextNumber.repository as EstimateDao).lastNumber() },
            createdAt = now,
            history = mutableListOf(DocHistory(timestamp = now)),
            layout = Template(),
            formatting = UiFormatter.US_FORMAT
        )
        val defaultLegalEntity = getAnyLegalEntity()
        // If there is no legal entity, the estimate is returned with only the defaults set above.
        defaultLegalEntity?.let { legalEntity -> applyLegalEntityToDocument(legalEntity, estimate) }
        return estimate
    }
}
