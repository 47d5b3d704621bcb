package stripe

import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageViewModel
import kotlinx.coroutines.CoroutineScope

/** The Stripe manage screen's save: stores the payment-link switch (the view model's save). */
class StripeManageCoroutine(
    private val model: StripeIntegrationManageViewModel,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.save()
    }
}
