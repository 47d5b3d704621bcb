/*
 * Single-argument callback whose integer action code chooses both how owner is cast and how value
 * is used. Code 0 passes a Throwable to the customization view model's error handler. Code 1
 * forwards a query to a SearchInputView. Code 2 signs in with a buffered token. Other codes handle
 * saving the time tracker on the invoices screen. A mismatched owner or value throws
 * ClassCastException.
 */
package app.dravedor

import analytics.EmptyPropertiesBlock as DashboardEvents
import com.braterel.design.components.search.SearchInputView
import com.mivotor.invoices.ui.main.auth.AuthFragment
import com.mivotor.invoices.ui.main.invoices.CreateInvoiceFromTracker
import com.mivotor.invoices.ui.main.invoices.InvoicesEvent
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorViewModel

class ViewClickLambda(
    private val owner: Any,
    private val action: Int
): (Any) -> Unit {

    override fun invoke(value: Any) {
        when (action) {
            0 -> {
                owner as EditLegalEntityDraveDorViewModel
                owner.handleError(value as Throwable)
            }
            1 -> {
                owner as SearchInputView
                owner.onQueryChanged(value as CharSequence)
            }
            2 -> {
                owner as AuthFragment
                val viewModel = owner.viewModel
                val bufferedToken = viewModel.bufferedToken
                if (bufferedToken != null) {
                    viewModel.signIn(bufferedToken, "buffer")
                }
                // The token is cleared whether or not it was set, so a later call with no new
                // token signs nothing in.
                viewModel.bufferedToken = null
            }
            else -> {
                owner as InvoicesFragment
                val viewModel = owner.invoicesViewModel
                val tracker = viewModel.timeTracker
                if (tracker != null) {
                    // When trackerCheck passes, an empty event is posted instead of creating an
                    // invoice; otherwise a copy of the tracker goes to CreateInvoiceFromTracker.
                    if (viewModel.trackerCheck.test(tracker)) {
                        viewModel.events().postValue(InvoicesEvent.ShowEmptyEvent)
                    } else {
                        viewModel.timeTracker?.copy()?.let {
                            viewModel.launch(CreateInvoiceFromTracker(it, viewModel))
                        }
                    }
                }
                // Logged on every call of this branch, even when there is no tracker.
                viewModel.analytics.logEvent("dashboard_saveTimeTracker_clicked", DashboardEvents)
            }
        }
    }
}
