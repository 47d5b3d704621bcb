package app.signature

import android.view.View
import app.databinding.FingerLineRowBinding
import app.viewmodel.RxViewModel.Companion.subscribeObservable
import com.mivotor.invoices.ui2.select_signature.draw.DrawSignatureActivity
import com.mivotor.invoices.ui2.select_signature.draw.SaveSuccessHandler
import data.dao.ImagesRepository

/**
 * Save button of the signature pad: the drawing is stored as a signature image and uploaded; the
 * stored image's id goes back to the activity through SaveSuccessHandler.
 */
class SaveClickHandler(
    private val binding: FingerLineRowBinding,
    private val activity: DrawSignatureActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = activity.viewModel
        val upload = viewModel.saveSignature.imagesRepository.saveAndUpload(
            binding.fingerLine.getBitmap(),
            ImagesRepository.ImageType.SIGNATURE
        )
        viewModel.subscribeObservable(upload) { imageUrl, error -> SaveSuccessHandler(viewModel)(imageUrl, error) }
    }
}
