/*
 * Dispatches four callback bodies by caseIndex: signature analytics properties with type
 * "generate", a tax rate update, time tracker button wiring, and error forwarding to the business
 * details view model.
 */
package app.ui.bindings

import analytics.EventProperties
import app.databinding.TimeTrackerBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui.main.time_tracker.TimeTrackerFragment
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsViewModel
import com.mivotor.invoices.ui2.select_signature.SelectSignatureViewModel
import com.mivotor.invoices.ui2.select_tax.SelectTaxAction
import com.mivotor.invoices.ui2.select_tax.SelectTaxBottomDialog

// Several screen callbacks sharing one class; caseIndex picks the body.
class TimeTrackerBindingLambda(
    val receiver: Any,
    val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val properties = p1 as EventProperties
                properties.put("generate", "type")
                properties.put((receiver as SelectSignatureViewModel).placeName(), "place")
            }
            1 -> {
                // Any Number is accepted and widened, so an Int 7 becomes 7.0 before it is stored
                // as the current tax's rate; RateChanged is emitted after the write.
                val doubleValue = (p1 as Number).toDouble()
                val model = (receiver as SelectTaxBottomDialog).viewModel
                model.currentTax().rate = doubleValue
                val actions = model.actions
                model.currentTax().rate
                actions.emit(SelectTaxAction.RateChanged())
            }
            2 -> {
                val binding = p1 as TimeTrackerBinding
                val fragment = receiver as TimeTrackerFragment
                // Each button gets a callback built on the same fragment with its own index;
                // discard maps to SignatureScreenLambda case 2, and save maps to
                // ScreenBindingLambda case 2, which validates the tracker.
                binding.btnTopBarBack.setOnSafeClick(SignatureTypeLambda(fragment, 1))
                binding.addItemButton.setOnSafeClick(SignatureUploadLambda(fragment, 1))
                binding.timeTrackerButton.setOnSafeClick(SignatureDrawLambda(fragment, 1))
                binding.discardButton.setOnSafeClick(SignatureScreenLambda(fragment, 2))
                binding.saveButton.setOnSafeClick(ScreenBindingLambda(fragment, 2))
            }
            else -> (receiver as EditLegalEntityBusinessDetailsViewModel).onError(p1 as Throwable)
        }
    }
}
