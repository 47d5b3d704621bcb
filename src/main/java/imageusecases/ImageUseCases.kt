/*
 * Each class binds one ImagesRepository call to an image type: two save a bitmap, two map a uuid
 * to a Uri, one lists logo files.
 */
package imageusecases

import android.graphics.Bitmap
import android.net.Uri
import data.dao.ImagesRepository
import io.reactivex.Single
import java.io.File

/** Logo and signature images of the company editor, through the app's ImagesRepository. */
class SaveLogo(private val imagesRepository: ImagesRepository) {
    operator fun invoke(bitmap: Bitmap): Single<String> = imagesRepository.saveAndUpload(bitmap, ImagesRepository.ImageType.LOGO)
}

class SaveSignature(private val imagesRepository: ImagesRepository) {
    /**
     * Same as SaveLogo, stored under the SIGNATURE type.
     */
    operator fun invoke(bitmap: Bitmap): Single<String> = imagesRepository.saveAndUpload(bitmap, ImagesRepository.ImageType.SIGNATURE)
}

class GetLogoUri(private val imagesRepository: ImagesRepository) {
    /**
     * Returns the Uri directly rather than through a Single, unlike saving and listing.
     */
    operator fun invoke(uuid: String): Uri = imagesRepository.getImage(uuid, ImagesRepository.ImageType.LOGO)
}

class GetSignatureUri(private val imagesRepository: ImagesRepository) {
    operator fun invoke(uuid: String): Uri = imagesRepository.getImage(uuid, ImagesRepository.ImageType.SIGNATURE)
}

class GetRecentLogos(private val imagesRepository: ImagesRepository) {
    /**
     * Only logos are listed; signatures have no recent-files use case here.
     */
    operator fun invoke(): Single<List<File>> = imagesRepository.listImages(ImagesRepository.ImageType.LOGO)
}
