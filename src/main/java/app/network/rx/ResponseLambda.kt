/*
 * Runs one of four one-argument callbacks chosen by variant. Variant 0 unwraps a successful
 * Retrofit response body, variant 1 shows a message on the business-details fragment, variant 2
 * selects the sell-goods option in onboarding, and any other variant emits an add-company
 * navigation event. Only variant 0 reads p1; the others act only on target, cast to the type their
 * branch needs.
 */
package app.network.rx

import retrofit2.Response as A_2
import app.legalentity.businessdetails.DismissDropdownLambda
import app.remote.toSaldoApiException
import com.mivotor.invoices.ui.main.more.companies.CompanyListEvent
import com.mivotor.invoices.ui.main.more.companies.CompanyListFragment
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.OnboardingStepFulfilmentDetailsFragmentFragment
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.Variant
import java.util.Locale
import kotlin.jvm.internal.Lambda

// One class for several callbacks; [variant] selects which one runs.
class ResponseLambda(
    @JvmField val target: Any?,
    @JvmField val variant: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                val response = p1 as A_2<*>
                if (!response.isSuccessful) {
                    throw response.toSaldoApiException()
                }
                // A successful response with an empty body throws NullPointerException, so callers
                // never receive null.
                response.body() ?: throw NullPointerException("Response is null")
            }
            1 -> {
                val fragment = target as EditLegalEntityBusinessDetailsFragment
                val businessName = fragment.getString(2132017943)
                // The first string is lowercased with Locale.ROOT before it is formatted into the
                // second, so the result does not depend on the device locale.
                val message = fragment.getString(2132018092, businessName.lowercase(Locale.ROOT))
                fragment.showMessage(message, onAction = DismissDropdownLambda(fragment))
                Unit
            }
            2 -> {
                val viewModel = (target as OnboardingStepFulfilmentDetailsFragmentFragment).viewModel
                viewModel.selectedVariant = Variant.SellGoods
                viewModel.publishUiState()
                Unit
            }
            else -> {
                (target as CompanyListFragment).viewModel.navigationEvents.value = CompanyListEvent.AddCompanyEvent
                Unit
            }
        }
    }
}
