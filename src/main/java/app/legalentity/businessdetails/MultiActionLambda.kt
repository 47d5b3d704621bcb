package app.legalentity.businessdetails

import analytics.EventProperties
import com.mivotor.invoices.ui.main.more.companies.CompanyListViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditBusinessDetailsState
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment

// One class for two lambdas: kind 0 handles a click on the business details screen,
// any other kind fills the "place" property of a company list analytics event.
class MultiActionLambda(val target: Any, val kind: Int) : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    when (kind) {
      // Kind 0 ignores its argument and always publishes a failure state.
      0 -> {
        (target as EditLegalEntityBusinessDetailsFragment).viewModel
          .stateEvents.setValue(EditBusinessDetailsState.Failure)
      }
      else -> {
        // These casts throw ClassCastException if the kind does not match the target and argument
        // types.
        val eventProperties = (p1 as EventProperties)
        eventProperties.put((target as CompanyListViewModel).place, "place")
      }
    }
  }
}
