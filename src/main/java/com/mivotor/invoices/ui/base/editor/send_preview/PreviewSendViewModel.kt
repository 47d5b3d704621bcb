/*
 * Holds the send-preview screen state. It reads a MessagePreview from the saved state under
 * "Editor.MESSAGE_PREVIEW_EXTRA", renders it to HTML and publishes the HTML, title, body,
 * signature and loading state as separate LiveData. One-shot UI events go through a
 * SingleLiveEvent. On creation it renders the preview and then fills the text fields. If the saved
 * state has no preview, nothing is published. Render failures become a ShowErrorEvent instead of
 * HTML.
 */
package com.mivotor.invoices.ui.base.editor.send_preview

import analytics.AnalyticsHub
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.billing.SsoAuthManager
import com.mivotor.invoices.data.entities.MessagePreview
import app.email.EmailTemplateRenderer
import app.sharing.ControllerHolder
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent

internal class PreviewSendViewModel(
    context: Context,
    val savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    private val getSendPreview: EmailTemplateRenderer,
    val sendEmail: ControllerHolder,
    val authModule: SsoAuthManager,
) : SyncController2() {

    private val contextLazy = lazy { context }
    val context: Context get() = contextLazy.value
    /**
     * Null when the saved state holds no preview.
     */
    val docType = savedStateHandle.get<MessagePreview>("Editor.MESSAGE_PREVIEW_EXTRA")?.docType
    private val loadingState by lazy { MutableLiveData<Variant.Loading>() }
    private val previewHtml by lazy { MutableLiveData<Variant.Html>() }
    val titleLive by lazy { MutableLiveData<Variant.Title>() }
    val bodyLive by lazy { MutableLiveData<Variant.Body>() }
    val signatureLive by lazy { MutableLiveData<Variant.Signature>() }

    /**
     * Building this list starts every lazy LiveData above, so observers can iterate it to
     * subscribe to each state stream.
     */
    val actions = listOf(previewHtml, titleLive, bodyLive, signatureLive, loadingState)

    // The send jobs show and hide the loader through this
    fun loadingState(state: Variant.Loading) = loadingState.postValue(state)
    private val eventChannel by lazy { SingleLiveEvent<PreviewViewEvent>() }
    val events get() = eventChannel

    var messagePreview: MessagePreview? = savedStateHandle.get<MessagePreview>("Editor.MESSAGE_PREVIEW_EXTRA")?.copy()

    init {
        launchOnMain {
            // Returns early without a preview, so no LiveData gets an initial value.
            val preview = messagePreview ?: return@launchOnMain
            // The render suspends first. Title, body and signature are set only after it has
            // either posted its HTML or posted an error.
            loadAndRenderPreview(preview)
            titleLive.value = Variant.Title(preview.title)
            bodyLive.value = Variant.Body(preview.body)
            signatureLive.value = Variant.Signature(preview.signature)
        }
    }

    fun emitSentState() {
        // A missing "isSent" entry counts as not sent and yields NotSentEvent.
        val isMessageSent = savedStateHandle.get<Boolean>("isSent") ?: false
        when {
            isMessageSent -> {
                events.value = PreviewViewEvent.MessageSentEvent
            }
            !isMessageSent -> {
                events.value = PreviewViewEvent.NotSentEvent
            }
        }
    }

    /**
     * The renderer call is wrapped in runCatching. On failure it posts a ShowErrorEvent whose text
     * is the exception's localized message, or a string resource when that is null. On success it
     * posts the HTML. postValue lets this run off the main thread.
     */
    suspend fun loadAndRenderPreview(messagePreview: MessagePreview) {
        runCatching {
            val html = getSendPreview.renderEmail(messagePreview)
            html
        }.onFailure {
            val message = it.localizedMessage ?: context.getString(2132018610)
        }.onFailure {
            events.postValue(PreviewViewEvent.ShowErrorEvent(it.localizedMessage ?: context.getString(2132018610)))
        }.getOrNull()?.let {
            previewHtml.postValue(Variant.Html(it))
        }
    }

    /**
     * Posted with a fixed icon and a secondary label from a string resource, so the handler shows
     * a two-button dialog.
     */
    fun showActionDialog(text: String, actionButtonText: String, action: () -> Unit) {
        events.postValue(PreviewViewEvent.ShowActionDialogEvent(
            iconResId = 2131231264,
            text = text,
            actionButtonText = actionButtonText,
            buttonText = context.getString(2132017948),
            action = action
        ))
    }
}
