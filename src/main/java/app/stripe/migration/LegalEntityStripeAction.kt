package app.stripe.migration

import app.inject.Lazy2
import app.network.rx.ApiCallHelper
import com.mivotor.invoices.data.network.api.stripe.LegalEntityStripeController

/**
 * Holds its controller lazily so it is only created on first use.
 */
class LegalEntityStripeAction(
    private val controller: Lazy2<LegalEntityStripeController>,
) : ApiCallHelper()
