package app.ui.lambdas

import com.mivotor.invoices.ui2.crop_image.CropTypesBottomDialog


/**
 * Entry point of the fragment component that injects CropTypesBottomDialog.
 */
internal interface CropTypesEntryPoint {
    fun injectCropTypesBottomDialog(cropTypesBottomDialog: CropTypesBottomDialog)
}
