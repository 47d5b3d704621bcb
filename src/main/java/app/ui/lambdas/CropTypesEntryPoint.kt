package app.ui.lambdas

import com.mivotor.invoices.ui2.crop_image.CropTypesBottomDialog


/**
 * Entry point of the fragment component that injects CropTypesBottomDialog.
 */
interface CropTypesEntryPoint {
    fun injectCropTypesBottomDialog(cropTypesBottomDialog: CropTypesBottomDialog)
}
