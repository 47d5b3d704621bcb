/*
 * Loads the Stripe connection for an id as a Result, turning any stream error into a failure value
 * instead of an error signal.
 */
package app.onboarding2

import com.mivotor.invoices.data.entities.StripeAccount
import app.stripe.migration.LegalEntityStripeAction
import io.reactivex.Single

class StripeAccountLoader(val legalEntityStripeApi: LegalEntityStripeAction) {

    fun loadStripeAccount(id: String): Single<Result<StripeAccount>> {
        return legalEntityStripeApi.getConnection(id)
            .map<Result<StripeAccount>> { Result.success(it) }
            .onErrorReturn { Result.failure(it) }
    }

    /**
     * Same as loadStripeAccount.
     */
    operator fun invoke(id: String) = loadStripeAccount(id)

}
