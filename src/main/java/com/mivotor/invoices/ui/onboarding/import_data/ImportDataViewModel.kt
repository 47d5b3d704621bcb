package com.mivotor.invoices.ui.onboarding.import_data

import analytics.AnalyticsCore
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.viewmodel.BaseViewModel
import com.simple.invoice.maker.R
import saldo.auth.entities.Account
import com.mivotor.invoices.domain.usecases.auth.DataImport
import app.viewmodel.EventFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.ImportDataState
import state.ImportEvent
import usecase.GetLocalAccount
import usecase.SendDataImport

class ImportDataViewModel(
    private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val analyticsCore: AnalyticsCore,
    private val getLocalAccount: GetLocalAccount,
    private val sendDataImport: SendDataImport
) : BaseViewModel() {

    val events: EventFlow<ImportEvent> by lazy { EventFlow() }

    val appIcon by lazy { MutableLiveData<ImportDataState.AppIcon>() }
    val email by lazy { MutableLiveData<ImportDataState.Email>() }
    val loadingState by lazy { MutableLiveData<ImportDataState.Loading>() }
    val statusIcon by lazy { MutableLiveData<ImportDataState.StatusIcon>() }
    val statusMessage by lazy { MutableLiveData<ImportDataState.StatusMessage>() }
    val subtitle by lazy { MutableLiveData<ImportDataState.Subtitle>() }
    val progressState by lazy { MutableLiveData<ImportDataState.Progress>() }

    /**
     * These lists group the header and status LiveData so they can be handled together.
     */
    val headerStates = listOf(appIcon, email)
    val statusStates = listOf(loadingState,statusIcon, statusMessage,subtitle, progressState)

    private val selectedDataTypes = mutableSetOf<String>()
    private val selectedSources = mutableSetOf<String>()
    private var currentEmail2: String = ""
    private var currentEmail: String? = null
    private var selectedApp: String? = null

    /**
     * Until this load finishes, currentEmail stays null, so an early request would send "Unknown"
     * as the email.
     */
    init {
        launch {
            val account: Account? = getLocalAccount.execute()
            currentEmail = account?.email
            email.postValue(ImportDataState.Email(currentEmail))
        }
    }

    // pickedFromList is true when the app was picked from the list, false when its name was typed in
    fun selectApp(selected: String? = null, pickedFromList: Boolean = true) {
        // The selection is stored before the check, so a null or empty value still replaces the
        // previous choice but sends no analytics, icon or questionnaire event.
        this.selectedApp = selected

        if (selected.isNullOrEmpty())
            return

        if(pickedFromList) {
            analyticsCore.sendEvent("dataImport_selectApp_selected") {
                put(selected, "name")
            }
        } else if(!pickedFromList){
            analyticsCore.sendEvent("dataImport_anotherApp_name_entered") {
                put(selected, "name")
            }
        }

        // Only these six keys have an icon; any other name, such as one typed in, gives a null
        // icon.
        appIcon.postValue(ImportDataState.AppIcon(when (selected) {
            "invoice_home" -> R.drawable.ic_invoice_home
            "quick_books" -> R.drawable.ic_quick_books
            "billdu" -> R.drawable.ic_billdu
            "invoice_simple" -> R.drawable.ic_invoice_simple
            "fresh_books" -> R.drawable.ic_fresh_books
            "invoice_2go" -> R.drawable.ic_invoice2go
            else -> null
        }))
        events.postValue(ImportEvent.ImportEventQuestionnaireReady)
    }

    fun toggleDataType(data: String, isChecked: Boolean) {
        when {
            // Sets ignore duplicate values, and removing a value that is not there does nothing.
            isChecked -> selectedDataTypes.add(data)
            isChecked.not() -> selectedDataTypes.remove(data)
        }
    }

    fun toggleSource(data: String, isChecked: Boolean) {
        when {
            isChecked -> selectedSources.add(data)
            isChecked.not() -> selectedSources.remove(data)
        }
    }

    /** Sends the import request again with the same answers (the result screen's retry). */
    fun retryLastImport() = launch { sendImportRequest() }

    suspend fun sendImportRequest() {
        // If no app was chosen or no local account email was loaded yet, "Unknown" is sent in that
        // field.
        val request = DataImport(
            selectedApp ?: "Unknown",
            selectedDataTypes.toList(),
            selectedSources.toList(),
            currentEmail ?: "Unknown"
        )

        // Loading is switched on before the request and switched off after both branches.
        loadingState.postValue(ImportDataState.Loading(true))
        // The request runs on the IO dispatcher so the caller's thread is not blocked while it
        // waits.
        val isSuccess = withContext(Dispatchers.IO) { sendDataImport.execute(request) }

        // A null result counts as failure, the same as false, so the error state is shown.
        if (isSuccess == true) {
            statusIcon.postValue(ImportDataState.StatusIcon(R.drawable.ic_circle_done_all))
            statusMessage.postValue(ImportDataState.StatusMessage(context.getString(R.string.text_request_has_been_sent)))
            subtitle.postValue(ImportDataState.Subtitle(context.getString(R.string.text_we_will_contact_you)))
            progressState.postValue(ImportDataState.Progress(false))
        } else {
            statusIcon.postValue(ImportDataState.StatusIcon(R.drawable.ic_circle_error_icon))
            statusMessage.postValue(ImportDataState.StatusMessage(context.getString(R.string.text_failed_request_sending)))
            subtitle.postValue(ImportDataState.Subtitle(context.getString(R.string.text_we_unable_send_request)))
            // Progress is true only on the failure path and false after a successful send.
            progressState.postValue(ImportDataState.Progress(true))
        }
        loadingState.postValue(ImportDataState.Loading(false))
    }

    /** The keys of the data types the questionnaire's first step offers. */
    object DataTypes {
        const val INVOICE = "invoices"
        const val ESTIMATE = "estimates"
        const val ITEMS = "items"
        const val CLIENTS = "clients"
        const val REPORTS = "reports"
    }

    /** The questionnaire steps that follow the choice of data types. */
    enum class QuestionnaireStep(val value: Int) { INVOICES_ESTIMATES(1) }

    val SELECTED = DataTypes
    val INVOICES_ESTIMATES = QuestionnaireStep.INVOICES_ESTIMATES

    /** The data types ticked so far. */
    val dataTypes: Set<String> get() = selectedDataTypes

    /** "Invoices and estimates" is one tick for both types. */
    fun toggleInvoicesAndEstimates(isChecked: Boolean) {
        toggleDataType(DataTypes.INVOICE, isChecked)
        toggleDataType(DataTypes.ESTIMATE, isChecked)
    }

    // The reasons of the questionnaire's second step
    fun onCostChanged(isChecked: Boolean) = toggleSource("cost_of_subscription", isChecked)

    fun onInterfaceChanged(isChecked: Boolean) = toggleSource("interface", isChecked)

    fun onFunctionalityChanged(isChecked: Boolean) = toggleSource("lack_of_functionality", isChecked)

    private var otherReason: String? = null

    /** The reason typed in by the user is sent with the ticked ones; the last text replaces the earlier one. */
    fun onDescriptionChanged(text: String) {
        otherReason?.let { selectedSources.remove(it) }
        otherReason = text.trim().takeIf { it.isNotEmpty() }
        otherReason?.let { selectedSources.add(it) }
    }

    /** The second step is answered: the screen asking where to answer comes next. */
    fun onNextClick() = events.send(ImportEvent.QuestionnaireDone)

    /** The e-mail the answer goes to, as the user typed it. */
    fun onEmailChanged(text: String) {
        currentEmail = text.trim()
    }

    /** Sends the answers; the result screen shows the progress and the outcome. */
    fun onSendClick() {
        events.send(ImportEvent.NavigateToResult)
        launch { sendImportRequest() }
    }
}
