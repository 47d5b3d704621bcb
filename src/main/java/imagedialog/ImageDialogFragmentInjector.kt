package imagedialog

import com.mivotor.invoices.ui.base.editor.image_dialog.ChooseImageBottomDialog


/**
 * Entry point of the fragment component that injects ChooseImageBottomDialog.
 */
interface ImageDialogFragmentInjector {
    fun injectChooseImageBottomDialog(chooseImageBottomDialog: ChooseImageBottomDialog)
}
