package com.mivotor.invoices.ui.main

import analytics.AnalyticsCore
import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import auth.AuthModule
import badges.GetBadgeUpdates
import app.viewmodel.BaseViewModel
import cache.ClearCacheDir
import com.mivotor.invoices.R
import app.viewmodel.SingleLiveEvent
import core.subscribeFlowable
import core.subscribeSingle
import f2.o_2
import g2.D_2
import io.reactivex.schedulers.Schedulers
import logging.logError
import o2.t_2
import onboarding.FinishTutorial
import p2.k_2
import r2.b_2
import sync.GetSyncResult
import tutorial.GetTutorial
import update.GetUpdateConfig
import usecases.CanCreateInvoiceUseCase
import usecases.CheckExistOverdueInvoicesNotifications
import usecases.GetAccountChanges
import usecases.SendUserProps

class MainViewModel(
    context: Context,
    private val analyticsCore: AnalyticsCore,
    sendUserProps: SendUserProps,
    getUpdateConfig: GetUpdateConfig,
    getBadgeUpdates: GetBadgeUpdates,
    private val canCreateInvoiceUseCase: CanCreateInvoiceUseCase,
    private val clearCacheDir: ClearCacheDir,
    private val getTutorial: GetTutorial,
    private val finishTutorial: FinishTutorial,
    private val getAccountChanges: GetAccountChanges,
    private val checkExistOverdueInvoicesNotifications: CheckExistOverdueInvoicesNotifications,
    private val getSyncResult: GetSyncResult,
    private val authModule: AuthModule
) : BaseViewModel() {
    val ctx: Context by lazy { context }
    val boolLiveData by lazy { MutableLiveData<Boolean>() }
    private val stringLiveData by lazy { MutableLiveData<String>() }
    val events by lazy { SingleLiveEvent<MainEvent>() }
    private val navigation by lazy { SingleLiveEvent<MainEvent>() }
    val listLiveData by lazy { MutableLiveData<List<*>>() }

    val accountChanges by lazy { getAccountChanges() }

    val uiState by lazy { MutableLiveData<InvoicesFragmentState.EstimatesUiState>() }
    private val loading by lazy { MutableLiveData<InvoicesFragmentState.HandlingUpdate>() }

    /**
     * Both state holders are exposed together, in this order: ui state, then loading.
     */
    val states: List<MutableLiveData<out InvoicesFragmentState>> = listOf(uiState, loading)

    val refreshState: LiveData<InvoicesFragmentState.RefreshState>

    init {
        sendUserProps()

        subscribeSingle(
            getUpdateConfig.invoke()
                .flatMap { updateConfig ->
                    loading.i(InvoicesFragmentState.HandlingUpdate(false))
                    updateConfig.apply()
                },
            Schedulers.io()
        ) { _, error ->
            logError(error)
            loading.i(InvoicesFragmentState.HandlingUpdate(false))
        }

        subscribeFlowable(getBadgeUpdates(), Schedulers.io()) {
            listLiveData.i(it)
        }

        launch {
            checkExistOverdueInvoicesNotifications()
            // The tutorial prompt is checked only after the overdue-invoice check has returned,
            // because both run in sequence in one coroutine.
            if (getTutorial().isOn) events.i(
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
        val workManager = D_2.c(ctx)
        val workInfoSource = MediatorLiveData<List<o_2>>()
        workInfoSource.addSource(
            workManager.c.w().a(),
            k_2(workManager.d as b_2, Any(), t_2.v_3, workInfoSource)
        )
        workInfos.addSource(workInfoSource) { workInfos.i(it) }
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
                    param("upgrade", "place")
                }
                // The event is posted from a coroutine after the analytics event has been sent.
                launch {
                    events.i(MainEvent.Navigate(R.id.planFragment, bundleOf("place" to "plus")))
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
            events.i(MainEvent.ShowText(user?.email))
        }
    }

    fun setDrawerOpen(open: Boolean) {
        // Drawer elevation changes are dropped while a refresh is running, so the elevation is
        // never changed mid-refresh.
        if (refreshState.value?.isRefreshing == true) return
        events.k(MainEvent.ElevationChanged(open))
    }

    /**
     * Plus is active only when the flag is true and the string is non-null and non-empty. A null
     * flag counts as false.
     */
    fun isPlusActive(): Boolean = (boolLiveData.value ?: false) && !stringLiveData.value.isNullOrEmpty()

    fun navigateToPlus() {
        analyticsCore.sendEvent("dashboard_plus_selected") {
            param("invoice", "type")
        }
        launch {
            // A user who may create one more document goes to the new invoice; one past the free
            // limit goes to the plans. The same place bundle is sent either way.
            val destination = when (canCreateInvoiceUseCase()) {
                true -> R.id.action_invoicesFragment_to_addInvoiceFragment
                false -> R.id.planFragment
            }
            events.i(MainEvent.Navigate(destination, bundleOf("place" to "plus")))
        }
    }
}
