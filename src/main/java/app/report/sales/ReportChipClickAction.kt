/*
 * Handles view clicks chosen by caseId. Case 0 asks the report screen to open its period filter
 * with the current period. Case 1 selects the last-7-days period in the period dialog. Any other
 * id starts email sign-in on the auth screen.
 */
package app.report.sales

import android.view.View
import androidx.fragment.app.Fragment
import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.filter.period.PeriodFilterState
import com.mivotor.invoices.ui.base.filter.period.SelectPeriodBottomDialog
import com.mivotor.invoices.ui.main.auth.AuthFragment
import com.mivotor.invoices.ui.main.auth.AuthUiState
import com.mivotor.invoices.ui.main.auth.EmailConfirmationResultHandler
import com.mivotor.invoices.ui.main.report.ReportEvent
import com.mivotor.invoices.ui.main.report.ReportFragment
import app.ext.hideKeyboard
import app.viewmodel.RxViewModel.Companion.subscribeObservable

class ReportChipClickAction(
    private val fragment: Fragment,
    private val caseId: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (caseId) {
            0 -> with(fragment as ReportFragment) { viewModel.events.send(ReportEvent.OpenPeriodFilter(viewModel.currentPeriod)) }
            // 3: last 7 days
            1 -> (fragment as SelectPeriodBottomDialog).filterViewModel.periodState.value = PeriodFilterState.SelectedPeriod(3)
            else -> {
                with(fragment as AuthFragment) {
                    // The keyboard is hidden and a loading state with its message is set before
                    // validation is subscribed, so progress appears while the check runs.
                    hideKeyboard(this)

                    viewModel.loadingState.value = AuthUiState.LoadingState(true, viewModel.ctx.getString(R.string.sign_in_credentials_loading))

                    viewModel.analyticsCore.sendEvent("signIn_email_continue_clicked", EmptyPropertiesBlock)

                    viewModel.run {
                        // The current email is read at click time and validated through an
                        // observable. EmailConfirmationResultHandler, built on the same view
                        // model, receives the outcome.
                        subscribeObservable(
                            validator.validate(currentEmail()),
                            action = EmailConfirmationResultHandler(viewModel)
                        )
                    }
                }
            }
        }
    }
}
