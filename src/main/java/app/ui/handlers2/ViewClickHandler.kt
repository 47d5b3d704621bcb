/*
 * Click handler whose base selects one of four actions on the object held in fragment: saving
 * payment instructions, writing the first address line, setting the onboarding website, or opening
 * the store listing for this app's package. Only bases 1 and 2 read the click argument, as an
 * Address and a String, and every base returns Unit.
 */
package app.ui.handlers2

import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.ui.base.BaseFragment
import com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsAction
import com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsFragment
import com.mivotor.invoices.ui.main.estimates.EstimatesFragment
import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsFragment
import utils.clearSpaces
import ui.util.openInPlayStore as openAppStoreListing

class ViewClickHandler(
    val fragment: Any?,
    val base: Int,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (base) {
            0 -> {
                val model = (fragment as PaymentInstructionsFragment).viewModel
                // Tracking happens before the Update event, and Update carries the generated
                // instructions value, which is null when that key is unset.
                model.analyticsCore.track("paymentInstructions_save_clicked", EmptyPropertiesBlock)
                model.eventChannel.setValue(
                    PaymentInstructionsAction.Update(
                        model.savedStateHandle.get<String>("Editor.PAYMENT_INSTRUCTIONS_GENERATED_EXTRA"),
                    ),
                )
            }
            1 -> (p1 as Address).addressLine1 = (fragment as String?)?.clearSpaces()
            2 -> (fragment as OnboardingStepBusinessDetailsFragment).viewModel.website = p1 as String
            else -> {
                val estimates: BaseFragment = fragment as EstimatesFragment
                // requireContext throws IllegalStateException when the fragment is not attached to
                // a context.
                estimates.openAppStoreListing(
                    estimates.requireContext().packageName,
                )
            }
        }
        return Unit
    }
}
