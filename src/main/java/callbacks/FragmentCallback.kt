package callbacks

import android.view.View
import com.mivotor.invoices.ui.base.editor.photos.PhotosFragment

/**
 * Close button of the photos screen (index 4): runs the screen's back action, which hands the
 * photo list back to the document editor.
 */
class FragmentCallback(private val fragment: PhotosFragment, private val index: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.backAction()
    }
}
