/*
 * Shows or hides the Stripe card and its icon together, based on a SetVisible state.
 */
package com.mivotor.invoices.ui2.important_update

import android.view.View
import databinding.ImportantUpdateBinding
import com.mivotor.invoices.ui2.important_update.ImportantUpdateEvent as ViewState

class StripeCardVisibilityAction(val state: ViewState) : (ImportantUpdateBinding) -> Unit {
    override fun invoke(binding: ImportantUpdateBinding) {
        // Any other state type throws here, and the cast also smart-casts state for the icon
        // statement below.
        binding.stripeCard.visibility =
            if ((state as ViewState.SetVisible).visible) View.VISIBLE else View.GONE
        binding.stripeCardIcon.visibility =
            if (state.visible) View.VISIBLE else View.GONE
    }
}
