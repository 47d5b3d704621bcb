package app.ui.lambdas

import G.j_2
import android.view.View
import app.fragment.results.CropType
import app.invoice.view.PlaceInvoiceSender
import com.mivotor.invoices.ui.main.invoice.InvoiceDetailsFragment
import com.mivotor.invoices.ui2.crop_image.CropTypesBottomDialog
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment
import v0.u_2
import v0.x_2

class CropDialogClickLambda(
    private val target: Any,
    private val kind: Int
) : (Any) -> Unit {
    /**
     * The kind set at construction picks the branch, and mArg and target are cast to that branch's
     * types; a mismatch throws ClassCastException.
     */
    override fun invoke(mArg: Any) {
        when (kind) {
            0 -> {
                val view = mArg as View
                val dialog = target as CropTypesBottomDialog
                val vm = dialog.viewModel.value
                // The Original crop type is chosen first, and the dialog is handled after that.
                vm.selectCropType(CropType.Original)
                j_2.b(dialog).r()
            }
            1 -> {
                val view = mArg as View
                // An activated view is skipped, so clicking the color that is already active does
                // nothing.
                if (view.isActivated.not()) {
                    val fragment = target as EditLegalEntityDraveDorFragment
                    // The color comes from the map under this resource key, and "#007AFF" is used
                    // when the key is missing.
                    fragment.viewModel.selectColor(fragment.colors.getOrDefault(2131100796, "#007AFF"))
                }
            }
            2 -> {
                val view = mArg as View
                 val frag = target as InvoiceDetailsFragment
                 frag.viewModel.dismissTutorial()
                 // The dismissal is logged only after the view model has been told to dismiss the
                 // tutorial.
                 frag.analyticsCore.logEvent("tutorial_sendAction_dismissed", PlaceInvoiceSender.instance)
            }
             else -> {
                 val scope = mArg as x_2
                 u_2.b(scope, target as String)
             }
         }
    }
}
