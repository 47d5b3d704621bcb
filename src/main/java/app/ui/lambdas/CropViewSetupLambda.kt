/*
 * Configures a crop view binding for a fragment. It hides the crop overlay, fixes a 1:1 aspect
 * ratio, registers the completion listener and attaches safe-click handlers to the rotate, crop,
 * save and close buttons.
 */
package app.ui.lambdas

import accounting.sync.CropClickAction
import accounting.sync.SaveClickAction
import app.databinding.CropViewBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui2.crop_image.CropImageFragment

/**
 * Sets up the crop view and its buttons.
 */
class CropViewSetupLambda(private val fragment: CropImageFragment) : (CropViewBinding) -> Unit {
    override fun invoke(withViews: CropViewBinding) {
        val cropView = withViews.cropImageView
        cropView.setShowCropOverlay(false)
        // Both ratio sides are set to 1 on d before the aspect ratio is fixed, so the fixed frame
        // is square.
        cropView.d.setAspectRatioX(1)
        cropView.d.setAspectRatioY(1)
        cropView.setFixedAspectRatio(true)
        cropView.setOnCropImageCompleteListener(CropResultListener(fragment, withViews))

        withViews.btnRotate.setOnSafeClick(CropFragmentClickLambda(fragment))
        
        withViews.btnCrop.setOnSafeClick(CropClickAction(fragment, 1))
        
        withViews.btnSave.setOnSafeClick(SaveClickAction(fragment, 1))
        
        // Kind 0 selects the close branch, which sends Reset to the fragment's view model events.
        withViews.btnClose.setOnSafeClick(CropCloseOrSemanticsLambda(fragment, 0))
    }
}
