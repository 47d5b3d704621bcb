/*
 * Handles a click on one of two screens, chosen by type. With 0 it returns the auth screen to the
 * AUTH state and refreshes its UI. Otherwise it logs a time-tracker analytics event and posts
 * OpenFilterEvent on the invoices view model's events.
 */
package authfragment

import android.view.View
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.auth.AuthFragment
import com.mivotor.invoices.ui.main.auth.AuthViewModel
import com.mivotor.invoices.ui.main.invoices.InvoicesEvent
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment
import analytics.EmptyPropertiesBlock

// type 0 is used by the auth screen, any other value by the invoices screen
class BackOrTimeTrackerClickHandler(
    private val fragment: BindingBaseFragment<*>,
    private val type: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        if (type == 0) {
            val auth = fragment as AuthFragment
            val vm = auth.viewModel
            // The fragment cast must match type or it throws ClassCastException; the state is
            // saved before updateUiForState so the refresh follows the stored state.
            AuthViewModel.saveScreenState(vm, AuthViewModel.State.AUTH)
            vm.updateUiForState()
        } else {
            val inv = fragment as InvoicesFragment
            val vm = inv.invoicesViewModel
            vm.analytics.logEvent("dashboard_timeTracker_clicked", EmptyPropertiesBlock)
            vm.events().postValue(InvoicesEvent.OpenFilterEvent)
        }
    }
}
