/*
 * Loads a PayPal account as a Result, so the Single emits a failure value instead of an error.
 */
package app.onboarding2

import app.paypal.PayPalApi
import com.mivotor.invoices.data.entities.PayPalAccount
import saldo.auth.sso.entities.error.SaldoApiNotFoundException
import io.reactivex.Single

class PayPalAccountLoader(val payPalApi: PayPalApi) {

    fun loadPayPalAccount(id: String): Single<Result<PayPalAccount>> {
        return payPalApi.getActualPaypalAccount(id)
            .map<Result<PayPalAccount>> {
                // An account whose onboarding is not completed becomes a not-found failure, as if
                // no account existed.
                if (it.onboardingCompleted) {
                    Result.success(it)
                } else {
                    Result.failure(
                        SaldoApiNotFoundException("")
                    )
                }
            }
            .onErrorReturn { Result.failure(it) }
    }

    /**
     * Same as loadPayPalAccount.
     */
    operator fun invoke(id: String) = loadPayPalAccount(id)

}
