/*
 * Replaces the adapter's shown list with the given entities, minus those whose id is in the
 * adapter's items list. It then sets the empty view once the diff is applied.
 */
package app.companies

import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.main.more.companies.CompanyListFragment
import app.databinding.SearchViewHolder

class UpdateCompanyListAction(
    private val fragment: CompanyListFragment,
    private val entities: List<LegalEntity>
) : (SearchViewHolder) -> Unit {
    override fun invoke(binding: SearchViewHolder) {
        val onApplied = EmptyViewVisibilityAction(binding, entities)

        val toAdd: MutableList<LegalEntity> = ArrayList()
        val companyListAdapter = fragment.companyListAdapter
        for (entity in entities) {
            // This is a linear search per entity. Entities with ids 1, 2 and 3, with items holding
            // id 2, give a toAdd of 1 and 3.
            if (companyListAdapter.items.find { it.id == entity.id } == null) {
                toAdd.add(entity)
            }
        }
        // The callback runs after the list commits, and it judges emptiness from entities rather
        // than from toAdd.
        companyListAdapter.differ.submitList(toAdd, { onApplied() })
    }
}
