/*
 * Suspend check for an active subscription; the handler's delegate must be an AccountRepository,
 * or the cast throws.
 */
package app.startup

import app.core.CoroutineScope
import data.dao.AccountRepository

class SubscriptionCheckLambda internal constructor(private val holder:PurchasesUpdateHandler) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope:CoroutineScope): Boolean {
        return (holder.delegate as AccountRepository).hasActiveSubscription()
    }
}
