package photosinjection

import com.mivotor.invoices.ui.base.editor.photos.CropTypesBottomDialog


/**
 * Entry point of the fragment component that injects CropTypesBottomDialog.
 */
interface CropTypesBottomDialogInjector {
    fun injectCropTypesBottomDialog(cropTypesBottomDialog: CropTypesBottomDialog)
}
