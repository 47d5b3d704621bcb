/*
 * Wires the estimates screen once its binding exists. It creates the paging adapter from the
 * fragment's formatters and click handler, ties load-state changes to the loading view and to the
 * view model's empty-list footer state, and installs the adapter. Pull-to-refresh enqueues a sync,
 * and both the period chip and its close icon post the current period filter as a
 * PositionChangedEvent.
 */
package app.estimates.ui

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.paging.LoadState
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.estimates.EstimatesEvent
import com.mivotor.invoices.ui.main.estimates.EstimatesFragment
import com.mivotor.invoices.ui.main.estimates.EstimatesHeaderState
import app.databinding.EstimatesBinding
import app.ext.resolveThemeResourceId
import app.ext.setOnSafeClick
import app.ui.support.SyncController2

class EstimatesUiSetup(private val fragment: EstimatesFragment) : (EstimatesBinding) -> Unit {

    override fun invoke(ui: EstimatesBinding) {
        val adapter = ui.rvEstimates.let {
            EstimatesPagingDataAdapter(fragment.moneyAmountFormatter, fragment.localizedDateFormatter, fragment::onInvoiceItemClick)
        }
        // The loading view appears only for a refresh while the list has no rows, so refreshing
        // over loaded estimates leaves them visible.
        adapter.addLoadStateListener { s ->
            ui.loadingView.visibility =
                if (s.refresh is LoadState.Loading && adapter.itemCount == 0) VISIBLE
                else GONE
            // The footer state is rebuilt each time appending is idle, carrying whether the list
            // is empty plus a message and an icon.
            if (s.append is LoadState.NotLoading) {
                val ms = fragment.viewModel
                val isSyncing = fragment.mainViewModel.uiState.value?.showLoader == true
                val isEmpty = adapter.itemCount == 0
                // filter date 5 shows all estimates
                val message = when {
                    // Order matters: a running sync wins, so syncing with filter 2 shows
                    // estimates_loading, not the period message.
                    isSyncing -> R.string.estimates_loading
                    ms.periodFilter.filterDate != 5 -> R.string.estimates_no_items_for_period
                    else -> R.string.estimates_no_items
                }

                val icon = when {
                    isSyncing -> R.drawable.ic_cloud_upload
                    else -> R.drawable.ic_ball_stack
                }
                // Calls setValue on the current value held by footerLiveData, not on
                // footerLiveData itself.
                ms.footerLiveData.value.setValue(
                    EstimatesHeaderState.EmptyHeaderState(isEmpty, message, icon))
            }
        }
        ui.rvEstimates.adapter = adapter
        ui.swipeRefresh.also {
            it.setOnRefreshListener {
                val ms = fragment.viewModel
                // Pull-to-refresh enqueues a sync; the event is reset to idle.
                SyncController2.enqueueSync(ms.getContext())
                ms.events.value = EstimatesEvent.IdleEvent
            }
            // theme color attribute
            it.setColorSchemeColors(
                2130968644.resolveThemeResourceId(
                    fragment.requireNonNullContext()
                )
            )
        }

        ui.chipPeriod.also { chip ->
            chip.setOnSafeClick {
                fragment.viewModel.let {
                    it.events.value = EstimatesEvent.PositionChangedEvent(it.periodFilter.filterDate)
                }
            }
            // The close icon posts the same event as a chip tap, using the filter that is
            // currently set.
            chip.setOnCloseIconClickListener {
                fragment.viewModel.let {
                    it.events.value =
                        EstimatesEvent.PositionChangedEvent(it.periodFilter.filterDate)
                }
            }
        }
    }
}
