/*
 * Built like FragmentActionLambda: actionId chooses both the behavior and the cast applied to the
 * held fragment. Action 0 logs a client-clicked event and sends SaveEvent from the invoice editor,
 * 1 selects a color in onboarding, and any other value loads a picked Item into the item editor. A
 * wrong actionId for the fragment type throws at the cast.
 */
package app.invoices.editcallbacks

import analytics.EmptyPropertiesBlock
import app.invoices.editcallbacks.SendDocumentEvent as ClientClickedProperties
import com.mivotor.invoices.data.entities.Item
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui.main.invoice.edit.InvoiceEditEvent
import com.mivotor.invoices.ui.main.more.items.edit.EditItemFragment
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent
import android.view.View
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorFragment

class ItemActionLambda(
    private val fragment: BindingBaseFragment<*>,
    private val actionId: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (actionId) {
            0 -> {
                val fragment = fragment as EditInvoiceFragment
                fragment.viewModel.apply {
                    analytics.sendEvent("documentEdit_client_clicked", ClientClickedProperties)
                    // SaveEvent goes onto the view model's events channel after the analytics
                    // event, and no invoice check is made first.
                    events.send(InvoiceEditEvent.SaveEvent)
                }
            }
    
            1 -> {
                if (!(p1 as View).isActivated) {
                    val fragment = fragment as OnboardingStepDraveDorFragment
                    val map = fragment.colorMap
                    // This matches FragmentActionLambda action 1 but uses a different colorMap
                    // key; "#007AFF" is the fallback.
                    fragment.viewModel.selectColor(map.getOrDefault(2131100798, "#007AFF"))
                }
            }
    
            else -> {
                val fragment = fragment as EditItemFragment
                // A null p1 is allowed here and means no item was picked.
                val item = p1 as Item?
                fragment.viewModel.apply {
                    // This check runs before the saved state is updated below, so it reads the
                    // view model's item as it was when the callback fired.
                    if (this.item != null) {
                        analyticsCore.sendEvent(
                            "item_autocomplete_selected", EmptyPropertiesBlock
                        )
                    }
    
                    // The clone of the picked item is stored under the "item" key, and a null item
                    // stores null; the refresh calls after it run in this order.
                    savedStateHandle.set("item", item?.clone())
                    updateTitle()
                    updateDoneButton()
                    loadItemFields()
                    // The current item's description, or null when there is no item, is wrapped in
                    // NameChanged and set on description.
                    description.setValue(ItemEditEvent.NameChanged(this.item?.description))
                }
            }
        }
    }
}
