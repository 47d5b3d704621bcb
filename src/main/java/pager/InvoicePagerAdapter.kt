/*
 * A FragmentStateAdapter feeding ViewPager2 that creates each page fragment when it is first
 * needed and keeps its saved state under the given fragment manager and lifecycle.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mivotor.invoices.ui.main.estimate.EstimateDetailsFragment
import com.mivotor.invoices.ui.main.estimate.EstimateHistoryFragment

/** The estimate screen's two tabs: page 0 the details, page 1 the history. */
class InvoicePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount() = 2

    /**
     * Every position other than 0 gives the history page.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) EstimateDetailsFragment() else EstimateHistoryFragment()
}
