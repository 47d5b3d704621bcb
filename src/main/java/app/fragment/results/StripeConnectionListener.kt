/*
 * Calls onStripeConnected on a BankTransferFragment receiver when the connect action yields a
 * non-null Boolean; the Boolean's value is ignored.
 */
package app.fragment.results

import com.mivotor.invoices.ui.base.BaseFragment

val StripeConnectionListener: BaseFragment.(String?) -> Unit = { action -> when (action) {
    "StripeConnectionHandler.CONNECT_RESULT_ACTION" -> {
        consumeResult<Boolean>(action)?.let {
            (this as BankTransferFragment).onStripeConnected()
        }
    }
    else -> Unit
} }
