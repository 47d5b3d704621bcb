package editor

import android.graphics.Bitmap
import android.os.Bundle
import app.fragment.results.FragmentResults
import app.fragment.results.WebViewTouchListener
import com.mivotor.invoices.ui.base.BaseFragment

/**
 * A screen that edits a document's images: its back action, result handlers, scrolled list and
 * toolbar style, and what it does with the image editor's results (take a photo, pick from the
 * gallery, open the recent files, add a recent file by its uuid, add a ready bitmap).
 */
interface EditorCallbacks : WebViewTouchListener {
    val backAction: () -> Unit
    val resultActions: Map<String, (Bundle) -> Unit>
    val containerId: Int

    fun updateToolbarStyle(isEditing: Boolean)
    fun launchCamera()
    fun pickImage()
    fun addFromGallery()
    fun onPhotoAdded(uuid: String)
    fun onBitmapReady(bitmap: Bitmap?)

    override fun takePhoto() = launchCamera()
    override fun openGallery() = pickImage()
    override fun showRecentFiles() = addFromGallery()
    override fun setFileType(fileType: String) = onPhotoAdded(fileType)
    override fun addImage(bitmap: Bitmap) = onBitmapReady(bitmap)
}

/** Routes the image editor's results ("ImageEditor.KEY") to this screen's callbacks. */
fun <T> T.observeImageEditorResult() where T : BaseFragment, T : EditorCallbacks =
    FragmentResults.observeImageEditorResult(this)
