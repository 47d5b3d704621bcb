/*
 * Shows the empty view when the given entity list is empty and hides it otherwise.
 * UpdateCompanyListAction runs it after a list commit.
 */
package app.companies

import android.view.View
import com.mivotor.invoices.data.entities.LegalEntity
import app.databinding.SearchViewHolder

class EmptyViewVisibilityAction(
    private val binding: SearchViewHolder,
    private val entities: List<LegalEntity>
) :
    () -> Unit {
    override fun invoke() {
        binding.emptyView.setVisibility(if (entities.isEmpty()) View.VISIBLE else View.GONE)
    }
}
