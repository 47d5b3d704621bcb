/*
 * Shows the editor's photo list and carries out the requests of PhotosViewModel. Entry points such
 * as launchCamera, pickImage, addFromGallery, onPhotoAdded and onBitmapReady only forward to the
 * view model, which answers by posting an Event; handleEvent then starts an activity, navigates,
 * opens an image viewer dialog or sets a fragment result. List changes come back through
 * photosLiveData into handlePhotos, and crop results arrive through resultActions, which pass the
 * cropped Uri to loadBitmap. Pressing back posts SavePhotos, so the caller gets the current list
 * through the same event path.
 */
package com.mivotor.invoices.ui.base.editor.photos

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import callbacks.FragmentCallback
import com.mivotor.invoices.R
import com.mivotor.invoices.ui2.crop_image.CropImageResult.CropImageResultAction
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as IntentResultContract
import app.databinding.ImageRecyclerBinding
import editor.EditorCallbacks
import editor.observeImageEditorResult
import app.ext.dpToPx
import app.ext.isDarkTheme
import app.ext.observeLiveData
import app.ext.resolveThemeResourceId
import app.ext.setOnSafeClickWithDelay
import data.dao.ImagesRepository.ImageType
import app.editor.photos.ImageLoader
import app.editor.photos.PhotoPickResultCallback
import app.editor.photos.PhotosAdapter
import app.editor.photos.PhotosGridSetup
import app.editor.photos.PhotosListUpdater
import viewer.ImageViewerData
import viewerdialog.ImageViewerDialog

class PhotosFragment : Hilt_PhotosFragment<ImageRecyclerBinding>(),
    EditorCallbacks {
    val viewModel by viewModels<PhotosViewModel>()
    lateinit var adapter: PhotosAdapter

    /**
     * Goes through the event stream rather than setting the result here, so back handling reuses
     * the SavePhotos branch of handleEvent; onBackPressedAction returns this lambda.
     */
    override val backAction: () -> Unit = {
        viewModel.events.setValue(Event.SavePhotos(viewModel.photos))
    }

    /**
     * Only a CropImageResultUriAction leads to loadBitmap and other action types are ignored,
     * while a bundle without "CropImageResult.ACTION" makes requireNotNull throw.
     */
    override val resultActions = mapOf<String, (Bundle) -> Unit>(
        "CropImageResult.REQUEST_KEY" to { bundle ->
            val action = requireNotNull(bundle.getParcelable<CropImageResultAction>("CropImageResult.ACTION"))
            if (action is CropImageResultAction.CropImageResultUriAction) {
                viewModel.loadBitmap(action.uri)
            }
        }
    )

    /**
     * Registered as a field initializer, because AndroidX requires registerForActivityResult
     * before the fragment is started; gallery picks and camera captures share this launcher, and
     * both results go to PhotoPickResultCallback.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            IntentResultContract(),
            PhotoPickResultCallback(this)
        )

    override val containerId = R.id.list

    /**
     * In dark theme the status bar and layout both take toolbarColor while isEditing and
     * windowBackground otherwise; in light theme only the elevation changes, 0 while isEditing and
     * 4 dp in pixels otherwise. onAtTopChanged passes atTop as isEditing, so a list scrolled to
     * the top gets the flat style.
     */
    override fun updateToolbarStyle(isEditing: Boolean) {
        ui {
            if (requireNonNullContext().isDarkTheme) {
                val statusBarColor = resolveThemeResourceId(if (isEditing) R.attr.toolbarColor else R.attr.windowBackground, requireNonNullContext())
                setStatusBarColor(statusBarColor)
                layout.setBackgroundColor(statusBarColor)
            } else {
                layout.elevation = if (isEditing) 0f else dpToPx(4).toFloat()
            }
        }
    }

    override fun launchCamera() = viewModel.launchCamera()

    override fun pickImage() = viewModel.pickImage()

    override fun addFromGallery() = viewModel.addFromGallery()

    override fun onPhotoAdded(uuid: String) = viewModel.addPhoto(uuid)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ImageRecyclerBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // The view model sets photosLiveData in its init, so this observer receives the
            // current list as soon as it becomes active.
            observeLiveData(events, ::handleEvent)
            observeLiveData(photosLiveData, ::handlePhotos)
        }

        binding?.image?.setOnSafeClickWithDelay(500, FragmentCallback(this, 4))

        ui(
            PhotosGridSetup(
                this
            )
        )

        observeImageEditorResult()
    }

    /**
     * External activities go through activityLauncher, other screens through navigateTo, and the
     * final list through setFragmentResultValue.
     */
    private fun handleEvent(event: Event) {
        when (event) {
            is Event.PickImage -> activityLauncher.launch(
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
            )
            is Event.OpenFileTypePicker -> navigateTo(
                R.id.fileTypePicker,
                bundleOf("ImageEditor.FILE_TYPE_EXTRA" to "ImageEditor.TYPE_PHOTO_EXTRA")
            )
            is Event.RecentFilesToggled -> navigateTo(
                R.id.recentPhotos,
                bundleOf(
                    "ImageEditor.RECENT_FILES_ENABLED_EXTRA" to event.recentFilesEnabled
                )
            )
            is Event.EditPhotoUri -> navigateTo(
                R.id.photoEditorFragment,
                bundleOf(
                    "Arguments.IMAGE_URI" to event.imageUri,
                    "Editor.PLACE_EXTRA" to "photos",
                    "Editor.IMAGE_TYPE" to ImageType.PHOTO
                )
            )
            is Event.ShowImageViewer -> {
                val context = context
                // The viewer gets a one-element list holding only the event's Uri, drawn over the
                // theme's toolbarColor.
                val images = listOf(event.imageUri)
                val viewerData = ImageViewerData(images, ImageLoader())
                viewerData.backgroundColor = resolveThemeResourceId(R.attr.toolbarColor, requireNonNullContext())
                viewerData.enabled = true
                val viewerDialog = ImageViewerDialog(context, viewerData)
                if (images.isNotEmpty()) {
                    viewerDialog.animated = true
                    viewerDialog.dialog.show()
                } else {
                    Log.w(context?.getString(2132017723), "Images list cannot be empty! Viewer ignored.")
                }
            }
            is Event.CaptureImage -> {
                // EXTRA_OUTPUT makes the camera app write the full-size image to captureUri, the
                // temporary Uri that launchCamera stored under "cameraUri".
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, event.captureUri)
                activityLauncher.launch(intent)
            }
            is Event.SavePhotos -> setFragmentResultValue(
                "Editor.PHOTOS_EXTRA",
                event.photos,
                "Editor.KEY"
            )
        }
    }

    /**
     * Each emission of photosLiveData, including the first one set in the view model's init,
     * re-renders the grid through PhotosListUpdater.
     */
    private fun handlePhotos(photos: List<String>) {
        ui(PhotosListUpdater(photos))
    }

    override fun onBitmapReady(bitmap: Bitmap?) = viewModel.saveBitmap(bitmap)

    override fun getScrollViewId() = containerId

    override fun onAtTopChanged(atTop: Boolean) = updateToolbarStyle(atTop)

    override val onBackPressedAction: (() -> Any)? get() = backAction

    override val resultListeners: Map<String, (Bundle) -> Unit> get() = resultActions
}
