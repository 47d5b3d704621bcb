/*
 * Wraps an account source or repository and forwards purchase results to it as an AccountStore,
 * which the wrapped object must implement.
 */
package app.startup

import app.billing.model.ProductDetailsResult
import app.core.AccountSource
import app.core.AccountStore
import com.android.billingclient.api.BillingResult
import data.dao.AccountRepository

class PurchasesUpdateHandler {
    val delegate: Any

    internal constructor(source: AccountSource) {
        delegate = source
    }

    internal constructor(accountRepository: AccountRepository) {
        delegate = accountRepository
    }

    fun onPurchasesResult(result: BillingResult, list: ArrayList<*>?) {
        // A null list stays null, and the list cast is unchecked.
        val result = ProductDetailsResult(result, list as MutableList<Any?>?)
        (delegate as AccountStore).complete(result)
    }
}
