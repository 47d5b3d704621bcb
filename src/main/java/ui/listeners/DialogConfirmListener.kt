/*
 * Dialog click listener that dismisses the dialog and then posts an event chosen by kind: 0 tells
 * the payment editor to close, and any other value tells the item editor to save its item. The
 * fragment must be of the matching type and the dialog non-null, or the cast or !! throws.
 */
package ui.listeners

import android.content.DialogInterface
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.edit_payment.Event
import com.mivotor.invoices.ui.base.editor.edit_payment.PaymentFragment
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.base.editor.item.ItemEditorEvent

class DialogConfirmListener(val fragment: BindingBaseFragment<*>, val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

        when (kind) {
            0 -> {
                val f = fragment as PaymentFragment
                dialog!!.dismiss()
                f.viewModel.events.setValue(Event.Close)
            }

            else -> {
                val f = fragment as EditDocumentItemFragment
                dialog!!.dismiss()
                f.viewModel.eventChannel.setValue(ItemEditorEvent.SaveItemEvent)
            }
        }
    }
}
