package app.ui.lambdas

import app.databinding.CropViewBinding
import com.theartofdev.edmodo.cropper.CropImageView

/**
 * Passes a 300x300 request size, resized inside, to the crop view.
 */
object ResizeCropLambda : (CropViewBinding) -> Unit {
    /**
     * Both sides are 300, so RESIZE_INSIDE keeps the result within a 300 by 300 box without
     * stretching it.
     */
    override fun invoke(withViews: CropViewBinding) {
        withViews.cropImageView.d(300, 300, CropImageView.RequestSizeOptions.RESIZE_INSIDE)
    }
}
