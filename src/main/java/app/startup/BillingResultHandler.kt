/*
 * Wraps an account source or repository and forwards billing results to it; onBillingResult casts
 * the wrapped object to AccountStore, so that object must also implement that type.
 */
package app.startup

import app.core.AccountSource
import app.core.AccountStore
import com.android.billingclient.api.BillingResult
import data.dao.AccountRepository

class BillingResultHandler {
    val delegate: Any

    internal constructor(source: AccountSource) {
        delegate = source
    }

    internal constructor(accountRepository: AccountRepository) {
        delegate = accountRepository
    }

    fun onBillingResult(result: BillingResult) {
        (delegate as AccountStore).complete(result)
    }
}
