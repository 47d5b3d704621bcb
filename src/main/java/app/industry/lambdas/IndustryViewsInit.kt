/*
 * Wires the select-industry views to the fragment. Adapter taps go to IndustryClickLambda 0, query
 * changes to IndustrySearchLambda 0 filtering, and the close button, if present, goes to
 * IndustryCloseLambda 0, which posts NoIndustry.
 */
package app.industry.lambdas

import app.databinding.SearchListBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui2.select_industry.SelectIndustryFragment

class IndustryViewsInit(
    private val fragment: SelectIndustryFragment,
) : (SearchListBinding) -> Unit {

    override fun invoke(binding: SearchListBinding) {
        fragment.industryAdapter.onIndustrySelected = IndustryClickLambda(fragment, 0)
        binding.recyclerView.adapter = fragment.industryAdapter
        binding.searchInput.onQueryChanged = IndustrySearchLambda(fragment, 0)
        binding.btnTopBarClose?.setOnSafeClick(IndustryCloseLambda(fragment, 0))
    }
}
