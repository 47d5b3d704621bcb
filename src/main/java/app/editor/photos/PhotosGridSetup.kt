/*
 * Configures the photo grid by sizing its columns from the screen width and a target image
 * dimension. It sets a GridLayoutManager, then gives the fragment's adapter its thumbnail size and
 * its add, item and photo click handlers before attaching it.
 */
package app.editor.photos

import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ImageRecyclerBinding
import app.ui.bindings.ButtonActionLambda
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.editor.photos.PhotosFragment

class PhotosGridSetup(private val fragment: PhotosFragment) : (ImageRecyclerBinding) -> Unit {
    override fun invoke(binding: ImageRecyclerBinding) {
        val imageSize = fragment.resources.getDimension(R.dimen.photos_grid_image_size)
        val screenSizes = DisplayMetrics()
        fragment.requireActivity().windowManager.defaultDisplay.getMetrics(screenSizes)
        // The column count is the number of whole target-size images that fit across the screen,
        // and each thumbnail takes an equal share of the width. For example, 1080 px with a 300 px
        // target gives 3 columns of 360 px each.
        val spanCount1 = (screenSizes.widthPixels / imageSize).toInt()
        val thumbSize1 = screenSizes.widthPixels / spanCount1
        val (spanCount, thumbSize) = spanCount1 to thumbSize1

        binding.list.layoutManager =
            GridLayoutManager(fragment.requireContext(), spanCount)

        // Callbacks and the thumbnail size are set before the adapter is attached to the list.
        fragment.adapter.let {
            it.thumbnailSize = thumbSize
            it.onAddClick = AddPhotoClickAction(fragment)
            it.onItemClick = ButtonActionLambda(fragment, 3)
            it.onPhotoClick = PhotoClickHandler2(fragment)
            binding.list.adapter = it
        }
    }
}
