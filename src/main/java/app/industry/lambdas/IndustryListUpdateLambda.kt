/*
 * Receives either an industry list or a Throwable and logs the throwable. It stores the list, or
 * an empty list when it is null, as both the full and the filtered industries, then publishes it
 * as IndustryList state.
 */
package app.industry.lambdas

import app.di.AppUtils
import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry
import com.mivotor.invoices.ui2.select_industry.ViewState as IndustryListState
import com.mivotor.invoices.ui2.select_industry.SelectIndustryViewModel

class IndustryListUpdateLambda(
    private val viewModel: SelectIndustryViewModel,
) : (List<LocalizedIndustry>?, Throwable?) -> Unit {

    override fun invoke(industries: List<LocalizedIndustry>?, throwable: Throwable?) {
        AppUtils.logError(throwable)
        viewModel.industries = industries ?: emptyList()
        viewModel.filteredIndustries = viewModel.industries
        viewModel.noneLiveData.setValue(
            IndustryListState.IndustryList(viewModel.filteredIndustries)
        )
    }
}
