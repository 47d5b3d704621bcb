package app.ui.lambdas

import com.mivotor.invoices.ui2.crop_image.CropImageFragment


/**
 * Entry point of the fragment component that injects CropImageFragment.
 */
internal interface CropImageEntryPoint {
    fun injectCropImageFragment(cropImageFragment: CropImageFragment)
}
