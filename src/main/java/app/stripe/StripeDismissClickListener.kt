/*
 * Dialog button listener: whichever button was pressed, it dismisses the dialog and then resets
 * the Stripe view model's events to UiEvent.Idle.
 */
package app.stripe

import android.content.DialogInterface
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.StripeIntegrationFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.UiEvent

class StripeDismissClickListener(
    val fragment: StripeIntegrationFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.viewModel.events.value = UiEvent.Idle
    }
}
