/*
 * Sends the current message preview to the signed-in user's own email address and reports the
 * result with a dialog. It records an analytics click, loads the SSO user, shows a sending state,
 * runs the share call on the IO dispatcher, and then clears the loading state before posting a
 * dialog. On failure, a retry dialog relaunches this same job, so each retry repeats the whole
 * flow, including the analytics event.
 */
package com.mivotor.invoices.ui.base.editor.send_preview

import com.mivotor.invoices.R
import com.mivotor.invoices.data.network.entities.ShareBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sharing.ShareInvoiceLambda
import extensions.valueOrNull

/**
 * Call the backend to send a copy of the message and document to the user's email
 */
internal object SendMeCopyJob {
    suspend fun run(viewModel: PreviewSendViewModel) {
        // Without a preview there is nothing to send, so the job returns before logging analytics
        // or touching the loading state.
        val messagePreview = viewModel.messagePreview ?: return
        viewModel.analyticsCore.sendEvent("previewSend_sendMeCopy_clicked") {
            put(messagePreview.docType, "document")
        }
        // If no user value is available, the job returns after the analytics event, with no
        // loading state shown and no dialog.
        val user = viewModel.authModule.loadSsoUser().valueOrNull() ?: return
        viewModel.loadingState(
            Variant.Loading(
                title = viewModel.context.getString(R.string.sending),
                message = viewModel.context.getString(R.string.sending_copy_to, user.email),
                isLoading = true
            )
        )
        // The recipient is the signed-in user's email, not the client's, while the ids and texts
        // come from the preview.
        val body = ShareBody(
            invoiceId = messagePreview.invoiceId,
            estimateId = messagePreview.estimateId,
            recipient = user.email,
            title = messagePreview.title,
            body = messagePreview.body,
            signature = messagePreview.signature
        )
        val isSent: Boolean = withContext(
            context = Dispatchers.IO,
            block = ShareInvoiceLambda(
                shareEstimate = viewModel.sendEmail,
                shareBody = body
            )
        )
        // A default Loading has null texts and isLoading false, which ends the sending state
        // before either dialog appears.
        viewModel.loadingState(Variant.Loading())
        when (isSent) {
            true -> {
                val message = viewModel.context.getString(R.string.message_sent_to_you, user.email)
                val cancel = viewModel.context.getString(R.string.text_got_it)
                viewModel.events.postValue(
                    PreviewViewEvent.ShowDialogEvent(
                        iconResId = R.drawable.ic_email_sent,
                        text = message,
                        buttonText = cancel
                    )
                )
            }

            else -> {
                val message = viewModel.context.getString(R.string.text_something_wrong)
                val positiveButton = viewModel.context.getString(R.string.text_retry)
                viewModel.showActionDialog(
                    text = message,
                    actionButtonText = positiveButton
                ) {
                    // Retry relaunches the whole job in a new coroutine on the view model.
                    viewModel.launch { run(viewModel) }
                }
            }
        }
    }
}
