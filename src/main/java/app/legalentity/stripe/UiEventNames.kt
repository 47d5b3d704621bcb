package app.legalentity.stripe

import analytics.EventProperties
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.ext.openCustomTab
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PAYPAL_SUPPORT_LINK
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PayPalIntegrationManageFragment
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PostErrorState
import paypal.manage.callbacks.ViewClickHandler
import paypal.manage.callbacks.PayPalConfirmClickListener
import paypal.manage.callbacks.PayPalDismissClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import paypal.manage.callbacks.saveAccount

/*
 * The members UiEventLambda calls on the screens it serves, under the names it uses.
 */

/** Kind 2's target: a server call, cancelled. */
internal typealias b_2 = retrofit2.Call<*>

/** The LiveData write i sets the value (k, which posts it, is app.ui.bindings.k). */
internal fun <T> MutableLiveData<T>.i(value: T) { this.value = value }

internal fun EventProperties.add(value: Any?, key: String) = put(value, key)

internal val EditEstimateViewModel.analytics get() = analyticsCore
internal val EditEstimateViewModel.eventLiveData get() = eventChannel

/** The PayPal manage screen's buttons: save, disconnect (confirmed, then done on PayPal's site), close and help. */
internal fun PayPalIntegrationManageFragment.savePayPalIntegration(view: View) =
    viewModel.launchWithErrorHandler({ saveAccount(viewModel) }, PostErrorState(viewModel))
internal fun PayPalIntegrationManageFragment.disconnectPayPalIntegration(view: View) = MaterialAlertDialogBuilder(requireContext(), R.style.DialogTheme)
    .setTitle(R.string.records_disconnect)
    .setPositiveButton(R.string.confirm_word, PayPalConfirmClickListener(this))
    .setNegativeButton(R.string.cancel_word, PayPalDismissClickListener(this))
    .show()
internal fun PayPalIntegrationManageFragment.onCloseClicked(view: View) = ViewClickHandler(this, 0)(view)
internal fun PayPalIntegrationManageFragment.openHelpUrl() = openCustomTab(PAYPAL_SUPPORT_LINK)
