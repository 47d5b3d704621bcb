package app.billing

import coroutines.CoroutineBuilders
import java.util.concurrent.Callable

internal class PurchaseSyncCallable(private val repository: BillingRepository, private val purchases: List<*>) : Callable<Boolean> {
    @Throws(InterruptedException::class)
    override fun call(): Boolean {
        // Blocks the calling thread until the mapping finishes.
        CoroutineBuilders.runBlocking(EntityMapper(this.repository, this.purchases, null))
        // Always true; failures surface as exceptions instead.
        return true
    }
}
