package photosinjection

import com.mivotor.invoices.ui.base.editor.photos.PhotoEditFragment


/**
 * Entry point of the fragment component that injects PhotoEditFragment.
 */
interface PhotoEditFragmentInjector {
    fun injectPhotoEditFragment(photoEditFragment: PhotoEditFragment)
}
