/*
 * Shows an image for cropping, lets the user pick a crop shape, and returns the cropped picture as
 * a fragment result. The fragment shares CropImageViewModel with the crop-type sheet through the
 * nav graph. The view model's state LiveData supplies the image Uri, and its single-event LiveData
 * carries the user's actions. Done opens the sheet, and picking a type there sends CropTypeChanged
 * and then Saved, which set up the overlay and start an async crop. The crop listener saves the
 * bitmap in a coroutine whose UriSelected event publishes the result; failures become CropError
 * and a dialog.
 */
package com.mivotor.invoices.ui2.crop_image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.theartofdev.edmodo.cropper.CropImageView.CropResult
import com.theartofdev.edmodo.cropper.CropImageView.CropShape.OVAL
import com.theartofdev.edmodo.cropper.CropImageView.CropShape.RECTANGLE
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui2.crop_image.CropImageResult.CropImageResultAction.CropImageResultUriAction
import com.mivotor.invoices.ui2.crop_image.Event.Cancel
import com.mivotor.invoices.ui2.crop_image.Event.CropError
import com.mivotor.invoices.ui2.crop_image.Event.CropTypeChanged
import com.mivotor.invoices.ui2.crop_image.Event.Done
import com.mivotor.invoices.ui2.crop_image.Event.Reset
import com.mivotor.invoices.ui2.crop_image.Event.Saved
import com.mivotor.invoices.ui2.crop_image.Event.UriSelected
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CropViewBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.fragment.results.CropType.Circle
import app.fragment.results.CropType.Free
import app.fragment.results.CropType.Original
import app.fragment.results.CropType.Square
import app.ext.observeLiveData
import app.viewmodel.observeLiveDataList
import com.mivotor.invoices.ui2.crop_image.CropState as ViewState

/**
 * Close and done clicks go through the view model's event stream, so their effect lives in
 * handleEvents, while rotation acts on the view directly.
 */
@AndroidEntryPoint
class CropImageFragment : Hilt_CropImageFragment<CropViewBinding>() {

    /**
     * Scoped to the container_navigation graph, so CropTypesBottomDialog gets this same instance
     * and the events it sends reach this fragment's observer.
     */
    internal val viewModel: CropImageViewModel by hiltNavGraphViewModels(R.id.container_navigation)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return CropViewBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Delivers the UriChanged that the view model set in its init, which loads the image into
        // the cropper.
        observeLiveDataList(viewModel.stateList, ::updateUI)

        observeLiveData(viewModel.events(), ::handleEvents)

        withViews {
            closeIcon.setOnClickListener {
                viewModel.events().setValue(Reset)
            }
            doneIcon.setOnClickListener {
                viewModel.events().setValue(Done)
            }
            rotateIcon.setOnClickListener {
                cropImageView.rotateImage(90)
            }

            // The cropped bitmap is cached and its Uri is sent back as the result
            cropImageView.setOnCropImageCompleteListener { _, result: CropResult ->
                if (result.isSuccessful) {
                    // viewModelScope runs on the main dispatcher, so the setValue after saving
                    // happens on the main thread. Any exception thrown while saving goes to
                    // ErrorEventHandler and comes back as a CropError dialog. The job lives as
                    // long as the shared view model, not this view.
                    viewModel.viewModelScope.launch(CoroutineExceptionHandler { _, error -> ErrorEventHandler(viewModel).invoke(error) }) {
                        saveBitmapCoroutine(viewModel, result.bitmap)
                    }
                } else {
                    // A failed crop takes the same error path as a failed save.
                    viewModel.events().setValue(CropError(error = result.error))
                }
            }
        }
    }

    private fun updateUI(state: ViewState?) {
        when (state) {
            is ViewState.UriChanged -> withViews {
                // Loads asynchronously, so the cropper may still be empty right after this
                // returns.
                cropImageView.setImageUriAsync(state.uri)
            }
            // Unit is returned so that null state is ignored rather than failing.
            null -> Unit
        }
    }

    private fun handleEvents(action: Event?) {
        when (action) {
            is Reset -> findNavController().popBackStack()
            is Done -> navigateTo(R.id.crop_image_types_bottom)
            is CropTypeChanged -> withViews {
                // Each case except Free sets shape, aspect lock and overlay together, so its
                // outcome does not depend on the type chosen before.
                when (action.cropType) {
                    // Free only calls setShowCropOverlay(false) and leaves the shape and aspect ratio from the
                    // previous choice as they are.
                    Free -> {
                        cropImageView.setShowCropOverlay(false)
                    }
                    // With the lock on, the view keeps whatever aspect ratio it already holds,
                    // because none is set here.
                    Square -> {
                        cropImageView.setCropShape(RECTANGLE)
                        cropImageView.setFixedAspectRatio(true)
                        cropImageView.setShowCropOverlay(true)
                    }
                    Original -> {
                        cropImageView.setCropShape(RECTANGLE)
                        cropImageView.setFixedAspectRatio(false)
                        cropImageView.setShowCropOverlay(true)
                    }
                    Circle -> {
                        cropImageView.setCropShape(OVAL)
                        cropImageView.setFixedAspectRatio(true)
                        cropImageView.setShowCropOverlay(true)
                    }
                }
            }
            is UriSelected -> publishResult(CropImageResult(action = CropImageResultUriAction(uri = action.uri)))
            is Cancel -> withViews {
                // Turns the image a quarter turn in the opposite direction from the rotate icon.
                cropImageView.rotateImage(-90)
            }
            is CropError -> showThrowableDialog(throwable = action.error)
            is Saved -> withViews {
                // The crop finishes later in the listener set in onViewCreated, which saves the
                // bitmap and leads to UriSelected.
                cropImageView.getCroppedImageAsync()
            }
            null -> Unit
        }
    }
}
