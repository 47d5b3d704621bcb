package viewer

import android.graphics.Color
import app.editor.photos.ImageLoader

/**
 * What the full-screen image viewer shows: the images, the loader that puts one into a view, the
 * background colour, and whether the viewer is enabled (zoom and swipe of the library viewer,
 * which stays out of the build).
 */
class ImageViewerData<T>(val images: List<T>, val imageLoader: ImageLoader) {
    var backgroundColor: Int = Color.BLACK
    var enabled: Boolean = true
}
