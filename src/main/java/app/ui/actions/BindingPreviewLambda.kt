/*
 * Runs one of three click actions chosen by the constructor mode, casting the fragment to the type
 * that branch needs. Mode 0 records an analytics event and asks the logo screen to open a website.
 * Mode 1 picks template 4, and any other mode asks the invoice screen to send the loaded invoice.
 * Every branch returns Unit.
 */
package app.ui.actions

import android.view.View
import app.invoice.view.SendDocumentEvent as AnalyticsEventParams
import analytics.EmptyPropertiesBlock as DocumentLogoEventParams
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceDetailsFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceEvent
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment
import com.mivotor.invoices.ui2.select_logo.Event as SelectLogoEvent
import com.mivotor.invoices.ui2.select_logo.SelectLogoFragment

// Click handler shared by several fragments; mode selects the action.
public class BindingPreviewLambda(val fragment: BindingBaseFragment<*>, val mode: Int) : Function1<Any?, Any> {

    override fun invoke(p: Any?): Any {
        when (this.mode) {
            0 -> {
                val vm = (this.fragment as SelectLogoFragment).viewModel
                vm.analyticsCore.track("business_logo_clicked", DocumentLogoEventParams)
                vm.uiEvents.setValue(SelectLogoEvent.OpenWebsiteEvent)
            }
            1 -> {
                val view = p as View
                // An activated view changes nothing; only an inactive one sets template number 4.
                if (!view.isActivated()) {
                    (this.fragment as EditLegalEntityDraveDorFragment).viewModel.setTemplateNumber(4)
                }
            }
            else -> {
                val vm = (this.fragment as InvoiceDetailsFragment).viewModel
                vm.analyticsCore.track("documentDetails_preview_clicked", AnalyticsEventParams)
                val invoice = vm.invoice
                // Both the invoice and its id must be non-null for a SendInvoice event to be
                // posted. Otherwise the click is only tracked.
                if (invoice != null) {
                    val id = invoice.id
                    if (id != null) {
                        vm.events.setValue(InvoiceEvent.SendInvoice(id))
                    }
                }
            }
        }
        return Unit
    }
}
