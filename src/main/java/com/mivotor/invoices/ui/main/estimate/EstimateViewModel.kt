/*
 * Holds the estimate details screen's state: the loaded estimate, the tutorial progress, seven
 * LiveData streams of EstimateState and a single-shot event channel for dialogs and navigation.
 * Construction and resetStatus both launch EstimateDetailsLambda with this view model on the main
 * thread, and it reaches the view model through the adapter members near the end. The tutorial
 * moves through steps 7, 9 and 10, saving each change, and finishing switches it off and logs a
 * one-time event. Sharing first checks that the estimate has items and otherwise offers to edit
 * them.
 */
package com.mivotor.invoices.ui.main.estimate

import analytics.AnalyticsHub
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.MessagePreview
import com.mivotor.invoices.data.entities.Tutorial
import app.estimate.EstimateDetailsLambda
import app.invoice.flow.DocumentCompletionTracker
import app.invoice.flow.HistoryLabelMapper
import app.invoice.flow.InvoiceUpdater
import app.invoice.flow.MoneyAmountFormatter
import app.sharing.ShareLinkUseCase
import app.startup.DocumentCreationGate
import app.ui.support.SyncController2
import app.tutorial.GetTutorialUseCase
import app.tutorial.SaveTutorialUseCase
import estimate.html.EstimateHtmlProvider
import estimate.html.EstimateSource
import estimate.html.InvoiceNumberSource
import estimate.html.InvoicesRepositoryHolder
import estimate.html.LoadEstimateLambda
import estimate.html.SaveEstimateUseCase
import app.viewmodel.SingleLiveEvent

class EstimateViewModel(
    context: Context,
    internal val savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    private val formatPrice: MoneyAmountFormatter,
    internal val getEstimate: EstimateSource,
    internal val saveEstimate: SaveEstimateUseCase,
    val canCreateInvoiceUseCase: DocumentCreationGate,
    internal val duplicateEstimate: InvoiceNumberSource,
    internal val getEstimatePreview: EstimateHtmlProvider,
    internal val shareLink: ShareLinkUseCase,
    internal val estimateToInvoice: InvoicesRepositoryHolder,
    internal val saveInvoice: InvoiceUpdater,
    private val getTutorial: GetTutorialUseCase,
    private val saveTutorial: SaveTutorialUseCase,
    private val formatDocHistory: HistoryLabelMapper,
    internal val trackInvoiceSendingEvents: DocumentCompletionTracker
) : SyncController2() {

    /**
     * The constructor Context is kept for every string lookup in dialogs, statuses and message
     * previews.
     */
    val ctx by lazy { context }
    val analytics: AnalyticsHub get() = analyticsCore
    /**
     * Uses SingleLiveEvent for UI actions such as snackbars and item editing.
     */
    val events by lazy { SingleLiveEvent<EstimateUiEvent>() }
    internal val contentLiveData by lazy { MutableLiveData<EstimateState>() }
    val headerLiveData by lazy { MutableLiveData<EstimateState>() }
    val sendStatusLiveData by lazy { MutableLiveData<EstimateState>() }
    private val actionLiveData by lazy { MutableLiveData<EstimateState>() }
    private val historyLiveData by lazy { MutableLiveData<EstimateState>() }
    private val sentStatusLiveData by lazy { MutableLiveData<EstimateState>() }
    private val tutorialStepLiveData by lazy { MutableLiveData<EstimateState>() }
    /**
     * Each entry reads a lazy property, so building this list at construction already creates all
     * seven LiveData objects.
     */
    val liveDataSources = listOf(
        contentLiveData,
        headerLiveData,
        sendStatusLiveData,
        actionLiveData,
        historyLiveData,
        sentStatusLiveData,
        tutorialStepLiveData
    )

    /**
     * Stays null until loaded, and postDocHistory and postSentStatus return early while it is
     * null.
     */
    var estimate: Estimate? = null
    /**
     * Replaced by refreshTutorialState. advanceTutorial and finishTutorial change the object in
     * this field in place.
     */
    var tutorial = Tutorial(false)

    init {

        launch(EstimateDetailsLambda(this))
    }


    /**
     * Загружает актуальный Tutorial.
     * При isOn обновляет подсказки на экране через tutorialStepLiveData.
     */
    internal suspend fun refreshTutorialState() {

        tutorial = getTutorial()

        // While the tutorial is off, tutorialStepLiveData is not touched, so the hints keep their
        // current state.
        if (!tutorial.isOn) return

        // A stored step below 7 is raised and saved first. For example, step 3 is emitted as 7,
        // while step 9 is emitted unchanged.
        if (tutorial.step < 7) {
            tutorial.step = 7
            saveTutorial(tutorial)
        }

        // setValue must run on the main thread, which the main-thread launch of the load provides.
        tutorialStepLiveData.setValue(EstimateState.TutorialStep(tutorial.step))
    }

    internal fun postDocHistory() {

        val current = estimate ?: return
        val uiItems = formatDocHistory.mapHistory(2, current.docHistory)

        // postValue lets this run from any thread, and only the latest posted value is delivered.
        historyLiveData.postValue(EstimateState.History(uiItems))
    }

    internal fun postSentStatus() {

        val current = estimate ?: return

        when {
            // SENT and VIEWED share the same "sent" text and PRINTED has its own. Any other state
            // posts a hidden status with null text.
            current.sentState == CommonDoc.SentState.SENT || current.sentState == CommonDoc.SentState.VIEWED -> {

                val text = ctx.getString(R.string.text_sent)

                sentStatusLiveData.postValue(EstimateState.SendStatus(text, true))
            }

            current.sentState == CommonDoc.SentState.PRINTED -> {

                val text = ctx.getString(R.string.text_invoice_status_printed)

                sentStatusLiveData.postValue(EstimateState.SendStatus(text, true))
            }

            else -> {

                sentStatusLiveData.postValue(EstimateState.SendStatus(null, false))
            }
        }
    }

    /**
     * Only emits the event. Whoever handles ShowSnackbarWithActionEvent decides when onConfirm
     * runs, and the dialog's title, message and cancel label come from the caller and resources.
     */
    fun showConfirmDialog(title: String, message: String, onConfirm: () -> Unit) {

        val cancelText = ctx.getString(R.string.text_cancel)

        events.setValue(
            EstimateUiEvent.ShowSnackbarWithActionEvent(
                R.drawable.square_layer_alert_three,
                title,
                message,
                cancelText,
                onConfirm
            )
        )
    }

    /**
     * The client name and email are null when the estimate has no client, and the subject uses an
     * empty legal name when none is set.
     */
    fun buildMessagePreview(estimate: Estimate, note: String): MessagePreview {

        val id = estimate.id
        val number = estimate.number
        val name = estimate.documentClient?.name
        val email = estimate.documentClient?.email
        val subject = ctx.getString(
            R.string.email_subject_document_send,
            "Estimate",
            estimate.documentLegalEntity?.legalName ?: ""
        )
        val message = ctx.getString(
            R.string.text_message_body_default,
            "Estimate"
        )
        val signature = ctx.getString(R.string.text_message_signature_default)
        val money = estimate.total
        val symbol = estimate.currency.symbol
        // The total is formatted with the estimate's own currency symbol.
        val formattedTotal = formatPrice.format(money, symbol)

        return MessagePreview(
            null,
            id,
            "estimate",
            number,
            name,
            email,
            subject,
            message,
            signature,
            null,
            formattedTotal,
            note
        )
    }

    /**
     * Each call moves one stage: below 7 goes to 7, 7–8 go to 9, and 9 goes to 10 and finishes. At
     * 10 or above nothing changes and the step is only re-emitted. For example, step 8 becomes 9
     * and is saved.
     */
    fun advanceTutorial() {

        launch {

            // This is the same object as tutorial, so the emission at the end reads the updated
            // step.
            val currentTutorial = tutorial

            when {

                currentTutorial.step < 7 -> {
                    
                    currentTutorial.step = 7
                    saveTutorial(currentTutorial)
                }

                currentTutorial.step < 9 -> {
                    
                    currentTutorial.step = 9
                    saveTutorial(currentTutorial)
                }

                currentTutorial.step < 10 -> {
                    
                    currentTutorial.step = 10
                    // Step 10 is not saved here. finishTutorial saves it along with isOn=false.
                    finishTutorial()
                }
            }
            
            tutorialStepLiveData.setValue(EstimateState.TutorialStep(tutorial.step))
        }
    }

    // The names the share click (app.estimate.EstimateFragmentClickLambda) calls: the tutorial is
    // the onboarding, and an estimate is ready to share once it has items.
    val onboarding: Tutorial get() = tutorial
    fun nextOnboardingStep() = advanceTutorial()
    fun prepareForSharing(estimate: Estimate): Estimate? = validateItems(estimate)

    // The names app.estimate.EstimateDetailsLambda loads an estimate by: the estimate of an id,
    // its preview HTML into contentLiveData, its title into headerLiveData and its total into
    // actionLiveData (one LiveData each, so neither post replaces the other).
    val savedState: SavedStateHandle get() = savedStateHandle
    val context: Context get() = ctx
    val title: MutableLiveData<EstimateState> get() = headerLiveData
    val total: MutableLiveData<EstimateState> get() = actionLiveData
    val moneyFormatter: MoneyAmountFormatter get() = formatPrice
    /**
     * Runs the load on the IO dispatcher and suspends the caller until the estimate or null is
     * returned.
     */
    suspend fun getEstimateUseCase(id: String): Estimate? =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { LoadEstimateLambda(getEstimate, id)(this) }
    /**
     * Only refreshes the tutorial state.
     */
    suspend fun loadEstimateDetails() = refreshTutorialState()
    fun estimateDocumentUseCase(estimate: Estimate): io.reactivex.rxjava3.core.Single<String> = getEstimatePreview.renderHtmlAsync(estimate)
    /**
     * Blocks on the Single inside the IO dispatcher. A failure goes to onSyncError and skips
     * onSuccess, and a successful result is passed to onSuccess back in the main-thread coroutine.
     */
    fun <T : Any> subscribe(single: io.reactivex.rxjava3.core.Single<T>, onSuccess: (T) -> Unit) = launchOnMain {
        val value = try { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { single.blockingGet() } } catch (e: Exception) { onSyncError(e); null }
        value?.let(onSuccess)
    }
    fun launch(load: EstimateDetailsLambda) = launchOnMain { load() } // it sets the tutorial step on the main thread

    /** The screen's refresh: the same reload as resetStatus. */
    fun refresh() = resetStatus()

    /**
     * Clears both status streams to null first, then reruns the same load that init starts.
     */
    fun resetStatus() {
        sendStatusLiveData.postValue(null)
        sentStatusLiveData.postValue(null)

        launch(EstimateDetailsLambda(this))
    }

    /**
     * With no items, it shows a dialog whose confirm emits EditItems for this estimate's id, and
     * returns null so the share stops there.
     */
    fun validateItems(estimate: Estimate): Estimate? {

        if (estimate.documentItems.isEmpty()) {

            showConfirmDialog(
                title = ctx.getString(R.string.text_item_must_be_added),
                message = ctx.getString(R.string.text_edit),
                onConfirm = {
                    events.setValue(EstimateUiEvent.EditItems(estimate.id))
                }
            )

            return null
        } else {
            return estimate
        }
    }

    suspend fun finishTutorial() {

        // The flag is cleared before the event and the save, so both see the tutorial as off.
        tutorial.isOn = false

        // Sent once, with properties built from the place and the current step's string form.
        analyticsCore.sendEventOnce(
            event = "tutorial_finished",
            prop = { put("estimate", "place"); put(tutorial.stepToString(), "lastTip_state") }
        )

        saveTutorial(tutorial)
    }
}
