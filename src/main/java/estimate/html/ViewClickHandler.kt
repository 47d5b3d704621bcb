/*
 * A single-argument function whose action depends on kind. Kind 0 passes a page of estimate data
 * to the pager factory's issue-date separator step and returns the result. Kind 1 launches email
 * sign-in on the auth fragment's view model. Any other kind posts a currency-selection event that
 * carries the invoices view model's selected currency. The target must have the type that matches
 * the kind, or its cast fails.
 */
package estimate.html

import com.mivotor.invoices.data.db.entities.estimate.EstimateData as Estimate
import com.mivotor.invoices.ui.main.auth.AuthFragment
import com.mivotor.invoices.ui.main.auth.SignInOptionCoroutine
import com.mivotor.invoices.ui.main.invoices.InvoicesEvent
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment
import D0.RestrictProcessingModeFetch
import androidx.paging.PagingData

class ViewClickHandler(val target: Any, val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 ->
                (target as EstimatesPagerFactory).mapPagingDataEstimate
                    .separateByIssueDate(p1 as PagingData<Estimate>)
            1 -> {
                val model = (target as AuthFragment).viewModel
                val onResult = RestrictProcessingModeFetch(model, 1)
                model.launch(SignInOptionCoroutine(model, onResult, "email", null))
                Unit
            }
            else -> {
                val model = (target as InvoicesFragment).invoicesViewModel
                model.events()
                    .postValue(InvoicesEvent.SelectCurrencyEvent(model.selectedCurrency()))
                Unit
            }
        }
    }
}
