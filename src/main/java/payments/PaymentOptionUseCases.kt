package payments

import com.mivotor.invoices.data.entities.PaymentOption

/*
 * Stand-ins: the account-level payment options of the older payment-options screen. Payment
 * options live on each legal entity now (LegalEntity.paymentOptions, ui2/legal_entity/edit/
 * payment_options); these keep the older screen's list in memory only.
 */
internal object PaymentOptionStore {
    @Volatile var options: List<PaymentOption> = emptyList()
}

class GetPaymentOptions {
    suspend fun load(): List<PaymentOption> = PaymentOptionStore.options.map { it.copy() }
}

class SavePaymentOptions {
    suspend fun save(options: List<PaymentOption>) {
        PaymentOptionStore.options = options.map { it.copy() }
    }
}

class GetPaymentInstructions {
    /** The options as one text, one non-archived option a line. */
    suspend fun load(): String =
        PaymentOptionStore.options.filter { !it.archived && it.payload.isNotBlank() }.joinToString("\n") { it.payload }
}
