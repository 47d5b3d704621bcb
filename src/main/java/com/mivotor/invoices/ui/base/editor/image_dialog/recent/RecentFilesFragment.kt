/*
 * Shows the recent images for the image dialog as a grid list. The fragment observes the view
 * model's recentFiles LiveData and gives each new list to the adapter's differ. Taps on the image
 * view go to RecentFilesClickAction, and GridLayoutSetup is passed to ui for the list.
 * onAtTopChanged restyles the root view depending on theme and whether the list is at its top.
 */
package com.mivotor.invoices.ui.base.editor.image_dialog.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import views.ViewAttacher
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ImageRecyclerListBinding
import app.ext.dpToPx
import app.ext.isDarkTheme
import app.ext.observeLiveData
import app.ext.resolveThemeResourceId
import app.ext.setOnSafeClickWithDelay
import javax.inject.Inject
import ui.recent.photos.GridLayoutSetup
import ui.recent.photos.CallbackDispatcher as RecentFilesClickAction
import ui.recent.photos.RecentPhotosAdapter

/**
 * Just the binding's root, named so the at-top styling reads as acting on the layout.
 */
private val ImageRecyclerListBinding.layout get() = root

@AndroidEntryPoint
class RecentFilesFragment : Hilt_RecentFilesFragment<ImageRecyclerListBinding>() {

    private val viewModel by viewModels<RecentFilesViewModel>()

    @Inject
    lateinit var recentPhotosAdapter: RecentPhotosAdapter

    /**
     * In dark theme the at-top state is shown by one theme colour on both the status bar and the
     * root background, and another when scrolled. In light theme the root gets 0 elevation at the
     * top and 4 dp when scrolled.
     */
    override fun onAtTopChanged(atTop: Boolean) = ui {
        if (isDarkTheme(requireNonNullContext())) {
            // theme attributes for the at-top and scrolled states
            val color = resolveThemeResourceId(if (atTop) 2130968668 else 2130968670, requireNonNullContext())
            setStatusBarColor(color)
            layout.setBackgroundColor(color)
        } else {
            layout.elevation = if (atTop) 0f else dpToPx(4).toFloat()
        }
    }

    /**
     * Gives R.id.list as the scroll view id the base class asks for.
     */
    override fun getScrollViewId(): Int {
        return R.id.list
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageRecyclerListBinding.inflate(inflater).also(ViewAttacher(this, 1)).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // recentFiles is Lazy, so reading .value here creates the LiveData if the view model has
        // not already done so.
        observeLiveData(this, viewModel.recentFiles.value) {
            recentPhotosAdapter.differ.submitList(it, null)
        }
        // The safe call skips setting the listener when there is no binding.
        binding?.image?.setOnSafeClickWithDelay(500, RecentFilesClickAction(this, 0))

        ui(GridLayoutSetup(this@RecentFilesFragment))
    }
}
