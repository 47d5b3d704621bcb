package rb

import android.graphics.Bitmap
import android.net.Uri
import data.dao.ImagesRepository
import data.dao.ImagesRepository.ImageType
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

// The older onboarding company screen's image use cases, on the app's images repository.

/** Saves a logo (and schedules its upload); its id. */
class SaveLogo @Inject constructor(private val imagesRepository: ImagesRepository) {
    fun execute(bitmap: Bitmap): Single<String> = imagesRepository.saveAndUpload(bitmap, ImageType.LOGO)
}

/** Saves a signature (and schedules its upload); its id. */
class SaveSignature @Inject constructor(private val imagesRepository: ImagesRepository) {
    fun execute(bitmap: Bitmap): Single<String> = imagesRepository.saveAndUpload(bitmap, ImageType.SIGNATURE)
}

/** Where the logo of this id is shown from. */
class GetLogoUri @Inject constructor(private val imagesRepository: ImagesRepository) {
    fun execute(id: String): Uri = imagesRepository.getImage(id, ImageType.LOGO)
}

/** Where the signature of this id is shown from. */
class GetSignatureUri @Inject constructor(private val imagesRepository: ImagesRepository) {
    fun execute(id: String): Uri = imagesRepository.getImage(id, ImageType.SIGNATURE)
}

/** The logos stored on the device. */
class GetRecentLogos @Inject constructor(private val imagesRepository: ImagesRepository) {
    fun execute(): Single<List<File>> = imagesRepository.listImages(ImageType.LOGO)
}
