package usecase

import javax.inject.Inject

/**
 * The sku the monthly trial soft paywall sells: the app's monthly premium subscription, whose trial
 * Play applies to a new subscriber.
 */
class GetMonthlyTrialSku @Inject constructor() {
    suspend operator fun invoke(): String = "invoice_saldo_premium_14.99"
}
