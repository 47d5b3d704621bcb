/*
 * Routes a paywall action id to the matching PaywallCallback method on the fragment. Each handler
 * reads the stored result for that id from FragmentResults and calls back only when that result is
 * true. Null or false results, a null id and unknown ids all do nothing. The fragment is cast to
 * PaywallCallback, so it must implement that interface or the cast throws.
 */
package app.ui.paywall

import app.fragment.results.FragmentResults
import com.mivotor.invoices.ui.base.BaseFragment
import paywall.PaywallCallback

class PaywallActionHandler constructor(val fragment: BaseFragment) :
    Function1<String?, Unit> {
    override fun invoke(actionId: String?) {
        // A null id returns here, before any result is read.
        if (actionId == null) return
        when (actionId) {
            "PaywallCallback.BILLING_ERROR_ACTION" -> handleErrorBillingAction(actionId, fragment)
            "PaywallCallback.PURCHASE_CANCELED_ACTION" -> handleErrorCancelAction(actionId, fragment)
            "PaywallCallback.PURCHASE_ERROR_ACTION" -> handleErrorPurchaseAction(fragment, actionId)
            "PaywallCallback.PURCHASED_ACTION" -> handlePurchaseAction(actionId, fragment)
            else -> Unit
        }
    }

    /**
     * Takes the fragment first, unlike the other three handlers, so keep the argument order in
     * mind when calling it.
     */
    private fun handleErrorPurchaseAction(
    fragment: BaseFragment,
    actionId: String,
) {
    // The result is cast to Boolean?, so a stored value of any other type throws. A null or false
    // value skips the callback.
    val result = FragmentResults.consumeResult(
        fragment,
        actionId
    ) as Boolean?
    if (result != null && result) {
        (fragment as PaywallCallback).onPurchaseError()
    }
}

    private fun handleErrorCancelAction(
    actionId: String,
    fragment: BaseFragment,
) {
    val result = FragmentResults.consumeResult(
        fragment,
        actionId
    ) as Boolean?
    if (result != null && result) {
        (fragment as PaywallCallback).onPurchaseCanceled()
    }
}

    private fun handleErrorBillingAction(actionId: String, fragment: BaseFragment) {
        val result = FragmentResults.consumeResult(
            fragment,
            actionId
        ) as Boolean?
        if (result != null && result) {
            (fragment as PaywallCallback).onBillingError()
        }
    }

    private fun handlePurchaseAction(actionId: String, fragment: BaseFragment) {
        val r = FragmentResults.consumeResult(
            fragment,
            actionId
        ) as Boolean?
        if (r != null && r) {
            (fragment as PaywallCallback).onPurchaseCompleted()
        }
    }

}
