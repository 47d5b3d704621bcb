package app.billing

import app.auth.AuthModule
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxSingle

/**
 * Receives Play's purchase results: a bought subscription is stored (and acknowledged), sent to
 * SSO, and the purchase state is read anew; a cancel or an error goes to the paywall.
 */
class BillingPurchasesListener(private val manager: BillingRepository) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val code = result.responseCode
        when (code) {
            BillingClient.BillingResponseCode.OK -> {
                // Pending purchases are not paid yet; Play reports them again once they are.
                val bought = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                bought.forEach { purchase -> manager.notifyListener { it.onPurchaseCompleted(purchase) } }
                // The subscription is kept with the manager, so it can be disposed along with it.
                manager.disposables.add(
                    Single.fromCallable(PurchaseSyncCallable(manager, bought))
                        .flatMap { rxSingle { manager.updatePurchaseState() } }
                        .subscribeOn(Schedulers.io())
                        .subscribe({ AuthModule.logInfo("Billing: purchase state after purchase: $it") }, purchaseErrorHandler)
                )
            }
            // A user cancel is not an error report.
            BillingClient.BillingResponseCode.USER_CANCELED -> manager.notifyListener { it.onPurchaseError() }
            else -> {
                // Readable name of the billing response code
                val message = when (code) {
                    -2 -> "feature_not_supported"
                    -1 -> "service_disconnected"
                    2 -> "service_unavailable"
                    3 -> "billing_unavailable"
                    4 -> "item_unavailable"
                    5 -> "developer_error"
                    6 -> "error"
                    7 -> "item_already_owned"
                    8 -> "item_not_owned"
                    else -> "other error"
                }
                manager.notifyListener { it.onPurchaseFailed(message) }
            }
        }
    }
}
