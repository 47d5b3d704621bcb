/*
 * Sends the current preview to the document's client by email and shows the outcome. It shows a
 * sending state naming the document number and client, builds a share body addressed to the client
 * email, runs the share call on the IO dispatcher, and then clears the loading state. Success logs
 * a document_sent analytics event, offers a dialog whose action launches SendMeCopyJob, and writes
 * isSent into the saved state. Failure shows a retry dialog that reruns this job.
 */
package com.mivotor.invoices.ui.base.editor.send_preview

import com.mivotor.invoices.R
import com.mivotor.invoices.data.network.entities.ShareBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sharing.ShareInvoiceLambda

/**
 * Call the api to send the message and the document as an email
 */
internal object SendPreviewJob {
    suspend fun run(viewModel: PreviewSendViewModel) {
        // Returns with no state change when there is no preview.
        val messagePreview = viewModel.messagePreview ?: return
        // The client is named by its name, else its email, else an empty string; for example, with
        // no name but an email, the email is shown.
        viewModel.loadingState(
            Variant.Loading(
                title = viewModel.context.getString(R.string.sending),
                message = viewModel.context.getString(
                    R.string.sending_message_to,
                    messagePreview.docNumber,
                    messagePreview.docClientName ?: messagePreview.docClientEmail ?: ""
                ),
                isLoading = true
            )
        )

        // Unlike SendMeCopyJob, the recipient is the client email rather than the signed-in
        // user's.
        val body = ShareBody(
            invoiceId = messagePreview.invoiceId,
            estimateId = messagePreview.estimateId,
            recipient = messagePreview.docClientEmail,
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
        // Clears the sending state before either dialog is posted.
        viewModel.loadingState(Variant.Loading())
        when (isSent) {
            true -> {
                // Analytics is sent only on success here, while SendMeCopyJob logs its click
                // before sending.
                viewModel.analyticsCore.sendEvent("document_sent") {
                    put(messagePreview.docType, "document")
                    put("send", "channel")
                }
                val message = viewModel.context.getString(
                    R.string.message_sent_to,
                    messagePreview.docNumber,
                    messagePreview.docClientName ?: messagePreview.docClientEmail ?: ""
                )
                val action = viewModel.context.getString(R.string.text_send_me_copy)
                val cancel = viewModel.context.getString(R.string.text_done)
                // The dialog's action launches SendMeCopyJob in a new coroutine, so the user can
                // get a copy of what was just sent.
                viewModel.events.postValue(
                    PreviewViewEvent.ShowActionDialogEvent(
                        iconResId = R.drawable.ic_check,
                        text = message,
                        actionButtonText = action,
                        buttonText = cancel,
                        action = { viewModel.launch { SendMeCopyJob.run(viewModel) } },
                    )
                )
                // isSent is stored in the saved state only on success, so a failed attempt leaves
                // any earlier value unchanged.
                viewModel.savedStateHandle.set("isSent", true)
            }

            else -> {
                val message = viewModel.context.getString(R.string.text_something_wrong)
                val positiveButton = viewModel.context.getString(R.string.text_retry)
                viewModel.showActionDialog(
                    text = message,
                    actionButtonText = positiveButton
                ) {
                    // Retry reruns the full job, including the sending state, with the same view
                    // model.
                    viewModel.launch { run(viewModel) }
                }
            }
        }
    }
}
