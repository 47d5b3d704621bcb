/*
 * Runs one of four one-argument callbacks chosen by variant, casting target and p1 per branch.
 * Variant 0 checks a Retrofit response status, variant 1 stores edited text on the
 * business-details view model, variant 2 binds the click handlers of a two-row button layout, and
 * any other variant opens a search view. Variant 0 never reads target, and the last branch never
 * reads p1.
 */
package app.network.rx

import retrofit2.Response as A_2
import app.databinding.SearchViewHolder
import app.databinding.TwoRowsButtonBinding
import app.ext.focusAndShowKeyboard
import app.ext.setOnSafeClick
import app.onboarding.DualActionLambda as BusinessDetailsActionLambda
import app.remote.toSaldoApiException
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.OnboardingStepFulfilmentDetailsFragmentFragment
import kotlin.jvm.internal.Lambda
import ui.util.ViewUtils

// One class for several callbacks; [variant] selects which one runs.
class FormLambda(
    @JvmField val target: Any?,
    @JvmField val variant: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                val response = p1 as A_2<*>
                // Only the status is checked; the body is ignored because this path returns
                // a completed Completable for any successful response.
                if (!response.isSuccessful) {
                    // The exception leaves invoke, so the caller receives an error instead of a
                    // completed result.
                    throw response.toSaldoApiException()
                }
                io.reactivex.Completable.complete()
            }
            1 -> {
                val text = p1 as String?
                val viewModel = (target as EditLegalEntityBusinessDetailsFragment).viewModel
                // Null text stays null instead of being normalized, and old errors are cleared
                // before the new value is stored.
                val value = if (text != null) ViewUtils.normalize(text) else null
                viewModel.clearErrors()
                viewModel.enteredText = value
                Unit
            }
            2 -> {
                val binding = p1 as TwoRowsButtonBinding
                val fragment = target as OnboardingStepFulfilmentDetailsFragmentFragment
                binding.firstRow.setOnSafeClick(BusinessDetailsActionLambda(fragment, 1))
                // The second row reuses ResponseLambda variant 2, which selects Variant.SellGoods
                // and republishes the UI state.
                binding.secondRow.setOnSafeClick { ResponseLambda(fragment, 2)(it) }
                binding.button.setOnSafeClick { fragment.viewModel.onContinueClicked() }
                Unit
            }
            else -> {
                val holder = target as SearchViewHolder
                holder.searchView.showSearch(true)
                val searchEditText = holder.searchView.searchEditText
                searchEditText.focusAndShowKeyboard()
                Unit
            }
        }
    }
}
