/*
 * Pairs a list of images with a loader, plus color, slots and ready state.
 */
package app.gallery

import android.graphics.Color
import app.editor.photos.ImageLoader

class ImageGallery<T>(val images: List<T>, val imageLoader: ImageLoader) {

    var color = Color.BLACK
    val slots = IntArray(4)

    var ready = true
}
