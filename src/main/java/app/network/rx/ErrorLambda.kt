/*
 * Runs one of three one-argument callbacks chosen by variant. Each branch casts target and p1 to
 * the types it expects, so a variant paired with the wrong target fails with ClassCastException.
 * Variant 0 handles an Rx error, variant 1 drives the business-details fragment, and every other
 * variant fills analytics properties.
 */
package app.network.rx

import E.z0_2
import analytics.EventProperties
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditBusinessDetailsState
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.OnboardingStepFulfilmentDetailsFragmentViewModel
import kotlin.jvm.internal.Lambda

// One class for several callbacks; [variant] selects which one runs.
class ErrorLambda(
    @JvmField val target: Any?,
    @JvmField val variant: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val target = this.target
        return when (variant) {
            0 -> {
                // An existing SaldoApiException passes through unchanged, UnknownHostException
                // becomes SaldoNoInternetException, and anything else is wrapped in a
                // SaldoException.
                val error = ApiCallHelper.toSaldoException(p1 as Throwable)
                z0_2.c(error, "error is null")
                o8.b_2(error)
            }
            1 -> {
                val viewModel = (target as EditLegalEntityBusinessDetailsFragment).viewModel
                val value = viewModel.selectedValue
                if (value == null) {
                    viewModel.events.send(EditBusinessDetailsState.OpenSelection)
                } else {
                    viewModel.events.send(EditBusinessDetailsState.OpenSelectionWithValue(value))
                }
                Unit
            }
            else -> {
                val properties = p1 as EventProperties
                val selected = (target as OnboardingStepFulfilmentDetailsFragmentViewModel).variant
                // A missing selected variant is still handed to add, as null.
                properties.add(selected?.analyticsValue(), "fulfillment_type")
                Unit
            }
        }
    }
}
