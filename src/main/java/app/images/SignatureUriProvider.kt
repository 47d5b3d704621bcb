/*
 * Looks up a SIGNATURE image's Uri; a null uuid returns null without calling the repository.
 */
package app.images

import android.net.Uri
import data.dao.ImagesRepository

class SignatureUriProvider(val imagesRepository: ImagesRepository) {
    fun getSignatureUri(uuid:String?):Uri? =
        uuid?.let{ imagesRepository.getImage(it, ImagesRepository.ImageType.SIGNATURE) }
}
