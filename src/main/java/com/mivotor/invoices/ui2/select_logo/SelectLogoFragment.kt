/*
 * Runs the logo-selection screen by turning clicks and activity results into view-model events and
 * then carrying those events out. Clicks and the gallery or camera callbacks post to
 * viewModel.uiEvents, and handleEvent, subscribed in onViewCreated, responds to each posted event.
 * It launches the picker or camera chooser, opens the crop screen, opens a website, shows errors
 * or publishes a SelectLogoResult. The crop screen's answer comes back through resultListeners and
 * hands the cropped Uri to viewModel.saveLogo. The LogoSavedEvent that saveLogo posts ends in
 * publishResult, which returns the new file id to the caller.
 */
package com.mivotor.invoices.ui2.select_logo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.mivotor.invoices.ui2.crop_image.CropImageResult
import com.mivotor.invoices.ui2.select_logo.Event.CaptureCameraEvent
import com.mivotor.invoices.ui2.select_logo.Event.CloseEvent
import com.mivotor.invoices.ui2.select_logo.Event.CropImageEvent
import com.mivotor.invoices.ui2.select_logo.Event.LogoSavedEvent
import com.mivotor.invoices.ui2.select_logo.Event.OpenWebsiteEvent
import com.mivotor.invoices.ui2.select_logo.Event.PickGalleryEvent
import com.mivotor.invoices.ui2.select_logo.Event.ShowErrorEvent
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ThreeColumnBinding
import com.mivotor.invoices.ui2.select_logo.SelectLogoEvent2 as ViewState
import app.ext.observeAll
import app.ext.observeEvent
import ui.util.ViewUtils

@AndroidEntryPoint
class SelectLogoFragment : Hilt_SelectLogoFragment<ThreeColumnBinding>() {

    /**
     * Keyed by the crop screen's request key. A bundle without the action throws at
     * requireNotNull.
     */
    override val resultListeners: Map<String, Bundle.() -> Unit> = mapOf(
        "CropImageResult.REQUEST_KEY" to { bundle: Bundle ->
            val action = requireNotNull(
                bundle.getParcelable<CropImageResult.CropImageResultAction>("CropImageResult.ACTION")
            )
            // Only a Uri action leads to saving; any other crop outcome is ignored.
            if (action is CropImageResult.CropImageResultAction.CropImageResultUriAction) {
                viewModel.saveLogo(action.uri)
            }
        }
    )

    val viewModel by viewModels<SelectLogoViewModel>()

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is started. A cancelled or failed pick is dropped here.
     */
    private val pickImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }

            // A result without a data Uri is dropped as well; otherwise the chosen image goes to
            // cropping through the same event stream the clicks use.
            result.data?.data?.let {
                viewModel.uiEvents.setValue(CropImageEvent(it))
            }
        }

    private val captureImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }

            // The camera writes to the EXTRA_OUTPUT Uri, so the result carries no Uri; the one
            // held in cameraUri is read instead, and nothing happens if it is null.
            viewModel.cameraUri?.let {
                viewModel.uiEvents.setValue(CropImageEvent(it))
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ThreeColumnBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // firstLayout leads to the gallery picker and secondLayout to the website, as the events
        // they post show.
        withBinding {
            iconView.setOnClickListener {
                viewModel.uiEvents.setValue(CloseEvent)
            }
            firstLayout.setOnClickListener {
                viewModel.uiEvents.setValue(PickGalleryEvent)
            }
            secondLayout.setOnClickListener {
                viewModel.uiEvents.setValue(OpenWebsiteEvent)
            }
        }

        viewModel.apply {
            observeAll(viewLiveData, this@SelectLogoFragment::updateUI)
            observeEvent(uiEvents, this@SelectLogoFragment::handleEvent)
        }
    }

    private fun updateUI(state: ViewState?) {
        when (state) {
            is ViewState.DefaultFragmentState -> Unit
            else -> Unit
        }
    }

    private fun handleEvent(event: Event?) {
        when (event) {
            is CaptureCameraEvent -> {
                // The camera app saves the photo to event.uri, which is why the capture callback
                // looks that Uri up from the view model rather than from the result.
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, event.uri)
                }

                val chooser = Intent.createChooser(cameraIntent, "")

                captureImageLauncher.launch(chooser)
            }

            is CloseEvent -> findNavController().navigateUp()

            is CropImageEvent -> {
                val args = Bundle().apply {
                    putParcelable("Arguments.IMAGE_URI", event.uri)
                }
                // The crop destination reads the image Uri from the bundle key
                // Arguments.IMAGE_URI.
                navigateTo(2131361998, args)
            }

            is ShowErrorEvent -> showThrowableDialog(event.error)

            is LogoSavedEvent -> publishResult(
                SelectLogoResult(SelectLogoResult.ResultAction.LogoSavedResult(event.fileId))
            )

            is OpenWebsiteEvent -> {
                ViewUtils.openCustomTab(this, "https://logo.com/")
            }

            is PickGalleryEvent -> {
                // ACTION_PICK on the external images collection lets the user choose a stored
                // photo, wrapped in a chooser with an empty title.
                val pickIntent = Intent.createChooser(
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    ""
                )

                pickImageLauncher.launch(pickIntent)
            }

            null -> Unit
        }
    }
}
