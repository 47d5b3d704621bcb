/*
 * Builds a new invoice. It reads the selected accounting entity, today's midnight date and the
 * system currency, and fetches the next number on IO. It then fills an Invoice with a random id,
 * one history entry, a default template and US formatting. Finally, on IO, it looks up a legal
 * entity and applies it to the invoice only when one is returned.
 */
package app.invoice.flow

import app.accounting.AccountingPreferences
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Template
import app.currency.GetSystemCurrency
import app.ext.todayMidnightUtc
import app.format.UiFormatter
import app.ext.randomUuid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import numbering.AppNumberProvider
import app.onboarding2.ApplyLegalEntityToDocument
import app.onboarding2.GetAnyLegalEntity
import app.onboarding2.SuspendDelegateInvoker as GetAnyLegalEntityLambda

class NewInvoiceFactory(
    private val getAnyLegalEntity: GetAnyLegalEntity,
    private val getNextNumber: AppNumberProvider,
    private val getSelectedAccountingEntityId: AccountingPreferences,
    private val getSystemCurrency: GetSystemCurrency,
    private val applyLegalEntityToDocument: ApplyLegalEntityToDocument,
) {
    suspend operator fun invoke(): Invoice {
        // One timestamp feeds both the history entry and createdAt, so the two always match.
        val nowEpoch = System.currentTimeMillis()
        val invoiceId = randomUuid()
        val entityId = getSelectedAccountingEntityId.getCurrentEntityId()
        val createDate = todayMidnightUtc()
        val defaultCurrency = getSystemCurrency()

        // The number fetch runs on the IO dispatcher, and invoke suspends until it returns.
        val nextNumberValue = withContext(Dispatchers.IO) {
            FetchInvoicesLambda(getNextNumber).invoke()
        }

        val invoice = Invoice(
            id = invoiceId,
            accountingEntityId = entityId,
            currency = defaultCurrency,
            number = nextNumberValue,
            issueDate = createDate,
            docHistory = mutableListOf(DocHistory(timestamp = nowEpoch)),
            template = Template(),
            uiFormatter = UiFormatter.US_FORMAT,
            createdAt = nowEpoch,
        )
        val anyFirmResult = withContext(Dispatchers.IO) {
            GetAnyLegalEntityLambda(getAnyLegalEntity).invoke()
        }
        // A null result skips the apply step, and the invoice is returned as built.
        anyFirmResult?.let { applyLegalEntityToDocument.applyLegalEntity(it, invoice) }
        return invoice
    }
}
