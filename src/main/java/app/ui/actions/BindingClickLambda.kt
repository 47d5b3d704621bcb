/*
 * Runs one of three click actions picked by the mode given at construction. It casts the stored
 * fragment to the type that action needs, so pairing a mode with the wrong fragment throws
 * ClassCastException. InvoiceDetailsBinder creates it with mode 2, which reaches the duplicate
 * branch.
 */
package app.ui.actions

import android.view.View
import app.invoice.view.SendDocumentEvent as DuplicateEventParams
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.invoice.DuplicateInvoiceBlock
import com.mivotor.invoices.ui.main.invoice.InvoiceDetailsFragment
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment
import com.mivotor.invoices.ui2.select_logo.Event as SelectLogoEvent
import com.mivotor.invoices.ui2.select_logo.SelectLogoFragment

// Click handler shared by several fragments; mode selects the action.
public class BindingClickLambda(val fragment: BindingBaseFragment<*>, val mode: Int) : Function1<Any?, Any?> {

    /**
     * Mode 0 expects a SelectLogoFragment, mode 1 an EditLegalEntityDraveDorFragment
     * with a View argument, and any other mode an InvoiceDetailsFragment.
     */
    override fun invoke(p: Any?): Any {
        when (this.mode) {
            0 ->
                (this.fragment as SelectLogoFragment).viewModel.uiEvents.setValue(SelectLogoEvent.CloseEvent)
            1 -> {
                val view = p as View
                // An already activated view is left as it is; only an inactive one sets template
                // number 3.
                if (!view.isActivated()) {
                    (this.fragment as EditLegalEntityDraveDorFragment).viewModel.setTemplateNumber(3)
                }
            }
            else -> {
                val vm = (this.fragment as InvoiceDetailsFragment).viewModel
                vm.analyticsCore.track("documentDetails_duplicate_clicked", DuplicateEventParams)
                vm.launch(DuplicateInvoiceBlock(vm, null))
                // The duplicate is launched on every such click. The tutorial moves on only when
                // it is on and exactly at step 7.
                if (vm.tutorial.isOn && vm.tutorial.step == 7) {
                    vm.nextTutorialStep()
                }
            }
        }
        return Unit
    }
}
