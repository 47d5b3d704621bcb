/*
 * Holds the general-details fields of an invoice or estimate editor in a SavedStateHandle and
 * exposes them as one LiveData per row. Every getter reads the handle directly and supplies a
 * default when a key is absent. Setters write the handle and may refresh a row. The init block
 * seeds all five rows so observers get a value on first subscribe. postGeneral packs the current
 * fields into a GeneralSaved event, which SaveGeneralCoroutine fires after validation.
 */
package com.mivotor.invoices.ui.base.editor.general

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.ext.todayMidnightUtc
import app.invoice.flow.ExistsCheckContext
import app.startup.LocalizedDateFormatter
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import analytics.AnalyticsHub
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.DueType
import com.mivotor.invoices.data.entities.General
import com.mivotor.invoices.data.entities.getDueDateByType
import documents.DocumentDao as EstimateExistsCheckContext
import org.joda.time.DateTime
import org.joda.time.Days
import saldo.utils.entities.Currency

class EditGeneralViewModel(
    context: Context,
    val savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    val hasInvoiceNum: ExistsCheckContext,
    val hasEstimateNum: EstimateExistsCheckContext,
    val dateFormatter: LocalizedDateFormatter,
) : SyncController2() {

    /**
     * Wrapped so getContext reads the constructor's context on demand.
     */
    private val contextProvider = lazy { context }
    val docNumberData by lazy { MutableLiveData<GeneralViewState>() }
    val issueDateData by lazy { MutableLiveData<GeneralViewState>() }
    private val dueDateData by lazy { MutableLiveData<GeneralViewState>() }
    private val dueTypeData by lazy { MutableLiveData<GeneralViewState>() }
    private val currencyData by lazy { MutableLiveData<GeneralViewState>() }

    /**
     * Building this list reads every lazy LiveData above, so all five instances exist once
     * construction finishes.
     */
    val state = listOf<MutableLiveData<out GeneralViewState>>(
        docNumberData, issueDateData, dueDateData, dueTypeData, currencyData
    )

    fun getContext(): Context = contextProvider.value

    @get:JvmName("eventsLiveData")
    val events by lazy { SingleLiveEvent<GeneralEvent>() }

    /**
     * Evaluated once during construction; any saved type other than 1 or 2, including the -1
     * default, gives null.
     */
    val documentTypeName: String? = when (getDocumentType()) {
        DOC_TYPE_INVOICE -> "invoice"
        DOC_TYPE_ESTIMATE -> "estimate"
        else -> null
    }

    /**
     * Holds the number as it was when the editor opened; SaveGeneralCoroutine skips the uniqueness
     * lookup when the current number still equals it.
     */
    val initialDocNumber: String

    /**
     * Must assign initialDocNumber here because it is a val with no initializer; the row values
     * are set after it, so observers see the same number.
     */
    init {
        analyticsCore.sendEvent("documentGeneral_shown") {
            put(documentTypeName, "document")
        }

        initialDocNumber = getDocumentNumber()
        docNumberData.value = GeneralViewState.DocumentNumberValue(getDocumentNumber())
        issueDateData.value = GeneralViewState.IssueDateValue(dateFormatter.formatDateTime(getIssueDate()))
        updateDueDateRow()
        updateTermsRow()
        currencyData.value = GeneralViewState.CurrencyValue(getCurrency().code)
    }

    fun getEvents(): SingleLiveEvent<GeneralEvent> = events

    /**
     * -1 when no type was saved, which makes the due-date and terms rows disabled.
     */
    fun getDocumentType(): Int = savedStateHandle.get<Int>("Editor.DOC_TYPE_EXTRA") ?: -1

    fun getIssueDate(): DateTime =
        savedStateHandle.get<DateTime>("GeneralEditor.ISSUE_DATE_EXTRA") ?: todayMidnightUtc()

    fun getDueDate(): DateTime? = savedStateHandle.get<DateTime>("GeneralEditor.DUE_DATE_EXTRA")

    fun getDueType(): DueType =
        savedStateHandle.get<DueType>("GeneralEditor.DUE_TYPE_EXTRA") ?: DueType.ON_RECEIPT

    /**
     * The fallback is a localized placeholder, so an absent number never reads as empty; only an
     * empty string stored in the handle does.
     */
    fun getDocumentNumber(): String =
        savedStateHandle.get<String>("GeneralEditor.DOC_NUMBER_EXTRA")
            ?: getContext().getString(R.string.text_no_number)

    fun getCurrency(): Currency =
        savedStateHandle.get<Currency>("GeneralEditor.CURRENCY_EXTRA") ?: Currency("USD", "$")

    /**
     * For example, a due date 7 days after the issue date gives DAYS_7, 14 days gives CUSTOM_DATE,
     * and a negative gap also gives CUSTOM_DATE.
     */
    fun computeDueType(): DueType {
        val issueDate = getIssueDate()
        val dueDate = getDueDate() ?: getIssueDate()
        // Counts whole days. When no due date is saved, the issue date is used for both ends, so
        // the gap is 0, but the null check below returns NONE first.
        val timeDifference = Days.daysBetween(issueDate, dueDate).days
        if (getDueDate() == null) {
            return DueType.NONE
        } else if (timeDifference == 0) {
            return DueType.ON_RECEIPT
        } else if (timeDifference == 1) {
            return DueType.NEXT_DAY
        } else if (timeDifference == 7) {
            return DueType.DAYS_7
        } else if (timeDifference == 30) {
            return DueType.DAYS_30
        } else {
            return DueType.CUSTOM_DATE
        }
    }

    /**
     * The text falls back to the localized "none" string when no due date is stored.
     */
    fun updateDueDateRow() {
        dueDateData.value = GeneralViewState.DueDateValue (
            getDueDate()?.let { dateFormatter.formatDateTime(it) } ?: getContext().getString(R.string.text_none),
            getDocumentType() == DOC_TYPE_INVOICE
        )
    }

    fun updateTermsRow() {
        // Types other than the three named ones show a day count. For example, a due date 30 days
        // after the issue date gives the plural string with quantity 30.
        dueTypeData.value =  GeneralViewState.TermsValue (when (getDueType()) {
            DueType.NONE -> getContext().getString(R.string.text_none)
            DueType.ON_RECEIPT -> getContext().getString(R.string.text_on_receipt)
            DueType.NEXT_DAY -> getContext().getString(R.string.text_next_day)
            else -> {
                val issueDate = getIssueDate()
                val dueDate = getDueDate() ?: getIssueDate()
                val timeDifference = Days.daysBetween(issueDate, dueDate).days
                getContext().resources.getQuantityString(
                    R.plurals.plurals_due_in_days,
                    timeDifference, timeDifference
                )
            }
        }, getDocumentType() == DOC_TYPE_INVOICE)
    }

    /** A picked due type moves the due date with it (CUSTOM_DATE keeps the stored date). */
    fun updateDueType(dueType: DueType) {
        savedStateHandle["GeneralEditor.DUE_TYPE_EXTRA"] = dueType
        // The previous due date is passed because it is read before this assignment replaces it.
        // Neither row LiveData is refreshed here; the rows change only when updateDueDateRow and
        // updateTermsRow run.
        savedStateHandle["GeneralEditor.DUE_DATE_EXTRA"] = dueType.getDueDateByType(getIssueDate(), getDueDate())
    }

    fun updateCurrency(currency: Currency) {
        savedStateHandle["GeneralEditor.CURRENCY_EXTRA"] = currency
        // Unlike updateDueType, this refreshes the row at once.
        currencyData.value = GeneralViewState.CurrencyValue(currency.code)
    }

    companion object {
        const val DOC_TYPE_INVOICE = 1
        const val DOC_TYPE_ESTIMATE = 2

        @JvmStatic
        fun postGeneral(vm: EditGeneralViewModel) {
            vm.getEvents().value = GeneralEvent.GeneralSaved(
                    General(vm.getDocumentNumber(), vm.getIssueDate(), vm.getDueDate(), vm.getDueType(), vm.getCurrency())
            )
        }
    }
}
