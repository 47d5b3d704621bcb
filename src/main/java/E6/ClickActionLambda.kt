/*
 * Runs one of three click actions chosen by type, and casts target to the class that action needs;
 * a mismatched target throws ClassCastException. Type 0 closes the permissions screen. Type 1
 * validates legal-entity business details. Any other type treats the argument as event properties.
 */
package E6

import app.ui.bindings.ErrorForwardingLambda
import analytics.EventProperties
import com.mivotor.invoices.ui.base.BaseFragment
import com.mivotor.invoices.ui.main.more.companies.CompanyListViewModel
import com.mivotor.invoices.ui.main.more.settings.account.permissions.AccountPermissionsFragment
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditBusinessDetailsState
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.ValidateLegalEntityCoroutine
import kotlin.jvm.internal.Lambda

class ClickActionLambda(
    private val target: Any,
    private val type: Int
) : Lambda<Unit>(1), (Any) -> Unit {
    override fun invoke(p: Any) {
        when (type) {
            0 -> {
                with(BaseFragment) { (target as AccountPermissionsFragment).finishIfLastDestination() }
            }
            1 -> {
                (target as EditLegalEntityBusinessDetailsFragment).run {
                    // A null or blank tax number only posts Loading. A non-blank one is validated,
                    // and any failure is passed to ErrorForwardingLambda type 2.
                    if (viewModel.formTaxNumber.isNullOrBlank()) {
                        viewModel.stateEvents.postValue(EditBusinessDetailsState.Loading)
                    } else {
                        viewModel.launchWithErrorHandler(
                            { ValidateLegalEntityCoroutine(viewModel).validate() },
                            ErrorForwardingLambda(viewModel, 2)
                        )
                    }
                }
            }
            else -> {
                (p as EventProperties).run {
                    // Here p must be EventProperties, and the view model's place is added under
                    // the key "place".
                    put((target as CompanyListViewModel).place, "place")
                }
            }
        }
    }

}
