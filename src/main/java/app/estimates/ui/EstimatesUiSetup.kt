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
import ext.syncChecker
import app.ui.support.SyncController2

class EstimatesUiSetup(private val fragment: EstimatesFragment) : (EstimatesBinding) -> Unit {

    override fun invoke(ui: EstimatesBinding) {
        // The adapter is rebuilt on every call, which replaces any data submitted earlier.
        val adapter = ui.rvEstimates.let {
            EstimatesPagingDataAdapter(fragment.formatPrice, fragment.dateFormatter, fragment::onInvoiceItemClick)
        }
        // The full-screen loader appears only on a refresh with no rows yet, so existing rows stay
        // visible during reloads.
        adapter.addLoadStateListener { s ->
            ui.loadingView.visibility =
                if (s.refresh is LoadState.Loading && adapter.itemCount == 0) VISIBLE
                else GONE
            // The empty footer is only updated once appending has finished, so it is not shown
            // mid-load.
            if (s.append is LoadState.NotLoading) {
                val ms = fragment.viewModel
                val isSyncing = fragment.invoicesFragmentState().isSyncing
                val isEmpty = adapter.itemCount == 0
                // filter date 5 shows all estimates
                val message = when {
                    // While syncing, the loading message wins over any empty-result message.
                    isSyncing -> R.string.estimates_loading
                    // Any filter other than 5 is a limited period, so the empty text mentions the
                    // period.
                    ms.periodFilter.filterDate != 5 -> R.string.estimates_no_items_for_period
                    else -> R.string.estimates_no_items
                }

                val icon = when {
                    isSyncing -> R.drawable.ic_cloud_upload
                    else -> R.drawable.ic_ball_stack
                }
                ms.footerLiveData.i(
                    EstimatesHeaderState.EmptyHeaderState(isEmpty, message, icon))
            }
        }
        ui.rvEstimates.adapter = adapter
        ui.swipeRefresh.also {
            it.setOnRefreshListener {
                val ms = fragment.viewModel
                // Pull-to-refresh enqueues a sync only when syncChecker allows it for today; the
                // event is reset to idle either way.
                if (syncChecker().canSync(ms.today)) {
                    SyncController2.enqueueSync(ms.context)
                }
                ms.events.value = EstimatesEvent.IdleEvent
            }
            // theme color attribute
            it.setColorSchemeColors(
                2130968644.resolveThemeResourceId(
                    fragment.P()
                )
            )
        }

        ui.chipPeriod.also { chip ->
            chip.setOnSafeClick {
                EstimatesFragmentDialog.show(
                    fragment.requireMainHost(),
                    fragment.viewModel.periodFilter,
                    R.string.dialog_invoice_period_filter_title
                )
            }
            // Closing the chip posts the current filter position back as an event.
            chip.setOnCloseIconClickListener {
                fragment.viewModel.let {
                    it.events.value =
                        EstimatesEvent.PositionChangedEvent(it.periodFilter.filterDate)
                }
            }
        }
    }
}
