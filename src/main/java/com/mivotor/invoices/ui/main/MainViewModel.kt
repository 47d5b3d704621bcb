package com.mivotor.invoices.ui.main

import analytics.AnalyticsCore
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.auth.AuthModule
import app.reports.BadgeRepository as GetBadgeUpdates
import app.viewmodel.BaseViewModel
import cache.ClearCacheDir
import com.mivotor.invoices.R
import app.viewmodel.SingleLiveEvent
import app.viewmodel.RxViewModel.Companion.subscribeFlowable
import app.viewmodel.RxViewModel.Companion.subscribeObservable as subscribeSingle
import androidx.work.WorkInfo as o_2
import androidx.work.WorkManager as D_2
import io.reactivex.schedulers.Schedulers
import app.di.AppUtils.logError
import androidx.work.WorkQuery
import kotlinx.coroutines.CoroutineScope
import app.sharing.ControllerHolder as FinishTutorial
import app.sync.SyncRepository as GetSyncResult
import app.tutorial.GetTutorialUseCase as GetTutorial
import update.GetUpdateConfig
import app.startup.DocumentCreationGate as CanCreateInvoiceUseCase
import app.startup.OverdueNotificationsInitJob as CheckExistOverdueInvoicesNotifications
import usecases.GetAccountChanges
import app.startup.StartupTracker as SendUserProps

class MainViewModel(
    context: Context,
    private val analyticsCore: AnalyticsCore,
    sendUserProps: SendUserProps,
    getUpdateConfig: GetUpdateConfig,
    getBadgeUpdates: GetBadgeUpdates,
    val canCreateInvoiceUseCase: CanCreateInvoiceUseCase,
    private val clearCacheDir: ClearCacheDir,
    private val getTutorial: GetTutorial,
    val finishTutorial: FinishTutorial,
    private val getAccountChanges: GetAccountChanges,
    private val checkExistOverdueInvoicesNotifications: CheckExistOverdueInvoicesNotifications,
    val syncRepository: GetSyncResult,
    private val authModule: AuthModule
) : BaseViewModel() {
    val ctx: Context by lazy { context }
    val context: Context get() = ctx
    val boolLiveData by lazy { MutableLiveData<Boolean>() }
    val stringLiveData by lazy { MutableLiveData<String>() }
    val events by lazy { SingleLiveEvent<MainEvent>() }
    /** The dashboard's toolbar buttons for the tab shown (the Reports tab's share sends Dismiss); the tab's screen observes it. */
    val mainEvents by lazy { SingleLiveEvent<MainEvent>() }
    val analytics get() = analyticsCore
    /** The tab shown, posted as the nav host changes destination; it sets the toolbar mode. */
    val selectedTab by lazy { MutableLiveData<MainEvent.TabChanged>() }
    private val menuMode by lazy {
        MediatorLiveData<InvoicesFragmentState.MenuModeChanged>().apply {
            addSource(selectedTab) { value = InvoicesFragmentState.MenuModeChanged(it.tab.mode) }
        }
    }
    private val navigation by lazy { SingleLiveEvent<MainEvent>() }
    val listLiveData by lazy { MutableLiveData<List<*>>() }

    val accountChanges by lazy { getAccountChanges() }

    val uiState by lazy { MutableLiveData<InvoicesFragmentState.EstimatesUiState>() }
    private val loading by lazy { MutableLiveData<InvoicesFragmentState.HandlingUpdate>() }

    /**
     * The state holders are exposed together, in this order: ui state, loading, then the tab mode.
     */
    val states: List<MutableLiveData<out InvoicesFragmentState>> = listOf(uiState, loading, menuMode)

    val refreshState: LiveData<InvoicesFragmentState.RefreshState>

    init {
        sendUserProps.trackStartup()

        subscribeSingle(
            getUpdateConfig.invoke()
                .flatMap { updateConfig ->
                    loading.postValue(InvoicesFragmentState.HandlingUpdate(false))
                    io.reactivex.Single.just(updateConfig)
                },
            Schedulers.io()
        ) { _, error ->
            logError(error)
            loading.postValue(InvoicesFragmentState.HandlingUpdate(false))
        }

        subscribeFlowable(this, getBadgeUpdates.getKey(), Schedulers.io()) {
            listLiveData.postValue(it)
        }

        launch {
            checkExistOverdueInvoicesNotifications.run()
            // The tutorial prompt is checked only after the overdue-invoice check has returned,
            // because both run in sequence in one coroutine.
            if (getTutorial().isOn) events.postValue(
                MainEvent.ConfirmDialog(
                    R.drawable.illustration_onboard,
                    ctx.getString(R.string.text_need_start_tutorial),
                    ctx.getString(R.string.text_yes_please),
                    ctx.getString(R.string.text_no_thanks)
                )
            )
        }

        // Work info updates from WorkManager drive the refresh state
        val workInfos = MediatorLiveData<List<o_2>>()
        val workManager = D_2.getInstance(ctx)
        val workInfoSource = MediatorLiveData<List<o_2>>()
        workInfoSource.addSource(
            workManager.getWorkInfosLiveData(WorkQuery.fromStates(o_2.State.RUNNING)),
            workInfoSource::setValue
        )
        workInfos.addSource(workInfoSource) { workInfos.value = it }
        // This is assigned in init because it is a val without an initializer, and setDrawerOpen
        // reads it.
        refreshState = workInfos.switchMap { list ->
            liveData {
                // Any non-empty work info list counts as refreshing. An empty list means not
                // refreshing.
                emit(InvoicesFragmentState.RefreshState(list.isNotEmpty()))
            }
        }
    }

    fun onPlusClicked() {
        // A missing ui state or any other button data is ignored.
        when (uiState.value?.buttonData) {
            PlusButtonData.PlusAdd -> {
                navigateToPlus()
            }

            PlusButtonData.PlusUpgrade -> {
                analyticsCore.sendEvent("dashboard_plus_selected") {
                    put("upgrade", "place")
                }
                // The event is posted from a coroutine after the analytics event has been sent.
                launch {
                    events.postValue(MainEvent.Navigate(R.id.planFragment, bundleOf("place" to "plus")))
                }
            }

            else -> {}
        }
    }

    /**
     * The returned subscription is not kept, so cache clearing runs on the io scheduler and is not
     * cancelled with the view model.
     */
    override fun onCleared() {
        super.onCleared()
        clearCacheDir()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe()
    }

    fun sendFeedback() {
        analyticsCore.sendEvent("more_sendFeedback_clicked")
        // The user can be null here, and then ShowText gets a null email. The error argument is
        // ignored.
        subscribeSingle(authModule.currentUser()) { user, _ ->
            events.value = MainEvent.ShowText(user?.email)
        }
    }

    fun setDrawerOpen(open: Boolean) {
        // Drawer elevation changes are dropped while a refresh is running, so the elevation is
        // never changed mid-refresh.
        if (refreshState.value?.isRefreshing == true) return
        events.postValue(MainEvent.ElevationChanged(open))
    }

    /**
     * Plus is active only when the flag is true and the string is non-null and non-empty. A null
     * flag counts as false.
     */
    fun isPlusActive(): Boolean = (boolLiveData.value ?: false) && !stringLiveData.value.isNullOrEmpty()

    fun setMainStringLiveData(text: String) {
        stringLiveData.value = text
    }

    /** Runs a dashboard action's suspend block in the view model's scope. */
    fun cb(block: suspend CoroutineScope.() -> Unit) = launch(block)

    /**
     * Clicks on the estimates tab's rows (EstimatesFragment): a selected (complete) estimate opens on
     * its estimate screen, whose Edit opens the editor; an incomplete one opens in the editor to be
     * completed.
     */
    fun editEstimate(estimateId: String) = events.postValue(MainEvent.OpenEstimate(estimateId))

    fun openEstimate(estimateId: String) = events.postValue(MainEvent.EditEstimate(estimateId))

    fun navigateToPlus() {
        analyticsCore.sendEvent("dashboard_plus_selected") {
            put("invoice", "type")
        }
        launch {
            // A user who may create one more document goes to the new invoice; one past the free
            // limit goes to the plans. The same place bundle is sent either way.
            val destination = when (canCreateInvoiceUseCase.canCreateDocument()) {
                true -> R.id.action_invoicesFragment_to_addInvoiceFragment
                false -> R.id.planFragment
            }
            events.postValue(MainEvent.Navigate(destination, bundleOf("place" to "plus")))
        }
    }

    /** The tab the main screen shows; the toolbar is drawn for it. */
    enum class Mode { INVOICES, ESTIMATES, REPORTS, ACCOUNT }
}
