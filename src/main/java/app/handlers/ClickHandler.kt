package app.handlers

import android.view.View
import androidx.fragment.app.Fragment
import com.mivotor.invoices.ui.main.more.companies.CompanyListEvent
import com.mivotor.invoices.ui.main.more.companies.CompanyListFragment

/**
 * Click handler shared by screens; kind picks the action. Kind 4: the business list's add button,
 * which asks for the new-business screen (the list navigates on CancelEvent).
 */
class ClickHandler(private val fragment: Fragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        when (kind) {
            4 -> (fragment as CompanyListFragment).viewModel.navigationEvents.value = CompanyListEvent.CancelEvent
        }
    }
}
