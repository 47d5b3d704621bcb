/*
 * Drives the time-tracker screen. The init coroutine loads the stored tracker, or a new
 * TimeTracker when none exists, and posts one TimeTrackerState2 into each of six LiveData fields
 * gathered in uiStates. The timeTracker field is the shared state that every update method reads,
 * and all of them use postValue, so they may run off the main thread. While the tracker runs, a
 * TimerTick is scheduled every second; discarding or clearing the view model cancels it. Clicks
 * either post a TimeTrackerAction to the actions event or run a suspend action in a coroutine.
 */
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
import app.startup.IsPremiumUser
import app.startup.DocumentCreationGate
import app.timetracker.TimeTrackerStateCoroutine
import app.timetracker.TimerTick
import app.tracker.ClientRepository
import app.tracker.ContactsSelectPagingMapper
import app.tracker.TrackerSyncHolder
import app.tracker.TimeTrackerDeleter
import app.tracker.TotalTrackedTimeCalculator
import app.tracker.readTracker
import app.tracker.saveTracker
import app.viewmodel.RxViewModel
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Item
import java.util.Timer
import kotlinx.coroutines.CoroutineScope

class TimeTrackerViewModel(
    context: Context,
    val savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    val getTimeTracker: TrackerSyncHolder,
    val formatPrice: MoneyAmountFormatter,
    val saveTimeTrackerUseCase: ClientRepository,
    val deleteTimeTracker: TimeTrackerDeleter,
    isPremiumUser: IsPremiumUser,
    val canCreateInvoiceUseCase: DocumentCreationGate,
    val saveInvoiceByTrackerUseCase: InvoiceFlowUseCases,
    val getTotalTrackedTime: TotalTrackedTimeCalculator,
    val isShortTrackedTime: ContactsSelectPagingMapper
) : RxViewModel() {

    val contextProvider = lazy { context }

    val actions: SingleLiveEvent<TimeTrackerAction> by lazy { SingleLiveEvent() }

    val addItemState by lazy { MutableLiveData<TimeTrackerState2.Paused>() }
    val itemDetailsState by lazy { MutableLiveData<TimeTrackerState2.Labeled>() }
    val durationState by lazy { MutableLiveData<TimeTrackerState2.Scheduled>() }
    val iconState by lazy { MutableLiveData<TimeTrackerState2.Running>() }
    val discardState by lazy { MutableLiveData<TimeTrackerState2.Stopped>() }
    val saveState by lazy { MutableLiveData<TimeTrackerState2.Idle>() }

    /**
     * Building this list reads every lazy property above, so all six LiveData fields exist as soon
     * as the view model is constructed.
     */
    val uiStates: List<MutableLiveData<out TimeTrackerState2>> = listOf(
        addItemState,
        itemDetailsState,
        durationState,
        iconState,
        discardState,
        saveState
    )

    /**
     * Null until the init coroutine has loaded it. Because the update methods use safe calls,
     * updateDuration posts nothing before then, and the others post states built from a null
     * tracker.
     */
    var timeTracker: TimeTracker? = null

    var timerTask: TimerTick? = null

    init {
        launch {
            timeTracker = getTimeTracker.readTracker() ?: TimeTracker()

            when {
                // A running tracker starts the one-second timer; any other state only needs its
                // stored duration posted once.
                timeTracker?.state == TimeTrackerState.Running -> startTimer()
                else -> updateDuration()
            }

            addItemState.postValue(TimeTrackerState2.Paused(timeTracker?.item == null))

            updateItemDetails()
            updatePlayPauseState()
            updateDiscardState()
            updateSaveState()

            // Any state other than Running or Paused, including null, is reported as new.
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
        // Discard, like save, is active only while the tracker is Paused.
        discardState.postValue(TimeTrackerState2.Stopped(timeTracker?.state == TimeTrackerState.Paused))
    }

    fun updateSaveState() {
        saveState.postValue(TimeTrackerState2.Idle(timeTracker?.state == TimeTrackerState.Paused))
    }

    /**
     * The button is enabled only when an item is attached.
     */
    fun updatePlayPauseState() {
        // the icon resource depends on whether the tracker is running
        iconState.postValue(
            TimeTrackerState2.Running(
                timeTracker?.item != null,
                if (timeTracker?.state == TimeTrackerState.Running) 2131231372 else 2131231386,
            )
        )
    }

    fun startTimer() {
        timeTracker?.let {
            // schedule(task, 0, 1000) runs the tick every second on the timer's own thread. The
            // direct run() call also updates once on the calling thread, and timerTask is kept so
            // that discard and onCleared can cancel it.
            val timer = Timer("time_tracker")
            val task = TimerTick(this)
            timer.schedule(task, 0, 1000)
            task.run()
            timerTask = task
        }
    }

    fun updateItemDetails() {
        val item = timeTracker?.item
        itemDetailsState.postValue(
            TimeTrackerState2.Labeled(
                item?.name,
                formatPrice.format(item?.price, ""),
                item != null
            )
        )
    }

    fun updateDuration() {
        timeTracker?.let {
            // Period(millis) fills only the time fields, so hours are not capped at 24: 90,000,000
            // ms becomes 25 h 0 m 0 s, and 3,725,000 ms becomes 1 h 2 m 5 s.
            val millis = getTotalTrackedTime.getTotalTrackedTime(it).millis
            val duration = Period(millis)
            durationState.postValue(
                TimeTrackerState2.Scheduled(
                    it.item != null,
                    duration.hours,
                    duration.minutes,
                    duration.seconds
                )
            )
        }
    }

    fun runAction(action: suspend (CoroutineScope) -> Unit) = launch { action(this) }

    /** Starts, pauses or resumes the tracker. */
    fun onActionButtonClicked() {
        // Does nothing until the tracker is loaded.
        timeTracker?.let { runAction(TimeTrackerStateCoroutine(it, this)) }
    }

    fun start() = onActionButtonClicked()

    fun onAddItemClicked() {
        actions.postValue(TimeTrackerAction.AddItem)
    }

    /** Attaches the item picked in the item editor and keeps it with the tracker. */
    fun itemSelected(item: Item) {
        val tracker = timeTracker ?: return
        // The item is set on the shared tracker before the save, so the updates that follow it
        // read the new item.
        tracker.item = item
        launch {
            saveTimeTrackerUseCase.saveTracker(tracker)
            addItemState.postValue(TimeTrackerState2.Paused(false))
            updateItemDetails()
            updateDuration()
            updatePlayPauseState()
        }
    }

    /** Creates an invoice from the tracked time, if documents may still be created. */
    fun onSaveClicked() = runAction(CreateInvoiceFromTimeTracker(this))

    fun viewInvoice() = onSaveClicked()

    /** Drops the tracked time and starts over with a new tracker. */
    fun onDiscardClicked() {
        // The timer is cancelled before the null check, so ticking stops even if no tracker was
        // loaded.
        timerTask?.cancel()
        val tracker = timeTracker ?: return
        launch {
            deleteTimeTracker(tracker)
            // After deletion the shared field holds a new TimeTracker, every state is reposted
            // from it, and add-item is forced active.
            timeTracker = TimeTracker()
            addItemState.postValue(TimeTrackerState2.Paused(true))
            updateItemDetails()
            updateDuration()
            updatePlayPauseState()
            updateDiscardState()
            updateSaveState()
        }
    }

    fun logEvent(event: String) = analyticsCore.logEvent(event)

    override fun onCleared() {
        // Cancelling the tick stops the timer task from outliving the view model.
        timerTask?.cancel()
        super.onCleared()
    }
}
