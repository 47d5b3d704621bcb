/*
 * Handles two unrelated callbacks over one untyped target. For an activity result from the logo
 * picker the target must be a SelectLogoFragment, and for a billing purchase update it must be a
 * BillingManager. A picked image uri is sent to the view model's action channel as a crop request.
 * A successful purchase update builds an asynchronous chain from the manager and the purchases and
 * registers its observer with the manager's disposables. A cancellation or any other response code
 * goes to the manager's listener when one is set.
 */
package app.ui.actions

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.billing.BillingManager
import app.billing.ConsumerAdapter
import app.billing.ErrorConsumerAdapter
import app.fragment.results.FunctionAdapter
import app.billing.PurchaseErrorHandler
import app.billing.PurchaseResultFunction
import app.billing.PurchaseSuccessConsumer
import app.billing.PurchaseSyncCallable
import app.billing.PurchaseSyncFunction
import app.billing.ResultFunctionAdapter
import app.billing.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.mivotor.invoices.ui2.select_logo.SelectLogoEvent
import com.mivotor.invoices.ui2.select_logo.SelectLogoFragment

/**
 * Calling a method whose expected target type does not match throws ClassCastException.
 */
class LogoPickerCallback(val target: Any) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(r: ActivityResult) {
        val fragment = this.target as SelectLogoFragment
        // A cancelled picker, or a result without a data uri, produces no event.
        if (r.resultCode == Activity.RESULT_OK) {
            val uri = r.data?.getData()
            if (uri != null) {
                val vm = fragment.viewModel
                vm.actionChannel.send(SelectLogoEvent.CropImageEvent(uri))
            }
        }
    }

    fun _onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val manager = this.target as BillingManager
        val code = result.responseCode
        when (code) {
            BillingClient.BillingResponseCode.OK -> {
                // Sync the new purchases asynchronously and keep the subscription with the manager
                val disposables = manager.disposables
                val fromCallable = s8.f_2(PurchaseSyncCallable(manager, purchases))
                val mapped = s8.h_2(fromCallable, FunctionAdapter(PurchaseSyncFunction(manager, purchases)))
                val single = s8.d_2(mapped, ResultFunctionAdapter(PurchaseResultFunction.INSTANCE)).e(A8.a_2.c)
                // The observer pairs the success consumer with the error handler, and the same
                // observer object is given both to the chain and to manager.disposables.
                val observer = n8.e_2(ConsumerAdapter(PurchaseSuccessConsumer.INSTANCE), ErrorConsumerAdapter(PurchaseErrorHandler.INSTANCE))
                single.a(observer)
                disposables.b(observer)
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                val listener = manager.listener
                // A cancellation with no listener set is dropped without any report.
                if (listener != null)
                    listener.onPurchaseCanceled()
            }
            else -> {
                val listener = manager.listener
                // With no listener set, an error code is neither named nor reported.
                if (listener != null) {
                    // Readable name of the billing response code
                    val message = when (code) {
                        -2 -> "feature_not_supported"
                        -1 -> "service_disconnected"
                        0 -> "ok"
                        1 -> "canceled"
                        2 -> "service_unavailable"
                        3 -> "billing_unavailable"
                        4 -> "item_unavailable"
                        5 -> "developer_error"
                        6 -> "error"
                        7 -> "item_already_owned"
                        8 -> "item_not_owned"
                        else -> "other error"
                    }
                    // The listener receives only the name, not the code. For example, code 3
                    // reaches it as "billing_unavailable", and an unlisted code such as 12 as
                    // "other error".
                    listener.reportError(message)
                }
            }
        }
    }
}
