/*
 * A fragment that edits a document's company, and its logo in particular, with a view model
 * driving all its behaviour. onViewCreated starts the company's initialisation, then subscribes to
 * the view model's one-shot events and its states. Events become navigation, gallery or camera
 * intents, or a discard dialog, and each state is drawn through ViewStateRenderer. Image-picker
 * callbacks pass user choices to the view model, which answers with further events. A chosen
 * bitmap or logo id ends up stored on the company.
 */
package com.mivotor.invoices.ui.base.editor.company

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import bindings.FragmentEditDocumentCompanyBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.simple.invoice.maker.R
import companyeditor.Event
import companyeditor.InitCompanyBlock
import companyeditor.ScreenInitializer
import companyeditor.ViewState
import companyeditor.ViewStateRenderer
import contracts.ImagePickContract
import dialogs.DiscardListener
import app.ext.dpToPx
import extensions.getThemeColor
import app.ext.hideKeyboard
import app.ext.isDarkTheme
import imageeditor.ImageEditor
import app.fragment.results.ImagePickerListener
import imagepicker.register
import imageresult.ImageResultCallback
import app.ext.observeEvent
import app.ext.observeState
import utils.logError
import viewbinding.ViewBindingAttacher

class EditDocumentCompanyFragment : Hilt_EditDocumentCompanyFragment<FragmentEditDocumentCompanyBinding>(),
    ImagePickerListener {

    /**
     * Scoped to this fragment, so it survives configuration changes but not the fragment's
     * removal.
     */
    val viewModel: DocumentCompanyViewModel by viewModels()

    /**
     * Reads the mutable field at call time, so a value assigned to scrollContainerId before this
     * call is the one returned.
     */
    override fun getScrollViewId(): Int {
        return scrollContainerId
    }

    /**
     * It is registered as a property initializer because the Activity Result API requires
     * registration before the fragment is started. Gallery and camera intents share this launcher,
     * and both results reach ImageResultCallback with this fragment as its target.
     */
    private val activityLauncher = registerForActivityResult(ImagePickContract(), ImageResultCallback(this))

    var scrollContainerId = R.id.nestedScrollView

    override fun updateCardBackground(highlighted: Boolean) {
        ui {
            // In dark theme the card is tinted instead of elevated
            if (isDarkTheme(requireHostContext())) {
                // With highlighted true the card takes the background colour, and with false the
                // surface colour. The status bar is set to match either way.
                val colorRes = if (!highlighted) R.attr.appColorSurface else R.attr.appColorBackground
                val bgColor = getThemeColor(requireHostContext(), colorRes)
                setStatusBarColor(bgColor)
                card.setBackgroundColor(bgColor)
            } else {
                // A highlighted card lies flat at 0 elevation, while an unhighlighted one is
                // lifted by 4dp converted to pixels.
                card.elevation = if (highlighted) 0.0f else dpToPx(4)
            }
        }
    }

    override fun onBitmapSelected(bitmap: Bitmap?, options: ImageEditor.Options?) {
        // A null bitmap is ignored, and the options play no part here.
        bitmap?.let { viewModel.saveLogoBitmap(it) }
    }

    override fun delete() {
        // Deleting clears the company's logo and shows it, the same path a saved new logo takes
        // after its upload.
        viewModel.getCompany()?.also { it.logo = null; viewModel.updateLogo(it) }
    }

    override fun launchCamera() {
        viewModel.startCamera()
    }

    override fun openGallery() {
        viewModel.requestGalleryImage()
    }

    override fun openRecentFiles() {
        viewModel.launchRecentFiles()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentEditDocumentCompanyBinding.inflate(inflater).also(ViewBindingAttacher(this)).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialisation is started before the observers below are attached.
        viewModel.launch(InitCompanyBlock(viewModel, null))

        observeEvent(viewModel.getEvents(), ::handleEvent)
        observeState(viewModel.states, ::updateUI)

        ui(ScreenInitializer(this))
        register(this)
    }

    private fun handleEvent(event: Event) {
        when (event) {
            is Event.ChooseImage -> {
                // The two flags from the event decide whether the bottom dialog offers recent
                // files and delete.
                navigate(
                    R.id.action_editDocumentCompanyFragment_to_chooseImageBottomDialog,
                    Bundle().apply {
                        putBoolean("ImageEditor.RECENT_FILES_ENABLED_EXTRA", event.recentFilesEnabled)
                        putBoolean("ImageEditor.ENABLE_DELETE_EXTRA", event.deleteEnabled)
                    }
                )
            }
            is Event.PickFromGallery -> {
                // Launching can throw when no app handles the intent. The failure is only logged,
                // and the screen stays as it was.
                runCatching {
                    val intent = Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                    activityLauncher.launch(intent)
                }.onFailure {
                    logError(it)
                }
            }
            is Event.OpenRecentFiles -> {
                navigate(
                    R.id.action_editDocumentCompanyFragment_to_recentFilesFragment,
                    bundleOf("ImageEditor.FILE_TYPE_EXTRA" to "ImageEditor.TYPE_LOGO_EXTRA")
                )
            }
            is Event.CaptureImage -> {
                runCatching {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // With EXTRA_OUTPUT the camera app writes the full image to event.uri instead
                    // of returning a thumbnail.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, event.uri)
                    activityLauncher.launch(intent)
                }.onFailure {
                    logError(it)
                }
            }
            is Event.ShowDiscardDialog -> {
                // The negative button discards the changes through DiscardListener, while the
                // positive one only closes the dialog and leaves the edits in place.
                MaterialAlertDialogBuilder(requireHostContext(), R.style.DiscardDialogTheme)
                    .setMessage(R.string.text_discard_changes)
                    .setNegativeButton(R.string.text_discard, DiscardListener(this))
                    .setPositiveButton(R.string.text_keep_editing) { dialog, _ -> dialog.dismiss() }.show()
            }
            is Event.Close -> {
                navigateUp()
            }
            is Event.HideKeyboard -> {
                // binding may be null once the view is gone, in which case nothing happens.
                binding?.dropdown?.hideKeyboard()
            }
            is Event.ShowCompany -> {
                // The edited company is passed on under this key.
                navigateWithExtra("Editor.DOCUMENT_COMPANY_EXTRA", event.company)
            }
            is Event.EditPhoto -> {
                navigate(
                    R.id.action_editDocumentCompanyFragment_to_photoEditFragment,
                    Bundle().apply {
                        putParcelable("Editor.URI_EXTRA", event.uri)
                        // The "company" value tells the photo editor where the image is used.
                        putString("Editor.PLACE_EXTRA", "company")
                    }
                )
            }
        }
    }

    private fun updateUI(state: ViewState) {
        // The whole state is redrawn on each emission.
        ui(ViewStateRenderer(state))
    }

    override fun onLogoSelected(uuid: String) {
        // With no company loaded, the selected logo is silently dropped. Otherwise the company is
        // updated and its logo shown straight away.
        viewModel.getCompany()?.also {
            it.logo = uuid
            viewModel.updateLogo(it)
        }
    }

    override fun onImageDismissed() {
        // Dismissing the image dialog is handled the same way as a tap on close.
        viewModel.onCloseClicked()
    }
}
