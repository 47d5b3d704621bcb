package app.ui.actions

import android.view.View
import app.invoice.view.AnalyticsEventParams
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceDetailsFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceEvent
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment
import com.mivotor.invoices.ui2.select_logo.SelectLogoEvent
import com.mivotor.invoices.ui2.select_logo.SelectLogoFragment

// Click handler shared by several fragments; mode selects the action.
public class BindingPreviewLambda(val fragment: BindingBaseFragment, val mode: Int) : Function1<Any?, Any> {

    /**
     * Modes follow the same fragment layout as BindingClickLambda: 0 is the logo screen, 1 is
     * customization, and the rest is invoice details.
     */
    override fun invoke(p: Any?): Any {
        when (this.mode) {
            0 -> {
                val vm = (this.fragment as SelectLogoFragment).viewModel
                vm.analytics.track("business_logo_clicked", DocumentLogoEventParams.INSTANCE)
                vm.actionChannel.send(SelectLogoEvent.PickDocumentEvent)
            }
            1 -> {
                val view = p as View
                // The select does nothing when the view is activated, meaning type 4 is already
                // chosen.
                if (!view.isActivated()) {
                    (this.fragment as EditLegalEntityDraveDorFragment).viewModel.selectType(4)
                }
            }
            else -> {
                val vm = (this.fragment as InvoiceDetailsFragment).viewModel
                vm.analytics.track("documentDetails_preview_clicked", AnalyticsEventParams.INSTANCE)
                val invoice = vm.currentInvoice
                // An invoice with no id, or no current invoice at all, is tracked in analytics but
                // sends no event.
                if (invoice != null) {
                    val id = invoice.id
                    if (id != null) {
                        vm.eventChannel.send(InvoiceEvent.SendInvoice(id))
                    }
                }
            }
        }
        return Unit
    }
}
