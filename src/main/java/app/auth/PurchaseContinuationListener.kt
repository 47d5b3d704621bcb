/*
 * Two identical adapters turn the Billing library's purchase-query callback into a coroutine
 * resumption carrying the returned purchases.
 */
package app.auth

import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PurchaseContinuationListener(
    private val continuation: Continuation<List<Purchase>>
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        // The response code in billingResult is not checked, so the coroutine resumes with the
        // delivered list whatever the outcome. toList gives it a separate list.
        continuation.resume(purchases.toList())
    }
}

class PurchaseListContinuationListener(
    private val continuation: Continuation<List<Purchase>>
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        continuation.resume(purchases.toList())
    }
}
