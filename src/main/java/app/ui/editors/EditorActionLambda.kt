/*
 * Bundles four unrelated callbacks behind one function object. The kind given at construction
 * picks the body, and that body casts owner and the argument to the types its branch expects.
 * Every branch returns Unit, and an owner or argument of the wrong type for the kind throws
 * ClassCastException.
 */
package app.ui.editors

import com.amplitude.api.AmplitudeClient
import android.app.Application
import android.view.View
import com.mivotor.invoices.ui.base.editor.discount.DiscountState
import com.mivotor.invoices.ui.base.editor.discount.EditDiscountBottomDialog
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageFragment
import utils.normalize

class EditorActionLambda(val owner: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * Any kind other than 0, 1 or 2 falls to the last branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as View
            val viewModel = (owner as EditDiscountBottomDialog).viewModel
            // The applied state captures the amount, percentage and type as they stand at click
            // time, not when the lambda was built.
            viewModel.errorsState.value.value = DiscountState.Applied(viewModel.amount, viewModel.percentage, viewModel.type)
            Unit
        }
        1 -> {
            val client = p1 as AmplitudeClient
            val application = owner as Application
            // Lifecycle callbacks are registered only once, and only when the client is ready
            client.enableForegroundTracking(application)
            Unit
        }
        2 -> {
            val value = p1 as String?
            val viewModel = (owner as EditLegalEntityBusinessDetailsFragment).viewModel
            // A null input stays null, so a cleared field stores a null tax number.
            val normalized = value?.normalize()
            viewModel.markFormChanged()
            viewModel.formTaxNumber = normalized
            Unit
        }
        else -> { // 3
            p1 as View
            (owner as StripeIntegrationManageFragment).viewModel.onActionClicked()
            Unit
        }
    }
}
