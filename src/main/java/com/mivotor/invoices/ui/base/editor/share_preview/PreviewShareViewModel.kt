/*
 * Holds the share preview screen's data, read from the message preview saved under
 * "Editor.MESSAGE_PREVIEW_EXTRA". At construction it fills one LiveData for each field, plus a
 * summary built by buildShareText. It also exposes one-shot events and an isSent flag kept in the
 * saved state.
 */
package com.mivotor.invoices.ui.base.editor.share_preview

import android.content.Context
import analytics.AnalyticsHub
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.MessagePreview

class PreviewShareViewModel(
    val analyticsCore: AnalyticsHub,
    context: Context,
    val savedStateHandle: SavedStateHandle
) : SyncController2() {

    private val context: Context by lazy { context }

    /**
     * Stored in the SavedStateHandle under the key "isSent"; it reads false until it is first set.
     */
    var isSent: Boolean by SavedStateProperty(savedStateHandle)
    val docType = savedStateHandle.get<MessagePreview?>("Editor.MESSAGE_PREVIEW_EXTRA")?.docType
    val titleLiveData by lazy { MutableLiveData<PreviewShareState.TitleState>() }
    val bodyLiveData by lazy { MutableLiveData<PreviewShareState.BodyState>() }
    val signatureLiveData by lazy { MutableLiveData<PreviewShareState.SignatureState>() }
    val summaryLiveData by lazy { MutableLiveData<PreviewShareState.SummaryState>() }
    val liveDataList = listOf(titleLiveData, bodyLiveData, signatureLiveData, summaryLiveData)
    val events by lazy { SingleLiveEvent<PreviewShareEvent>() }
    /**
     * Null when the extra is missing; init then posts nothing, and every LiveData stays without a
     * value.
     */
    var preview: MessagePreview? = savedStateHandle.get<MessagePreview?>("Editor.MESSAGE_PREVIEW_EXTRA")?.copy()

    init {
        preview?.let {
            titleLiveData.value = PreviewShareState.TitleState(it.title)
            bodyLiveData.value = PreviewShareState.BodyState(it.body)
            signatureLiveData.value = PreviewShareState.SignatureState(it.signature)
            summaryLiveData.value = PreviewShareState.SummaryState(buildShareText(it))
        }
    }

    /**
     * Builds the message in this order: title, body, an attachment line naming the document type,
     * and the link, with a blank line after the title, the body and the link. Optional balance and
     * due-date lines follow, then a blank line and the signature. Example: with both optionals
     * null, the output is title, blank, body, blank, attachment line, link, two blank lines,
     * signature.
     */
    fun buildShareText(message: MessagePreview): String {
        return with(context) {
            StringBuilder().apply {
                append(message.title)
                appendLine()
                appendLine()
                append(message.body)
                appendLine()
                appendLine()
                append(getString(R.string.you_will_find_invoice_attached, message.docType))
                appendLine()
                append(message.link)
                appendLine()
                appendLine()
                // Each optional line is added only when its value is non-null, so a missing one
                // leaves no empty line.
                message.balanceDue?.let {
                    append(getString(R.string.your_balance_due, it))
                    appendLine()
                }
                message.dueDate?.let {
                    append(getString(R.string.payment_due_on_place_holder, it))
                    appendLine()
                }
                appendLine()
                append(message.signature)
            }.toString()
        }
    }

}
