package ac

import javax.inject.Inject

/**
 * The sku the monthly soft paywall sells: the app's monthly premium subscription (the product the
 * main paywall loads).
 */
class DefaultSkuLoader @Inject constructor() {
    suspend fun fetchDefaultSku(): String = "invoice_saldo_premium_14.99"
}
