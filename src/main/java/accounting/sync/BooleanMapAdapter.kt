/*
 * Wraps CurrentEntityUpdater as an RxJava Function for Single.map, casting the DAO's untyped
 * result to a list of accountings.
 */
package accounting.sync

import app.accounting2.AccountingWithPermissions

internal class BooleanMapAdapter(
    private val mapper: CurrentEntityUpdater
): io.reactivex.functions.Function<Any, Boolean> {

    override fun apply(value: Any): Boolean {
        @Suppress("UNCHECKED_CAST")
        value as List<AccountingWithPermissions>
        return mapper(value)
    }

}
