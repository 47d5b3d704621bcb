/*
 * Shows a paged list of estimates with a period filter, a search that swaps the list source, and a
 * sync status card. In onViewCreated it subscribes to the fragment-scoped EstimatesViewModel for
 * list pages, one-off events and header state, and to the activity-scoped MainViewModel for the
 * chips-bar toggle, the search query and sync state. Each update is passed to withBinding together
 * with a helper object built from the new value. Events from the estimates view model become
 * MainViewModel calls, navigation to the period dialog or a date range picker, and period choices
 * return through a fragment result to the view model.
 */
package com.mivotor.invoices.ui.main.estimates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.paging.PagingData
import com.google.android.material.datepicker.MaterialDatePicker
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.MainViewModel
import com.mivotor.invoices.ui.main.InvoicesFragmentState as MainViewState
import com.mivotor.invoices.ui.main.MainEvent
import views.ViewAttacher
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EstimatesBinding
import app.databinding.ProgressCardBinding
import app.estimates.ui.EstimatesRecyclerSetup
import app.estimates.ui.EstimatesUiSetup
import app.estimates.ui.SyncStateRenderer
import app.ext.dpToPx
import app.ext.isDarkTheme
import app.ext.observeAll
import app.ext.observeLiveData
import app.ext.observeLiveDataRaw
import app.ext.resolveThemeResourceId
import javax.inject.Inject
import app.startup.LocalizedDateFormatter
import app.invoice.flow.MoneyAmountFormatter
import pickers.SelectedDatesHandler
import app.fragment.results.FragmentResults
import app.fragment.results.IndexListener as PeriodFilterCallback
import app.fragment.results.PeriodFilterIntCallback
import app.estimates.ui.UiModel
import app.ui.handlers3.AddressCountryUpdater
import app.ui.support.SyncController2
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.ui.main.estimates.EstimatesEvent as Event
import com.mivotor.invoices.ui.main.estimates.EstimatesHeaderState as ViewState

@AndroidEntryPoint
class EstimatesFragment : Hilt_EstimatesFragment<EstimatesBinding>(), PeriodFilterCallback {

    /**
     * Scoped to this fragment, so it survives configuration changes but goes away with the
     * fragment.
     */
    private val estimatesViewModel: EstimatesViewModel by viewModels()
    /**
     * Scoped to the host activity, so every fragment of that activity shares this same instance.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    val viewModel get() = estimatesViewModel

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var syncStateBinding: EstimatesBinding? = null

    /**
     * Field-injected by Hilt on attach; reading either one before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var moneyAmountFormatter: MoneyAmountFormatter
    @Inject lateinit var localizedDateFormatter: LocalizedDateFormatter

    override fun getThemeStatusBarColor(): Int =
        resolveThemeResourceId(2130968670, requireNonNullContext())

    override fun getScrollViewId() = R.id.recyclerView
    /**
     * Only a light theme reacts. At the top, the header has no elevation and the drawer is set
     * open. Once the list is scrolled, the header gets 4 dp of elevation and the drawer is set
     * closed. A dark theme leaves both as they are.
     */
    override fun onAtTopChanged(atTop: Boolean) {
        withBinding {
            if (!requireNonNullContext().isDarkTheme) {
                mainViewModel.setDrawerOpen(atTop)
                header.elevation = if (atTop) 0f else 4.dpToPx.toFloat()
            }
        }
    }

    /**
     * The sync card (syncStateBinding) is the main binding itself, so it lives and dies with
     * this view; onDestroyView clears it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EstimatesBinding.inflate(inflater)
            .also(ViewAttacher(this, 1))
            .also { syncStateBinding = it }
            .root

    /**
     * super runs first. The stored binding is then dropped, so a fragment that outlives its view
     * does not keep the old view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        syncStateBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each new PagingData value builds a fresh EstimatesRecyclerSetup with that page stream.
        observeLiveData(estimatesViewModel.estimates, ::handleEstimates)

        observeLiveData(estimatesViewModel.events, ::handleEvent)

        observeAll(estimatesViewModel.headers, ::updateUI)

        mainViewModel.apply {

            // Only true and false are handled, so a null value changes nothing.
            observeLiveData(boolLiveData) { result ->
                if (result == true) {
                    withBinding(HideChipsBarUi)
                    // The drawer is set open only when the list cannot scroll further up. If
                    // recyclerView is null, null == false is false, so the drawer is set closed.
                    setDrawerOpen(recyclerView?.canScrollVertically(-1) == false)
                } else if (result == false) {
                    withBinding(ShowChipsBarUi)
                    estimatesViewModel.refresh(false)
                }
            }

            // An empty query brings back the unfiltered list
            observeLiveData(stringLiveData) { query ->
                estimatesViewModel.run {
                    if (query.isEmpty()) refresh(false)
                    else {
                        // Reset before the search source replaces the current one.
                        loaded = false
                        replaceEstimatesSource(estimatesRepository.searchEstimates(query))
                    }
                }
            }

            observeLiveData(uiState, ::handleSyncChanges)
        }

        withBinding(EstimatesUiSetup(this))
        // Period choices come back through the fragment result key and are forwarded to
        // onIndexSelected.
        FragmentResults.listenForResult(this, "FilterableByDate.KEY", PeriodFilterIntCallback(this))
    }

    /**
     * The index is forwarded unchanged and is not range-checked here.
     */
    override fun onIndexSelected(position: Int) = estimatesViewModel.onPeriodSelected(position)

    private fun handleEstimates(list: PagingData<UiModel>) =
        withBinding(EstimatesRecyclerSetup(this, list))

    /**
     * Estimate ids go to MainViewModel as they are. PositionChangedEvent opens the period dialog
     * with the current index as an int extra; for example, position 2 is stored as 2. IdleEvent
     * stops the swipe-refresh spinner and does nothing when the binding is null.
     */
    private fun handleEvent(events: Event) {
        when (events) {
            is Event.SelectEstimateEvent -> mainViewModel.editEstimate(events.estimateId)
            is Event.OpenEstimateEvent -> mainViewModel.openEstimate(events.estimateId)

            is Event.PositionChangedEvent ->
                navigateTo(
                    R.id.filterDateDialog,
                    Bundle().apply { putInt("FilterableByDate.PERIOD_FILER_EXTRA", events.position) }
                )

            is Event.DateRangeChangedEvent -> {
                // The picker opens in calendar mode with the event's start and end millis
                // preselected. Only a positive click passes the two chosen bounds to
                // SelectedDatesHandler; dismissing it does nothing. It is shown on
                // childFragmentManager under the given tag.
                val onDatesSelected = SelectedDatesHandler(this)
                val picker = MaterialDatePicker.Builder.dateRangePicker()
                    .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                    .apply { setSelection(Pair(events.startMillis, events.endMillis)) }
                    .setTheme(2132083060)
                    .build()
                picker.addOnPositiveButtonClickListener { selection ->
                    onDatesSelected(selection.first, selection.second)
                }
                picker.show(childFragmentManager, "Event.SelectCustomPeriod")
            }

            is Event.IdleEvent -> binding?.swipeRefresh?.isRefreshing = false
        }
    }

    /**
     * Header state is applied the same way as the other renderers, through withBinding.
     */
    private fun updateUI(uiModel: ViewState) = withBinding(HeaderStateBinder(uiModel))

    private fun handleSyncChanges(uiState: MainViewState.EstimatesUiState) = withBinding(SyncStateRenderer(this, uiState))

    // Clicks of the list rows (EstimatesUiSetup) and of the sync card's button (SyncStateRenderer).
    fun onInvoiceItemClick(estimate: Estimate) = AddressCountryUpdater(this, 3)(estimate)

    /**
     * Opens the app details page for this app's own package name.
     */
    fun openGooglePlay() = ui.util.ViewUtils.openAppDetails(this, requireNonNullContext().packageName)

    /**
     * Queues a new sync through SyncController2 using the current context.
     */
    fun retrySync() = SyncController2.enqueueSync(requireNonNullContext())

    /**
     * postValue lets this be called from any thread. The value reaches observers later, on the
     * main thread.
     */
    fun contactSupport() = mainViewModel.events.postValue(MainEvent.ShowSupport)

}
