package app.ui.lambdas

import app.databinding.CropViewBinding

/**
 * Rotates the image by 90 degrees.
 */
object RotateCropLambda : (CropViewBinding) -> Unit {
    /**
     * The angle is fixed at 90 degrees, so four calls bring the image back to its starting
     * orientation.
     */
    override fun invoke(withViews: CropViewBinding) {
        withViews.cropImageView.rotateImage(90)
    }
}
