package app.estimates.ui

import androidx.paging.PagingData
import com.mivotor.invoices.ui.main.estimates.EstimatesFragment
import app.databinding.EstimatesBinding

/**
 * Submits paging data to the estimates list using the fragment view lifecycle for collection.
 */
class EstimatesRecyclerSetup(
    private val fragment: EstimatesFragment,
    private val pagingData: PagingData<UiModel>,
) : (EstimatesBinding) -> Unit {

    /**
     * The cast assumes the adapter was already installed on rvEstimates, so this must run after
     * EstimatesUiSetup.
     */
    override fun invoke(ui: EstimatesBinding) {
        ui.rvEstimates.recycledViewPool.clear()
        (ui.rvEstimates.adapter as EstimatesPagingDataAdapter).submitData(fragment.viewLifecycleOwner.lifecycle, pagingData)
    }
}
