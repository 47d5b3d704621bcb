/*
 * A Callable that hands a fixed purchase list to the repository's saveGooglePurchases and returns
 * true once that completes.
 */
package app.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Callable

internal class PurchaseSyncCallable(private val repository: BillingRepository, private val purchases: List<Purchase>) : Callable<Boolean> {
    @Throws(InterruptedException::class)
    override fun call(): Boolean {
        // Blocks the calling thread until the purchases are stored.
        runBlocking { repository.saveGooglePurchases(purchases) }
        // An exception from the save leaves call rather than turning into false.
        return true
    }
}
