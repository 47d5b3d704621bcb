/*
 * Saves a bitmap as a SIGNATURE and returns what saveBitmap returns; a null bitmap gives null.
 */
package app.images

import android.graphics.Bitmap
import app.di.AppUtils
import data.dao.ImagesRepository

class BitmapSignatureLambda(private val bitmap: Bitmap?, private val holder: ImagesRepositoryBearer) {
    operator fun invoke(): String? {
        // Any Throwable is logged and becomes null, just like a null bitmap.
        return try {
            bitmap?.let { holder.imagesRepository.saveBitmap(it, ImagesRepository.ImageType.SIGNATURE) }
        }catch (e:Throwable){ AppUtils.logError(e); null }
    }
}
