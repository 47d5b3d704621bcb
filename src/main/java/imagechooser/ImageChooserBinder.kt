/*
 * Wires the four options of the image chooser sheet to actions on the dialog when its binding is
 * created.
 */
package imagechooser

import androidx.core.view.isVisible
import app.databinding.ChooseImageBinding
import app.ext.setOnSafeClick
import app.ext.setOnSafeClickWithDelay
import app.ui.bindings.ActionLambda
import app.ui.bindings.SecondaryActionLambda
import app.ui.bindings.UiActionLambda
import app.ui.editors.EditorAmountLambda
import com.mivotor.invoices.ui.base.editor.image_dialog.ChooseImageBottomDialog

internal class ImageChooserBinder(val dialog: ChooseImageBottomDialog) : (ChooseImageBinding) -> Unit {
  override fun invoke(binding: ChooseImageBinding) {

    setOnSafeClick(binding.tvTakePhoto, EditorAmountLambda(dialog, 1))

    binding.tvChooseFromRecentFiles.apply {
      // A missing arguments bundle or key falls back to false, so the recent-files option stays
      // hidden unless it is enabled.
      val recentEnabled = dialog.arguments?.getBoolean("ImageEditor.RECENT_FILES_ENABLED_EXTRA", false) ?: false
      isVisible = recentEnabled
      setOnSafeClickWithDelay(500, UiActionLambda(dialog, 2))
    }

    setOnSafeClick(binding.tvChooseFromGallery, ActionLambda(dialog, 3))

    binding.tvDelete.apply {
      // Same false default: delete shows only when the dialog was created with this flag set.
      val deleteEnabled = dialog.arguments?.getBoolean("ImageEditor.ENABLE_DELETE_EXTRA", false) ?: false
      isVisible = deleteEnabled
      setOnSafeClickWithDelay(500, SecondaryActionLambda(dialog, 3))
    }
  }
}
