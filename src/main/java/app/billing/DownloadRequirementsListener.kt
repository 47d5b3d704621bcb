package app.billing

import io.reactivex.functions.Function
import saldo.auth.entities.PurchaseState

/**
 * targetObject must be a function returning PurchaseState; a mismatch throws ClassCastException.
 */
internal class DownloadRequirementsListener(private val targetObject: Any?) : Function<Any?, PurchaseState> {
    override fun apply(t: Any): PurchaseState {
        @Suppress("UNCHECKED_CAST")
        val function = targetObject as (Any?) -> Any?
        return function(t) as PurchaseState
    }
}
