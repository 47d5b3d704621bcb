/*
 * Reacts to a share-preview event. Dismiss finishes the screen if it is the last destination, and
 * Cancel asks for confirmation before leaving edited content. Any other event does nothing.
 */
package invoice.ui.handlers

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.BaseFragment
import com.mivotor.invoices.ui.base.editor.share_preview.EditShareFragment
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareEvent
import app.databinding.ShareBinding
import app.dravedor.ConfirmClickListener as PaymentsEvent

class SharePreviewEventHandler(
    private val event: PreviewShareEvent,
    private val fragment: EditShareFragment
) : Function1<ShareBinding, Unit> {

    override fun invoke(binding: ShareBinding) {
        if (event is PreviewShareEvent.Dismiss) {
            with(BaseFragment) { fragment.finishIfLastDestination() }
        } else if (event is PreviewShareEvent.Cancel) {
            // In the dialog, "No" runs RevertPreviewListener, which restores the saved preview and
            // dismisses. "Yes" runs a ConfirmClickListener, imported here as PaymentsEvent.
            MaterialAlertDialogBuilder(fragment.requireNonNullContext(),
                R.style.AppTheme_MaterialDialog
            )
                .setMessage(R.string.warning_text_revert_share_preview)
                .setNegativeButton(R.string.btn_text_no, RevertPreviewListener(fragment))
                .setPositiveButton(R.string.btn_text_yes, PaymentsEvent())
                .show()
        }
    }
}
