/*
 * Looks up a stored image's Uri by uuid, always asking the repository for the LOGO type.
 */
package app.images

import android.net.Uri
import data.dao.ImagesRepository

class LogoUriProvider(val imagesRepository: ImagesRepository) {
    fun getLogoUri(uuid: String):Uri? =
        imagesRepository.getImage(uuid, ImagesRepository.ImageType.LOGO)
}
