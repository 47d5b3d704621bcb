package app.companies

import android.view.View
import app.databinding.SearchViewHolder
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.main.more.companies.CompanyListFragment

/**
 * Undo action for a deletion: reinserts the company at the index it held before it was removed.
 */
class CompanyDeleteClickListener(
    private val fragment: CompanyListFragment,
    private val company: LegalEntity,
    private val position: Int,
    private val binding: SearchViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            // Puts the company back at its old position; scrolls once the list is committed
            companyListAdapter.restore(company, position, ScrollToPositionRunnable(position, fragment, this@CompanyDeleteClickListener.binding))
        }
    }
}
