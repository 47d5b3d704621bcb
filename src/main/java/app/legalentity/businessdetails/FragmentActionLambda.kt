/*
 * Dispatches a one-argument callback on its kind field and casts the held fragment to the screen
 * that kind expects. A fragment of another type throws ClassCastException.
 */
package app.legalentity.businessdetails

import app.ui.bindings.SecondaryActionLambda
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageFragment
import stripe.StripeManageCoroutine

// One class for two lambdas: kind 0 stores the typed legal name,
// any other kind starts the Stripe integration action.
class FragmentActionLambda(val fragment: BindingBaseFragment<*>, val kind: Int) :
  Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> {
        with((fragment as EditLegalEntityBusinessDetailsFragment).viewModel) {
          clearErrors()
          // Errors are cleared before the new name is stored, and a null argument is stored as an
          // empty string.
          this.legalName = (p1 as String?).orEmpty()
        }
      }
      else -> {
        val model = (fragment as StripeIntegrationManageFragment).viewModel
        // The argument is ignored here. The Stripe coroutine runs under the view model's error
        // handler, and SecondaryActionLambda with kind 5 handles its errors.
        model.launchWithErrorHandler(StripeManageCoroutine(model, null), SecondaryActionLambda(model, 5))
      }
    }
  }
}
