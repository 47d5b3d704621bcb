/*
 * A View click callback used by two screens. Kind 0 stores the Free crop type and pops the
 * dialog's back stack. Any other kind sets a color unless the clicked view is activated.
 */
package app.ui.lambdas

import app.compose.dialog.NavControllerProvider
import android.view.View
import com.mivotor.invoices.ui2.crop_image.CropTypesBottomDialog
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment
import app.fragment.results.CropType

class CropDialogSelectLambda(
    private val target: Any,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(mArg: View) {

        // The target is cast inside each branch, so a kind that does not match the target throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val dialog = target as CropTypesBottomDialog
                val vm = dialog.viewModel
                vm.selectCropType(CropType.Free)
                NavControllerProvider.findNavController(dialog).popBackStack()
            }
            else -> { // 1
                if (mArg.isActivated.not()) {
                    val fragment = target as EditLegalEntityDraveDorFragment
                    // Falls back to #007AFF when the colors map lacks this key.
                    fragment.viewModel.setColor2(fragment.colors.getOrDefault(2131100797, "#007AFF"))
                }
            }
         }
    }
}
