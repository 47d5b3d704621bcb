/*
 * Configures an ImageViewer from the gallery settings in builderData, then wraps it in an
 * AlertDialog whose key, show and dismiss listeners each receive this holder. Those listeners
 * reach the viewer and the animate flag only through the holder, so the viewer is fully set up in
 * init before the dialog is built around it.
 */
package imageviewer

import androidx.appcompat.app.AlertDialog
import app.estimate.edit.EditEstimateDismissLambda
import app.gallery.ImageGallery
import app.ui.handlers.ViewActionLambda
import app.util.callback.ImageViewer
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

internal class DialogHolder<T> constructor(
    context: FragmentContextWrapper,
    val builderData: ImageGallery<T>
) {

    val viewer = ImageViewer<T>(context)

    val dialog: AlertDialog
    /**
     * Read by the show listener: true runs the opening transition, false shows the images at once.
     */
    var animate: Boolean = true

    init {
        viewer.run {
            zoomingAllowed = true
            swipeToDismissAllowed = true
            containerPadding = builderData.slots
            imagesMargin = 0
            overlayView = null
            setBackgroundColor(builderData.color)
            setImages(builderData.images, builderData.imageLoader)
            onPageChange = ViewActionLambda(this@DialogHolder, 3)
            onDismiss = EditEstimateDismissLambda(this@DialogHolder, 1)
        }

        dialog = AlertDialog
            .Builder(
                context,
                when {
                    // The dialog's theme argument depends only on builderData.ready.
                    builderData.ready -> 2132083164
                    else -> 2132083163
                }
            )
            .setView(viewer)
            .setOnKeyListener(ViewerOnKeyListener(this))
            .create()
            .also {
                it.setOnShowListener(ViewerOnShowListener(this))
                it.setOnDismissListener(ViewerOnDismissListener(this))
            }
    }
}
