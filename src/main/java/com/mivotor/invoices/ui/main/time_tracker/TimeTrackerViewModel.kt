package com.mivotor.invoices.ui.main.time_tracker

import analytics.AnalyticsHub
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.mivotor.invoices.data.entities.TimeTracker
import com.mivotor.invoices.data.entities.TimeTrackerState
import app.invoice.flow.InvoiceFlowUseCases
import app.invoice.flow.MoneyAmountFormatter
import app.viewmodel.SingleLiveEvent
import org.joda.time.Period
import premium.DeviceUuidSupplier
import app.startup.DocumentCreationGate
import timer.TimerTick
import tracker.ClientRepository
import tracker.ContactsSelectPagingMapper
import tracker.GetTimeTrackerUseCase
import tracker.TimeTrackerDeleter
import tracker.TotalTrackedTimeCalculator
import app.viewmodel.RxViewModel
import java.util.Timer

class TimeTrackerViewModel(
    context: Context,
    val savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    val getTimeTracker: GetTimeTrackerUseCase,
    val formatPrice: MoneyAmountFormatter,
    val saveTimeTracker: ClientRepository,
    val deleteTimeTracker: TimeTrackerDeleter,
    isPremiumUser: DeviceUuidSupplier,
    val canCreateInvoiceUseCase: DocumentCreationGate,
    val saveInvoiceByTracker: InvoiceFlowUseCases,
    val getTotalTrackedTime: TotalTrackedTimeCalculator,
    val isShortTrackedTime: ContactsSelectPagingMapper
) : RxViewModel() {

    val contextProvider by lazy { context }

    val actions: SingleLiveEvent<TimeTrackerAction> by lazy { SingleLiveEvent() }

    val addItemState by lazy { MutableLiveData<TimeTrackerState2.Paused>() }
    val itemDetailsState by lazy { MutableLiveData<TimeTrackerState2.Labeled>() }
    val durationState by lazy { MutableLiveData<TimeTrackerState2.Scheduled>() }
    val iconState by lazy { MutableLiveData<TimeTrackerState2.Running>() }
    val discardState by lazy { MutableLiveData<TimeTrackerState2.Stopped>() }
    val saveState by lazy { MutableLiveData<TimeTrackerState2.Idle>() }

    val uiStates: List<MutableLiveData<out TimeTrackerState2>> = listOf(
        addItemState,
        itemDetailsState,
        durationState,
        iconState,
        discardState,
        saveState
    )

    var timeTracker: TimeTracker? = null

    var timerTask: TimerTick? = null

    init {
        launch {
            // A missing tracker is replaced by a new empty one, so the updates below always run
            // against a non-null instance.
            timeTracker = getTimeTracker() ?: TimeTracker()

            // Only a running tracker needs the ticking timer. Otherwise the stored total is shown
            // once.
            when {
                timeTracker?.state == TimeTrackerState.Running -> startTimer()
                else -> updateDuration()
            }

            // The add-item button is shown only while no item is attached.
            addItemState.i(TimeTrackerState2.Paused(timeTracker?.item == null))

            updateItemDetails()
            updatePlayPauseState()
            updateDiscardState()
            updateSaveState()

            // Any state other than Running or Paused, including a fresh tracker, is reported as
            // "new".
            val stateName = when (timeTracker?.state) {
                TimeTrackerState.Running -> "running"
                TimeTrackerState.Paused -> "paused"
                else -> "new"
            }
            analyticsCore.sendEvent("timeTracker_shown") {
                put(stateName, "state")
                put(savedStateHandle.get<String>("place"), "place")
            }
        }
    }

    fun updateDiscardState() {
        // Discarding is offered only while the tracker is paused.
        discardState.i(TimeTrackerState2.Stopped(timeTracker?.state == TimeTrackerState.Paused))
    }

    fun updateSaveState() {
        // Saving has the same rule as discarding: it is visible only while paused.
        saveState.i(TimeTrackerState2.Idle(timeTracker?.state == TimeTrackerState.Paused))
    }

    fun updatePlayPauseState() {
        // the icon resource depends on whether the tracker is running
        iconState.i(
            TimeTrackerState2.Running(
                timeTracker?.item != null,
                if (timeTracker?.state == TimeTrackerState.Running) 2131231372 else 2131231386,
            )
        )
    }

    fun startTimer() {
        // Does nothing until a tracker has been loaded.
        timeTracker?.let {
            val timer = Timer("time_tracker")
            val task = TimerTick(this)
            // Schedules ticks every 1000 ms starting immediately, on the timer's own background
            // thread.
            timer.schedule(task, 0, 1000)
            // Runs one tick synchronously so the first value is produced on the calling thread
            // without waiting for the timer thread.
            task.run()
            timerTask = task
        }
    }

    fun updateItemDetails() {
        val item = timeTracker?.item
        // Price formatting is always called, even with a null price when there is no item.
        itemDetailsState.i(
            TimeTrackerState2.Labeled(
                item?.name,
                formatPrice(item?.price, null),
                item != null
            )
        )
    }

    fun updateDuration() {
        timeTracker?.let {
            val millis = getTotalTrackedTime(it).millis
            // The period is built from time fields only, so hours are not rolled into days. For
            // example, 3,725,000 ms gives 1 h, 2 min, 5 s.
            val duration = Period(millis)
            durationState.i(
                TimeTrackerState2.Scheduled(
                    it.item != null,
                    duration.hours,
                    duration.minutes,
                    duration.seconds
                )
            )
        }
    }

    override fun onCleared() {
        // Stops further ticks once the screen's scope ends.
        timerTask?.cancel()
        super.onCleared()
    }
}
