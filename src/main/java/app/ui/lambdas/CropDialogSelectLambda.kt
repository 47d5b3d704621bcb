package app.ui.lambdas

import app.compose.dialog.NavControllerProvider
import L.V_2
import L.f1_2
import L.n0_2
import android.view.View
import com.mivotor.invoices.ui2.crop_image.CropTypesBottomDialog
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment
import app.fragment.results.CropType
import p0.f0_2

class CropDialogSelectLambda(
    private val target: Any,
    private val kind: Int
) : (Any) -> Any {
    /**
     * The View branches return Unit, and only the last branch returns a new f0_2.
     */
    override fun invoke(mArg: Any): Any {

        when (kind) {
            0 -> {
                val view = mArg as View
                val dialog = target as CropTypesBottomDialog
                val vm = dialog.viewModel
                vm.selectCropType(CropType.Free)
                NavControllerProvider.findNavController(dialog).popBackStack()
            }
            1 -> {
                val view = mArg as View
                if (view.isActivated.not()) {
                    val fragment = target as EditLegalEntityDraveDorFragment
                    // As in CropDialogClickLambda, this runs only for a non-activated view and
                    // falls back to "#007AFF"; only the resource key differs.
                    fragment.viewModel.setColor2(fragment.colors.getOrDefault(2131100797, "#007AFF"))
                }
            }
             else -> {
                 val scope = mArg as V_2
                 val text = target as f1_2
                 return f0_2(text as n0_2)
             }
         }
        return Unit
    }
}
