/*
 * Routes three fragment callbacks by kind. Kind 0 stores typed note text on the note-for-clients
 * view model. Kind 1 logs a create-client event and emits ClientSelected(null). Every other kind
 * logs a create-item event and posts ItemSelected(null). The fragment must have the type its kind
 * expects, or the cast throws.
 */
package callbacks

import android.view.View
import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.more.clients.ClientsAction
import com.mivotor.invoices.ui.main.more.clients.ClientsListFragment
import com.mivotor.invoices.ui.main.more.items.ItemsListAction
import com.mivotor.invoices.ui.main.more.items.ItemsListFragment
import com.mivotor.invoices.ui2.legal_entity.edit.note_for_clients.EditLegalEntityNoteForClientsFragment

class NoteActionLambda(
    val fragment: BindingBaseFragment<*>,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val s = p1 as String
                val noteFragment = fragment as EditLegalEntityNoteForClientsFragment
                val model = noteFragment.viewModel
                // formChanged is set on every text change, so any edit counts as a change, even
                // one that restores the original text.
                model.formChanged = true
                model.formNoteForClients = s
                Unit
            }
            1 -> {
                p1 as View
                val clientsFragment = fragment as ClientsListFragment
                val model = clientsFragment.viewModel
                // CallbackLambda kind 2 copies the saved PLACE_EXTRA argument into the event's
                // properties under "place".
                val h = CallbackLambda(model, 2)
                model.analyticsCore.logEvent("clientsList_createClient_clicked") { h(this) }
                model.eventChannel.value = ClientsAction.ClientSelected(null)
                Unit
            }
            else -> {
                p1 as View
                val itemsFragment = fragment as ItemsListFragment
                val model = itemsFragment.viewModel
                model.analyticsCore.logEvent("itemsList_createItem_clicked", EmptyPropertiesBlock)
                model.clickLiveData.postValue(ItemsListAction.ItemSelected(null))
                Unit
            }
        }
    }
}
