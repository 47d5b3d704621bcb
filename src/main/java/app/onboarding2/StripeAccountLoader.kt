package app.onboarding2

import com.mivotor.invoices.data.entities.StripeAccount
import app.stripe.migration.LegalEntityStripeAction
import source.ErrorMappedSource

class StripeAccountLoader(val legalEntityStripeApi: LegalEntityStripeAction) {

    /**
     * A null account is passed through as success; only source errors become failures.
     */
    fun loadStripeAccount(id: String): ErrorMappedSource<Result<StripeAccount?>> {
        return legalEntityStripeApi.toQuery(legalEntityStripeApi.controller.get().getConnection(id))
            .mapFunction<Result<StripeAccount?>>({ Result.success<StripeAccount?>(it) })
            .noErrorResolver<Result<StripeAccount?>>({ Result.failure(it) })
    }

}
