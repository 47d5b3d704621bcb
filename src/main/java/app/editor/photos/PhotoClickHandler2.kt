/*
 * Handles a tap on a photo thumbnail. It logs an analytics event with no properties, then posts a
 * ShowImageViewer event carrying the tapped photo's Uri.
 */
package app.editor.photos

import android.net.Uri
import android.widget.ImageView
import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.base.editor.photos.Event as PhotosAction
import com.mivotor.invoices.ui.base.editor.photos.PhotosFragment

class PhotoClickHandler2(private val fragment: PhotosFragment) : (Uri, ImageView) -> Unit {
    override fun invoke(uri: Uri, imageView: ImageView) {
        with(fragment.viewModel) {
            analyticsCore.logEvent("photosList_photo_clicked", EmptyPropertiesBlock)
            events.setValue(PhotosAction.ShowImageViewer(uri))
        }
    }
}
