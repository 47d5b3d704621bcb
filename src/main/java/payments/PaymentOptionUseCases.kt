package payments

import app.onboarding2.LegalEntitySaver
import com.mivotor.invoices.data.entities.PaymentOption
import com.mivotor.invoices.data.entities.PaymentOptions
import data.dao.LegalEntityDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The payment options of the current business: the one new documents take (the DAO's default
 * entity, as NewInvoiceFactory reads it). They are kept on the business, LegalEntity.paymentOptions,
 * where ApplyLegalEntityToDocument turns them into a new document's payment instructions; this
 * screen shows them as one PaymentOption a type.
 */

/** Each option type of the screen and the field of the business's options it is kept in. */
private val optionFields: List<Pair<String, (PaymentOptions) -> String?>> = listOf(
    "Pay_pal" to PaymentOptions::paypalEmail,
    "Check" to PaymentOptions::check,
    "Bank_account" to PaymentOptions::bankTransfer,
    "Other" to PaymentOptions::other,
)

class GetPaymentOptions(private val legalEntities: LegalEntityDao) {
    /** The current business's filled options; none when there is no business yet. */
    suspend fun load(): List<PaymentOption> = withContext(Dispatchers.IO) {
        val business = legalEntities.getDefaultEntity() ?: return@withContext emptyList()
        val options = business.paymentOptions ?: PaymentOptions()
        optionFields.mapNotNull { (type, field) ->
            field(options)?.takeIf { it.isNotBlank() }?.let { PaymentOption(it, type, business.updatedAt) }
        }
    }
}

class SavePaymentOptions(private val legalEntities: LegalEntityDao) {
    /**
     * Writes the given options onto the current business: an archived or empty option clears its
     * field, a type not given keeps the business's value. With no business there is nothing to
     * keep them on.
     */
    suspend fun save(options: List<PaymentOption>) {
        val business = withContext(Dispatchers.IO) { legalEntities.getDefaultEntity() } ?: return
        val given = options.associate { it.type to it.payload.takeIf { _ -> !it.archived && it.payload.isNotBlank() } }
        val stored = business.paymentOptions ?: PaymentOptions()
        fun value(type: String, field: (PaymentOptions) -> String?) = if (type in given) given[type] else field(stored)
        val paymentOptions = stored.copy(
            paypalEmail = value("Pay_pal", PaymentOptions::paypalEmail),
            check = value("Check", PaymentOptions::check),
            bankTransfer = value("Bank_account", PaymentOptions::bankTransfer),
            other = value("Other", PaymentOptions::other),
        )
        LegalEntitySaver(legalEntities).updateLegalEntityTimestamp(business.copy(paymentOptions = paymentOptions))
    }
}

/**
 * Taken by the payment-options screen, which calls nothing on it: documents take their payment
 * instructions from the business's options (ApplyLegalEntityToDocument).
 */
class GetPaymentInstructions
