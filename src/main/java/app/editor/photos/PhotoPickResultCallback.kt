/*
 * Handles the result of a photo-picking activity. Only RESULT_OK is acted on; it posts an
 * EditPhotoUri event carrying either the URI returned in the result's data or, if that is absent,
 * the "cameraUri" kept in savedStateHandle. Any other result code is ignored.
 */
package app.editor.photos

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.di.AppUtils
import com.mivotor.invoices.ui.base.editor.photos.Event as PhotosAction
import com.mivotor.invoices.ui.base.editor.photos.PhotosFragment

class PhotoPickResultCallback(val fragment: PhotosFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                // Null when the result has no Intent or the Intent carries no data URI; both cases
                // take the else branch.
                val uri = result.data?.data
                if (uri != null) {
                    val viewModel = fragment.viewModel
                    viewModel.events.postValue(PhotosAction.EditPhotoUri(uri))
                } else {
                    // No picked image: fall back to the photo taken with the camera.
                    val viewModel = fragment.viewModel
                    val tempUri = viewModel.savedStateHandle.get<Uri>("cameraUri")
                    // When neither a returned URI nor a saved camera URI exists, no event is
                    // posted.
                    if (tempUri != null) {
                        viewModel.events.postValue(PhotosAction.EditPhotoUri(tempUri))
                    }
                }
            } catch (e: Exception) {
                // Exceptions are logged and swallowed, so a failure posts no event and does not
                // propagate.
                AppUtils.logError(e)
            }
        }
    }
}
