/*
 * Looks up a stored image's Uri by uuid, always asking the repository for the PHOTO type.
 */
package app.images

import android.net.Uri
import data.dao.ImagesRepository

class PhotoUriProvider(val imagesRepository: ImagesRepository) {
    fun getPhotoUri(uuid:String):Uri? =
        imagesRepository.getImage(uuid, ImagesRepository.ImageType.PHOTO)
}
