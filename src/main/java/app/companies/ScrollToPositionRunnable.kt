/*
 * Runnable given to the adapter's restore call that scrolls the company list to the restored
 * item's position, but only when it is the first or last row.
 */
package app.companies

import app.databinding.SearchViewHolder
import com.mivotor.invoices.ui.main.more.companies.CompanyListFragment

class ScrollToPositionRunnable(
    private val position: Int,
    private val fragment: CompanyListFragment,
    private val binding: SearchViewHolder
) : Runnable {
    override fun run() {
        with(fragment) {
            with(this@ScrollToPositionRunnable.binding) {
                // Example: with 5 items, positions 0 and 4 scroll the list, while positions 1 to 3
                // leave it where it is.
                if (position == 0 || position == companyListAdapter.itemCount - 1) {
                    rvCompanies.scrollToPosition(position)
                }
            }
        }
    }
}
