/*
 * Shows a paged, filterable list of invoices and connects it to two view models:
 * InvoicesViewModel, owned by this fragment, and MainViewModel, shared with the activity.
 * onCreateView inflates the binding and keeps the progress card. onViewCreated then starts the
 * refresh and tracker collection, subscribes to paging data, one-off events, view state and the
 * activity's drawer, search and sync streams, builds the adapter and registers result listeners.
 * Events from InvoicesViewModel go to private handlers, which post a MainEvent for the activity to
 * act on, navigate directly, or open a picker or dialog. Period and currency choices made on other
 * screens come back through the listener overrides and are pushed into InvoicesViewModel.
 */
package com.mivotor.invoices.ui.main.invoices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.BaseFragment
import com.mivotor.invoices.ui.main.MainEvent
import com.mivotor.invoices.ui.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.InvoicesLayoutBinding
import app.databinding.ProgressCardBinding
import app.startup.LocalizedDateFormatter
import app.invoices.list.TrackerStartTask
import app.ext.dpToPx
import app.ext.isDarkTheme
import app.ext.observeAll
import app.ext.observeLiveData
import app.ext.observeLiveDataRaw
import app.ext.resolveThemeResourceId as resolveThemeAttr
import app.invoice.flow.MoneyAmountFormatter
import app.invoices.list.AdapterBindingLambda
import app.invoices.list.DateOptionEventLambda
import app.invoices.list.DateRangeSelectedLambda
import app.invoices.list.DocumentClickEventParams as DocumentsListShownParams
import app.invoices.list.InvoiceListAdapter
import app.invoices.list.LoadStateObserverLambda
import app.invoices.list.AdapterBindingLambda as PagingDataBindingLambda
import app.invoices.list.RefreshInvoicesCoroutine
import app.invoices.list.SyncStateUiLambda
import app.invoices.list.TrackerListObserver as TimeTrackerCollector
import app.invoices.list.TrackerDeleteClickListener
import app.invoices.list.TrackerSaveClickListener
import javax.inject.Inject
import app.fragment.results.CurrencyListener
import app.fragment.results.FragmentResults
import app.fragment.results.PeriodFilterIntCallback
import app.fragment.results.IndexListener as PeriodFilterListener
import com.mivotor.invoices.ui.main.invoices.InvoicesEvent as Event
import com.mivotor.invoices.ui.main.invoices.HideFilterBarAction as FilterBarOutAnimation
import com.mivotor.invoices.ui.main.invoices.ShowFilterBarAction as FilterBarInAnimation
import saldo.utils.entities.Currency
import app.invoices.list.InvoicesUiSetupLambda

/**
 * Implements the period and currency listener interfaces so it can be passed as the receiver to
 * PeriodFilterIntCallback and FragmentResults.observeCurrencyResult, which then call
 * onIndexSelected, onCurrencyChanged or clearCurrency.
 */
@AndroidEntryPoint
class InvoicesFragment :
    Hilt_InvoicesFragment<InvoicesLayoutBinding>(),
        PeriodFilterListener,
        CurrencyListener, app.fragment.results.CurrencyClearable {

    @Inject
    lateinit var formatPrice: MoneyAmountFormatter

    @Inject
    lateinit var dateFormatter: LocalizedDateFormatter

    override fun getScrollViewId(): Int = R.id.invoiceList

    /**
     * Scoped to this fragment, so its filters and paging state live only as long as this fragment
     * does.
     */
    internal val invoicesViewModel: InvoicesViewModel by viewModels()

    /**
     * Scoped to the activity, so drawer, search and navigation state is the same instance other
     * fragments of that activity see.
     */
    internal val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView, so no reference to a destroyed view
     * hierarchy outlives the view.
     */
    internal var progressBinding: ProgressCardBinding? = null

    /**
     * Has no effect in dark theme. In light theme, reaching the top sets the drawer flag true and
     * removes the filter bar's shadow; scrolling away sets it false and gives the bar 4dp of
     * elevation, converted to pixels.
     */
    override fun onAtTopChanged(atTop: Boolean) = ui {
        if (!isDarkTheme(requireNonNullContext())) {
            mainViewModel.setDrawerOpen(atTop)
            binding?.filterContainer?.elevation = if (atTop) 0.0f else 4.dpToPx().toFloat()
        }
    }

    /**
     * The new binding is passed to attachViews before the root is returned, and its progress card
     * is kept in progressBinding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = InvoicesLayoutBinding.inflate(inflater)
        .also(attachViews)
        .also { progressBinding = it.progressCard }
        .root

    override fun getThemeStatusBarColor(): Int =
        resolveThemeAttr(2130968670, requireNonNullContext())

    /**
     * Clearing after super.onDestroyView keeps the field null for as long as no view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The analytics event, the refresh coroutine and the tracker collection all start on every
        // view creation, before any observer below is registered.
        invoicesViewModel.apply {
            analytics.track("documentsList_shown", DocumentsListShownParams)
            launch(RefreshInvoicesCoroutine(this))
            launchCollect(
                    getTimeTrackerRx.observeTimeTracker(),
                    action = TimeTrackerCollector(this)
            )
        }

        // Each new PagingData from the view model is handed to the adapter on the UI through
        // PagingDataBindingLambda.
        observeLiveData(invoicesViewModel.pagingData) { data ->
            ui(PagingDataBindingLambda(this, data))
        }

        // Every InvoicesEvent subtype maps to exactly one handler below; the when statement adds
        // no logic of its own.
        observeLiveData(invoicesViewModel.events()) { event ->
            when (event) {
                is Event.OpenInvoiceEvent -> openInvoiceEvent(event.invoiceId)
                is Event.DeleteInvoiceEvent -> deleteInvoiceEvent(event.invoiceId)
                is Event.SelectPeriodEvent -> openPeriodFilter(event.index)
                is Event.SelectDateRangeEvent -> selectCustomPeriod(
                        event.startDate,
                        event.endDate
                )
                is Event.SelectCurrencyEvent -> selectCurrencyEvent(event.currency)
                is Event.RefreshEvent -> stopRefresh()
                is Event.AddInvoiceEvent -> addInvoiceEvent(event.place)
                is Event.OpenFilterEvent -> openFilterEvent()
                is Event.ShowEmptyEvent -> showEmptyEvent()
            }
        }

        observeAll(
            invoicesViewModel.viewState
        ) { state ->
            ui(InvoicesUiRenderer(state, this))
        }

        observeLiveData(
            mainViewModel.boolLiveData
        ) {
            // The value is checked against true and false explicitly, so a null emission does
            // nothing. When true, the drawer flag is set only if the list cannot scroll up, that
            // is, it sits at the top; if recyclerView is null the comparison fails and the flag
            // becomes false.
            if (it == true) {
                ui(FilterBarOutAnimation)
                mainViewModel.setDrawerOpen(recyclerView?.canScrollVertically(-1) == false)
            } else if (it == false) {
                ui(FilterBarInAnimation)

                invoicesViewModel.setFilterVisible(false)
            }
        }
        observeLiveData(
            mainViewModel.stringLiveData
        ) {
            // A non-empty query starts a search. An empty query only hides the filter bar and does
            // not call searchInvoices.
            if (it.isNotEmpty()) {
                invoicesViewModel.searchInvoices(it)
            } else {

                invoicesViewModel.setFilterVisible(false)
            }
        }

        observeLiveData(
            mainViewModel.uiState
        ) { state ->
            ui(SyncStateUiLambda(this, state))
        }

        // Tapping a row goes through the same path as OpenInvoiceEvent, posting OpenInvoice with
        // the row's id to MainViewModel.
        val invoicesAdapter = InvoiceListAdapter(formatPrice, dateFormatter) { openInvoiceEvent(it.id) }.also {
            it.addLoadStateListener(LoadStateObserverLambda(this, it))
        }
        ui(InvoicesUiSetupLambda(this, invoicesAdapter))

        // The period screen must send its result under this same key, or onIndexSelected is never
        // called.
        FragmentResults.listenForResult(
                this,
                "FilterableByDate.KEY",
                PeriodFilterIntCallback(this)
        )
        FragmentResults.observeCurrencyResult(this)
    }

    private fun openInvoiceEvent(documentId: String) {
        mainViewModel.events.postValue(MainEvent.OpenInvoice(documentId))
    }

    private fun deleteInvoiceEvent(documentId: String) {
        mainViewModel.events.postValue(MainEvent.EditInvoice(documentId))
    }

    /**
     * Reached both from a fragment result and from resetFilters. Analytics is recorded first, then
     * ApplyPeriodFilterJob runs with the index.
     */
    override fun onIndexSelected(period: Int) {
        with(invoicesViewModel) {
            analytics.track("dashboard_filter_selected", DateOptionEventLambda(period))
            launch(ApplyPeriodFilterJob(period, this))
        }
    }

    /**
     * The current period index is sent to the filter destination, which can show it as
     * preselected.
     */
    private fun openPeriodFilter(period: Int) {
        navigateTo(
                2131361954,
                Bundle().apply {
                    putInt("FilterableByDate.PERIOD_FILER_EXTRA", period)
                }
        )
    }

    /**
     * Either bound may be null and is passed to the picker unchanged. The confirmed selection
     * reaches DateRangeSelectedLambda through RangeSelectionLambda; the tag names the picker in
     * childFragmentManager.
     */
    private fun selectCustomPeriod(start: Long?, end: Long?) {
        val onDatesSelected = DateRangeSelectedLambda(this)
        MaterialDatePicker.Builder.dateRangePicker()
                .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                .apply {
                    setSelection(Pair(start, end))
                }
                .setTheme(2132083060)
                .build()
                .apply {
                    addOnPositiveButtonClickListener(RangeSelectionLambda(onDatesSelected))
                }
                .show(childFragmentManager, "Event.SelectCustomPeriod")
    }

    /**
     * A non-null choice from the currency screen; clearCurrency handles the cleared case.
     */
    override fun onCurrencyChanged(selectedCurrency: Currency) {
        invoicesViewModel.selectCurrency(selectedCurrency)
    }

    /**
     * The current currency may be null. The optional flag is always true here, which lets that
     * screen report a cleared choice as well as a selected one.
     */
    private fun selectCurrencyEvent(currentCurrency: Currency?) {
        navigateTo(
                R.id.action_global_currency,
                Bundle().apply {
                    putParcelable("CurrencyEditor.CURRENCY_EXTRA", currentCurrency)
                    putBoolean("CurrencyEditor.OPTIONAL_FLAG", true)
                }
        )
    }

    /**
     * RefreshEvent only stops the swipe spinner; the refresh work itself happens elsewhere.
     */
    private fun stopRefresh() {
        binding?.swipeRefresh?.isRefreshing = false
    }

    private fun addInvoiceEvent(place: String) {
        mainViewModel.events.postValue(MainEvent.Navigate(R.id.action_global_add_preview, bundleOf("place" to place)))
    }

    private fun openFilterEvent() {
        mainViewModel.events.postValue(MainEvent.Navigate(R.id.action_global_menu, bundleOf("place" to "cell")))
    }

    /**
     * A two-button dialog: the negative button runs TrackerDeleteClickListener and the positive
     * one runs TrackerSaveClickListener, both bound to this fragment.
     */
    private fun showEmptyEvent() {
        MaterialAlertDialogBuilder(requireNonNullContext(), 2132083105)
                .setMessage(2132018592)
                .setNegativeButton(2132017987, TrackerDeleteClickListener(this))
                .setPositiveButton(2132017995, TrackerSaveClickListener(this))
                .show()
    }

    /**
     * Passes null into the same selectCurrency call that onCurrencyChanged uses for a chosen
     * currency.
     */
    override fun clearCurrency() {
        invoicesViewModel.selectCurrency(null)
    }

    // Clicks of the chips, the tracker banner and the sync card (InvoicesUiSetupLambda,
    // SyncStateUiLambda).
    fun showDateRange(view: View) = openPeriodFilter(invoicesViewModel.periodFilter.filterDate)

    /**
     * Goes through onIndexSelected, so resetting also records the dashboard_filter_selected
     * analytics event, with index 5.
     */
    fun resetFilters(view: View) = onIndexSelected(5)

    /**
     * Opens the currency screen with the view model's current currency filter.
     */
    fun getCurrencySymbolSetup(view: View) = selectCurrencyEvent(invoicesViewModel.currentCurrencyFilter)

    fun saveTracker(view: View) = showEmptyEvent()

    /**
     * Does nothing while the view model has no tracker; otherwise TrackerStartTask runs with that
     * tracker through the view model's launch.
     */
    fun onTrackerButtonClick(view: View) {
        invoicesViewModel.timeTracker?.let { tracker ->
            invoicesViewModel.launch { TrackerStartTask(tracker, invoicesViewModel) }
        }
    }

    fun showRestoreTrackerDialog(view: View) = showEmptyEvent()

    fun onCardClick(view: View) = app.ui.support.SyncController2.enqueueSync(requireNonNullContext())

    fun openGooglePlay(view: View) = ui.util.ViewUtils.openAppDetails(this, requireNonNullContext().packageName)

    fun showMultiActionDialog(view: View) = mainViewModel.events.postValue(MainEvent.ShowSupport)
}
