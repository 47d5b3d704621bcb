/*
 * One callback class serves three screens, and actionId picks both the behavior and the type the
 * held BindingBaseFragment is cast to. Action 0 handles preview in the invoice editor, 1 a color
 * choice in onboarding, and any other value a tax change in the item editor. If actionId and the
 * fragment's real type do not match, the cast throws ClassCastException.
 */
package app.invoices.editcallbacks

import android.view.View
import app.invoices.editcallbacks.SendDocumentEvent as PreviewClickedProperties
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui.main.invoice.edit.InvoiceEditEvent
import com.mivotor.invoices.ui.main.more.items.edit.EditItemFragment
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorFragment
import app.items.edit.TaxChangeLambda

class FragmentActionLambda(
    private val fragment: BindingBaseFragment<*>,
    private val actionId: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (actionId) {
            0 -> {
                val fragment = fragment as EditInvoiceFragment
                with(fragment.viewModel) {
                    analytics.sendEvent("documentEdit_preview_clicked", PreviewClickedProperties)
    
                    // ClearInvoiceEvent, carrying the current invoice, is sent only when an
                    // invoice is loaded; if invoice is null nothing is sent.
                    invoice?.apply { events.send(InvoiceEditEvent.ClearInvoiceEvent(this)) }
    
                    // If the tutorial is on and at step 5, pressing preview also counts as
                    // dismissing it.
                    if (tutorial.isOn && tutorial.step == 5) {
                        onTutorialDismissed()
                    }
                    
                }
            }
            
            1 -> {
                // Here p1 must be a View; a view that is already activated is ignored, so only a
                // non-activated view leads to a selection.
                if (!(p1 as View).isActivated) {
                    val fragment = fragment as OnboardingStepDraveDorFragment
                    val map = fragment.colorMap
                    // When colorMap has no entry for this key, "#007AFF" is selected instead.
                    fragment.viewModel.selectColor(map.getOrDefault(2131100797, "#007AFF"))
                }
            }
            
            else -> {
                val fragment = fragment as EditItemFragment
                // Here p1 must be a Number; for example, an Int 7 becomes 7.0 before it is wrapped
                // in TaxChangeLambda and passed to updateTax.
                val tax = (p1 as Number).toDouble()
                fragment.viewModel.updateTax(TaxChangeLambda(fragment.viewModel, tax))
            }
        }
    }
}
