/*
 * Sets up the recent-photos RecyclerView binding as a grid. The column count is however many
 * recent_image_width tiles fit across the display width. It then attaches the fragment's adapter,
 * whose selections go back through FileSelectionCallback kind 0.
 */
package ui.recent.photos

import app.databinding.ImageRecyclerListBinding
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.editor.image_dialog.recent.RecentFilesFragment

/**
 * Lays the recent photos out in as many columns as fit the screen width.
 */
class GridLayoutSetup(val fragment: RecentFilesFragment) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val target = (p0 as ImageRecyclerListBinding)
        val imageSize = fragment.resources.getDimension(R.dimen.recent_image_width)
        val displayMetrics = DisplayMetrics()
        fragment.requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

        val width = displayMetrics.widthPixels
        // The result is truncated toward zero. For example, a width of 1080 px with 300 px tiles
        // gives 3.6, so 3 columns.
        val spanCount = (width / imageSize).toInt()
        val size = width / spanCount

        Pair(spanCount, size).let { (spanCount, _) ->
            val layoutManager = GridLayoutManager(fragment.requireContext(), spanCount)
            target.list.layoutManager = layoutManager

            val adapter = fragment.recentPhotosAdapter
            // This links each tile tap to the fragment's file-type result.
            adapter.onItemSelected = FileSelectionCallback(fragment, 0)
            target.list.adapter = adapter
        }
    }
}
