/*
 * Declares one inject method taking a PhotosFragment; implementations supply the behavior.
 */
package app.editor.photos;

import com.mivotor.invoices.ui.base.editor.photos.PhotosFragment;

public interface PhotosFragmentInjector {

    void inject(PhotosFragment fragment);
}
