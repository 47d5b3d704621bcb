package data.dao

import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.Single
import java.io.File

/**
 * The app's images (photos, logos, signatures): kept as PNG files on the device, each with a files
 * row that the upload worker sends to the server.
 */
interface ImagesRepository {
    enum class ImageType { PHOTO, SIGNATURE, LOGO }

    /** Saves the bitmap and schedules its upload; its id, or null when it could not be written. */
    fun saveBitmap(bitmap: Bitmap, fileType: ImageType): String?

    /** The local file of the image, or its link on the server when it is not on the device. */
    fun getImage(uuid: String, fileType: ImageType): Uri

    fun saveAndUpload(bitmap: Bitmap, fileType: ImageType): Single<String>

    fun clear()

    /** The image files of one type kept on the device. */
    fun listImages(fileType: ImageType): Single<List<File>>
}
