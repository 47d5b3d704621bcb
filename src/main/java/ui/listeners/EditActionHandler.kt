/*
 * Callback that returns nothing and acts by kind: kind 1 puts the preview's document type along
 * with "document" into an analytics properties object, and any other value sends a cancel action
 * from the legal-entity settings screen.
 */
package ui.listeners

import android.view.View
import androidx.lifecycle.MutableLiveData
import saldo.utils.entities.Money
import com.mivotor.invoices.ui.base.editor.edit_payment.EditPaymentViewModel
import com.mivotor.invoices.ui.base.editor.edit_payment.PaymentFragment
import com.mivotor.invoices.ui.base.editor.edit_payment.ViewState
import com.mivotor.invoices.ui.base.editor.send_preview.PreviewSendViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.settings.EditLegalEntitySettingsFragment
import com.mivotor.invoices.ui2.legal_entity.edit.settings.EditLegalEntitySettingsViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.settings.SettingsAction
import analytics.EventProperties

class EditActionHandler(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kind 1 needs EventProperties and a
        // PreviewSendViewModel. Any other kind needs an EditLegalEntitySettingsFragment, and p1
        // may be null.
        when (kind) {
            1 -> {
                val throwable = p1 as EventProperties
                val viewModel: PreviewSendViewModel = target as PreviewSendViewModel
                // FragmentActionHandler passes this class with kind 1 as the properties of its
                // previewSend_edit_clicked tracking call.
                throwable.put(viewModel.docType, "document")
            }

            else -> {
                val p0 = p1 as View?
                val viewModel : EditLegalEntitySettingsViewModel= (target as EditLegalEntitySettingsFragment).model
                // The fragment's model receives the shared CancelAction instance.
                viewModel.events.send(SettingsAction.CancelAction.INSTANCE)
            }
        }
    }
}
