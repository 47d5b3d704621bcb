/*
 * Turns one share preview event into its effect on the fragment: closing the screen, returning a
 * sent result, opening the error dialog, or launching the system share sheet. For Share, a
 * plain-text send intent is wrapped in a chooser. The chooser's callback IntentSender broadcasts
 * to SharingReceiver with the document type once the user picks a target. Cancel does nothing.
 */
package com.mivotor.invoices.ui.base.editor.share_preview

import android.app.PendingIntent
import android.content.Intent
import app.databinding.SummaryBinding
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.BaseFragment.Companion.finishIfLastDestination
import com.mivotor.invoices.data.receivers.SharingReceiver

class PreviewShareEventHandler(
    private val event: PreviewShareEvent,
    private val fragment: PreviewShareFragment
) : (SummaryBinding) -> Unit {

    override fun invoke(data: SummaryBinding) {
        when (val it = event) {
            PreviewShareEvent.Cancel -> {}
            PreviewShareEvent.Dismiss -> fragment.finishIfLastDestination()
            // Hands the sent result back to the previous screen under the literal key strings
            // given here.
            PreviewShareEvent.Sent -> with(fragment) { setFragmentResultKeys("UpdateEditor.SENT_ACTION", "UpdateEditor.KEY") }
            PreviewShareEvent.ShowError -> with(fragment) { navigateTo(R.id.errorDialogFragment) }
            is PreviewShareEvent.Share -> {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, it.text)
                    type = "text/plain"
                }
                val intent = Intent(fragment.context, SharingReceiver::class.java)
                intent.putExtra("document", it.docType)
                // The broadcast is wrapped in a PendingIntent so the system chooser can fire it
                // later, from outside this app, after a target is chosen.
                val pending = PendingIntent.getBroadcast(
                    fragment.context,
                    0,
                    intent,
                    PendingIntent.FLAG_MUTABLE
                )
                val shareIntent = Intent.createChooser(
                    sendIntent,
                    "Share document with:",
                    pending.intentSender
                )
                fragment.startActivity(shareIntent)
            }
        }
    }

}
