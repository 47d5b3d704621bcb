/*
 * Function object whose switchId selects the behaviour. Id 0 is the save action: it builds the
 * legal entity from the form, updates its timestamp and hands it to LegalEntityLoadedHandler, with
 * errors sent to WebViewTouchListener. It does not check whether the form changed. Id 1 maps a
 * size through the target function.
 */
package paymentoptions

import android.view.View
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntSize
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.EditLegalEntityPaymentOptionsFragment
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.LegalEntityLoadedHandler
import app.ui.support.SyncController2.ErrorForwarder as WebViewTouchListener

class PaymentOptionsSwitchLambda(private val target: Any?, private val switchId: Int) :
    Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (switchId) {
            0 -> {
                // Only checks that the input is a View; a non-View input throws.
                input as View
                val fragment = target as EditLegalEntityPaymentOptionsFragment
                val viewModel = fragment.viewModel
                val transform = LegalEntityLoadedHandler(viewModel)
                val errorHandler = WebViewTouchListener(viewModel)
                viewModel.launchWithErrorHandler({
                    val legalEntity = viewModel.buildEntityWithForm()
                    viewModel.saveLegalEntity.updateLegalEntityTimestamp(legalEntity)
                    transform(legalEntity)
                }, errorHandler)
                return Unit
            }

            1 -> {
                val size = input as IntSize
                val heightFunction = target as (Int) -> Int
                // Width is kept and only height is mapped: IntSize(300, 200) with { it / 2 } gives
                // IntSize(300, 100).
                return IntSize(size.width, heightFunction(size.height))
            }

            else -> {
                // The Compose semantics-action body that was merged in here (library code, no app
                // caller) is dropped; other switch ids do nothing.
                return Unit
            }
        }
    }
}
