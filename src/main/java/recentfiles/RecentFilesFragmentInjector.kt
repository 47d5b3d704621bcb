package recentfiles

import com.mivotor.invoices.ui.base.editor.image_dialog.recent.RecentFilesFragment


/**
 * Entry point of the fragment component that injects RecentFilesFragment.
 */
interface RecentFilesFragmentInjector {
    fun injectRecentFilesFragment(recentFilesFragment: RecentFilesFragment)
}
