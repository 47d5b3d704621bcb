/*
 * Toolbar click handler shared by the clients and items screens, which sets a fixed action on the
 * matching view model's value holder.
 */
package app.clients.ui

import android.view.View
import com.mivotor.invoices.ui.base.binding.BindingScrolledFragment
import com.mivotor.invoices.ui.main.more.clients.ClientsAction
import com.mivotor.invoices.ui.main.more.clients.ClientsListFragment
import com.mivotor.invoices.ui.main.more.items.ItemsListAction
import com.mivotor.invoices.ui.main.more.items.ItemsListFragment

class ToolbarClickAction(
    private val fragment: BindingScrolledFragment<*>,
    private val actionType: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // 0 targets the clients list, any other value the items list
        when (actionType) {
            // For actionType 0 the fragment must be a ClientsListFragment, otherwise the cast
            // throws; the clicked view is never read.
            0 -> (fragment as ClientsListFragment).viewModel.eventChannel.value = ClientsAction.Refresh.instance
            else -> (fragment as ItemsListFragment).viewModel.clickLiveData.value = ItemsListAction.Idle.INSTANCE
        }
    }
}
