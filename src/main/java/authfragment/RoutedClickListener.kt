/*
 * Handles a click by type: with 0 it appends "6" to the auth confirmation code; otherwise it posts
 * SelectPeriodEvent carrying the invoices view model's current period filter date.
 */
package authfragment

import android.view.View
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.auth.AuthFragment
import com.mivotor.invoices.ui.main.invoices.InvoicesEvent
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment

// type 0 is used by the auth screen, any other value by the invoices screen
class RoutedClickListener(
    private val fragment: BindingBaseFragment<*>,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The fragment cast must match type, or it throws ClassCastException.
        if (type == 0) {
            val auth = fragment as AuthFragment
            auth.viewModel.appendDigit("6")
        } else {
            val inv = fragment as InvoicesFragment
            val vm = inv.invoicesViewModel
            val events = vm.events()
            val date = vm.periodFilter.filterDate
            events.postValue(InvoicesEvent.SelectPeriodEvent(date))
        }
    }
}
