/*
 * Saves a non-null bitmap as a LOGO and returns what saveBitmap returns; the holder must wrap an
 * ImagesRepository, or the cast throws.
 */
package app.images

import android.graphics.Bitmap
import android.net.Uri
import data.dao.ImagesRepository

class BitmapLogoLambda(private val bitmap: Bitmap?, private val holder: SourceHolder) {
    operator fun invoke(): String? = bitmap?.let { (holder.value as ImagesRepository).saveBitmap(it, ImagesRepository.ImageType.LOGO) }
}
