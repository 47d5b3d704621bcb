/*
 * Calls an arbitrary one-argument lambda held as Any? and casts its result to a list of entities.
 * A mapper of another shape fails at the first cast on every call.
 */
package accounting.sync

import results.ResultListener
import saldo.auth.sso.entities.accountings.AccountingEntity

internal class ListResultAdapter(
    private val mapper: Any?
): io.reactivex.functions.Function<Any, List<AccountingEntity>>, ResultListener {

    override fun apply(value: Any): List<AccountingEntity> {
        @Suppress("UNCHECKED_CAST")
        return (mapper as (Any?) -> Any?)(value) as List<AccountingEntity>
    }
}
