/*
 * A single click-style callback in which kind picks one of four actions. Kind 0 sets the Original
 * crop type and pops the dialog's back stack. Kind 1 applies a color when the view is not
 * activated. Kind 2 advances the invoice tutorial and logs its dismissal. Any other kind sets a
 * content description. The target must have the type that its branch casts to, or a
 * ClassCastException is thrown.
 */
package app.ui.lambdas

import app.compose.dialog.NavControllerProvider
import android.view.View
import app.fragment.results.CropType
import app.invoice.view.PlaceInvoiceSender
import com.mivotor.invoices.ui.main.invoice.InvoiceDetailsFragment
import com.mivotor.invoices.ui2.crop_image.CropTypesBottomDialog
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as x_2
import androidx.compose.ui.semantics.contentDescription

class CropDialogClickLambda(
    private val target: Any,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(mArg: Any) {
        // Kind 3 and any value outside 0..2 reach the else branch, which needs mArg to be a
        // semantics receiver and target to be a String.
        when (kind) {
            0 -> {
                val view = mArg as View
                val dialog = target as CropTypesBottomDialog
                val vm = dialog.viewModel
                vm.selectCropType(CropType.Original)
                // The pop happens only after the selection is stored in the view model.
                NavControllerProvider.findNavController(dialog).popBackStack()
            }
            1 -> {
                val view = mArg as View
                if (view.isActivated.not()) {
                    val fragment = target as EditLegalEntityDraveDorFragment
                    // Uses #007AFF when the colors map has no entry for that resource id. An
                    // activated view leaves the color unchanged.
                    fragment.viewModel.setColor2(fragment.colors.getOrDefault(2131100796, "#007AFF"))
                }
            }
            2 -> {
                val view = mArg as View
                 val frag = target as InvoiceDetailsFragment
                 frag.viewModel.nextTutorialStep()
                 frag.analyticsCore.logEvent("tutorial_sendAction_dismissed", PlaceInvoiceSender)
            }
             else -> {
                 val scope = mArg as x_2
                 scope.contentDescription = target as String
             }
         }
    }
}
