package subscription

import javax.inject.Inject

/**
 * The sku the hard paywall sells: the app's monthly premium subscription (the one the main paywall
 * loads), whose trial Play applies to a new subscriber.
 */
class GetHardMonthlyTrialSku @Inject constructor() {
    suspend operator fun invoke(): String = "invoice_saldo_premium_14.99"
}
