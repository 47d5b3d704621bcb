/*
 * Lets the user choose how to get a business logo: open an external logo site in a custom tab,
 * pick from the gallery, or take a photo. Each option click logs an analytics event and posts an
 * Event to the view model's eventLiveData. An observer turns that event into a custom-tab launch
 * or fragment result keys for the image editor. A second observer on viewStateLiveData switches
 * between the standard layout and a custom layout that hides the generate and photo options and
 * shows a hint. The view model's logoPickerPending flag lasts after the user returns from the
 * custom tab, so onResume shows the custom layout.
 */
package com.mivotor.invoices.ui.logo_type

import app.analytics2.SendGenerateEventLambda
import app.analytics2.SendPhotoEventLambda
import app.analytics2.SendUploadEventLambda
import androidx.navigation.fragment.findNavController as navController
import com.mivotor.invoices.ui.logo_type.LogoTypeOption as ViewState
import com.mivotor.invoices.ui.logo_type.LogoTypeState as Event
import app.databinding.LogoTypePickerBinding
import app.ext.openCustomTab
import app.ext.setOnSafeClickWithDelay
import app.viewmodel.observeLiveData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LogoTypePickerFragment : Hilt_LogoTypePickerFragment<LogoTypePickerBinding>() {

    /**
     * Scoped to this fragment, so logoPickerPending and both LiveData values outlive view
     * recreation.
     */
    val viewModel: LogoTypePickerViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without a parent view; the binding goes through attachViews before its root is
        // returned.
        return LogoTypePickerBinding.inflate(inflater).also(attachViews).root
    }

    override fun onResume() {
        super.onResume()
        // After the external logo site was opened, switch to the custom layout
        if(viewModel.logoPickerPending) {
            // Runs on each resume while the flag stays set, so the custom layout is restored every
            // time the screen returns.
            viewModel.viewStateLiveData.value = ViewState.Custom.INSTANCE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ready and Failed both hand the image editor the same shared key, differing only in the
        // action key; Loading leaves the app.
        observeLiveData(viewModel.eventLiveData) { state ->
            when (state) {
                Event.Ready.INSTANCE -> setFragmentResultKeys(
                    "ImageEditor.TAKE_PHOTO_ACTION",
                    "ImageEditor.KEY"
                )

                Event.Loading.INSTANCE -> {
                    // logoPickerPending is already true here, set in the click handler before
                    // Loading was posted.
                    openCustomTab("https://logo.com/")
                }

                Event.Failed.INSTANCE -> {
                    setFragmentResultKeys(
                        "ImageEditor.GALLERY_ACTION",
                        "ImageEditor.KEY"
                    )
                }

                else -> Unit
            }
        }

        // The upload option is never hidden, so it is the only choice left in the custom layout.
        observeLiveData(viewModel.viewStateLiveData) { state ->
            when (state) {
                ViewState.Standard.INSTANCE -> {
                    binding?.generateLogoOption?.visibility = View.VISIBLE
                    binding?.takePhotoOption?.visibility = View.VISIBLE
                    binding?.hintText?.visibility = View.GONE
                    binding?.titleText?.setText(R.string.create_logo_title)
                }

                ViewState.Custom.INSTANCE -> {
                    binding?.generateLogoOption?.visibility = View.GONE
                    binding?.takePhotoOption?.visibility = View.GONE
                    binding?.hintText?.visibility = View.VISIBLE
                    binding?.titleText?.setText(R.string.choose_logo_title)
                }

                else -> Unit
            }
        }

        binding?.generateLogoOption?.setIcon(R.drawable.ic_logo_free)
        binding?.generateLogoOption?.setText(R.string.create_template_text)
        // Each option passes 500 to setOnSafeClickWithDelay, as does the back button.
        binding?.generateLogoOption?.setOnSafeClickWithDelay(500) {
            viewModel.analytics.sendEvent("business_logo_clicked", SendGenerateEventLambda.instance)
            // Set before posting Loading, so the flag is already true when onResume runs after the
            // custom tab closes.
            viewModel.logoPickerPending = true
            viewModel.eventLiveData.value = Event.Loading.INSTANCE
        }

        binding?.uploadLogoOption?.setIcon(R.drawable.ic_upload_logo)
        binding?.uploadLogoOption?.setText(R.string.choose_button)
        binding?.uploadLogoOption?.setOnSafeClickWithDelay(500) {
            // After a visit to the logo site, uploading skips its analytics event but still takes
            // the gallery path.
            if(!viewModel.logoPickerPending) {
                viewModel.analytics.sendEvent("business_logo_clicked", SendUploadEventLambda.instance)
            }
            viewModel.eventLiveData.value = Event.Failed.INSTANCE
        }

        binding?.takePhotoOption?.setIcon(R.drawable.ic_camera_flip)
        binding?.takePhotoOption?.setText(R.string.take_photo_text)
        binding?.takePhotoOption?.setOnSafeClickWithDelay(500) {
            viewModel.analytics.sendEvent("business_logo_clicked", SendPhotoEventLambda.instance)
            viewModel.eventLiveData.value = Event.Ready.INSTANCE
        }

        binding?.backButton?.setOnSafeClickWithDelay(500) {
            navController().navigateUp()
        }
    }
}
