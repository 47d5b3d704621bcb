package com.mivotor.invoices.ui2.legal_entity.edit.payment_options

import android.util.TypedValue
import androidx.core.view.isVisible
import app.databinding.EditLegalEntityPaymentOptionsBinding
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.PaymentOptionsEvent2 as ViewState2
import androidx.core.content.ContextCompat

class OnlineIntegrationsBinder(
    private val state: ViewState2,
    private val fragment: EditLegalEntityPaymentOptionsFragment,
) : (EditLegalEntityPaymentOptionsBinding) -> Unit {

    override fun invoke(binding: EditLegalEntityPaymentOptionsBinding) {
        with(binding) {
            // Expects a PaymentOptionsChanged state; any other ViewState2 throws ClassCastException.
            // Later uses of state rely on this cast.
            binding.onlineIntegrationsProgress.isVisible = (state as ViewState2.PaymentOptionsChanged).payByCard
            binding.paypalBadge.isVisible = (state).payByBank
            // The badge tint follows the theme: an attribute is chosen by authentication state and
            // resolved against the fragment's current theme.
            binding.paypalBadge.imageTintList = fragment.requireContext().let { context ->

                val isAuthenticated = (state).payLater
                val colorTypedValue = TypedValue()

                // Resolve the appropriate attribute based on isAuthenticated
                val colorResId = when (isAuthenticated) {
                    true -> 2130969136
                    false -> 2130969140
                }

                // Resolve and apply the color state list
                context.theme.resolveAttribute(colorResId, colorTypedValue, true)
                // requireContext throws if the fragment is not attached when the binder runs.
                ContextCompat.getColorStateList(context, colorTypedValue.resourceId)
            }
        }
    }
}
