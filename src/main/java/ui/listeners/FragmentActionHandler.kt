/*
 * Fragment callback that acts by kind and always returns Unit. Kind 0 sets the payment date from a
 * picked DateTime, and any other value handles the send preview's edit tap by tracking it and then
 * showing progress. The fragment must be a PaymentFragment or a PreviewSendFragment to match the
 * kind, or the cast throws.
 */
package ui.listeners

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.edit_payment.EditPaymentViewModel
import com.mivotor.invoices.ui.base.editor.edit_payment.PaymentFragment
import com.mivotor.invoices.ui.base.editor.edit_payment.ViewState
import com.mivotor.invoices.ui.base.editor.send_preview.PreviewSendFragment
import com.mivotor.invoices.ui.base.editor.send_preview.PreviewSendViewModel
import com.mivotor.invoices.ui.base.editor.send_preview.PreviewViewEvent
import org.joda.time.DateTime

class FragmentActionHandler(val fragment: BindingBaseFragment<*>, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val date = p1 as DateTime
                val viewModel : EditPaymentViewModel = (fragment as PaymentFragment).viewModel

                viewModel.setDate(date)
            }
            else -> {
                val view: View = p1 as View
                val viewModel : PreviewSendViewModel = (fragment as PreviewSendFragment).viewModel

                // The event properties come from EditActionHandler kind 1, which adds the
                // preview's document type.
                viewModel.analyticsCore.track(
                    "previewSend_edit_clicked",
                    EditActionHandler(viewModel, 1)
                )
                viewModel.events.setValue(PreviewViewEvent.ShowProgressEvent)
            }
        }
        return Unit
    }
}
