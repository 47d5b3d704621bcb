package app.onboarding2

import api.PayPalApi
import com.mivotor.invoices.data.entities.PayPalAccount
import saldo.auth.sso.entities.error.SaldoApiNotFoundException
import source.ErrorMappedSource

class PayPalAccountLoader(val payPalApi: PayPalApi) {

    /**
     * Succeeds only when onboarding is completed; an account still onboarding is reported as a
     * not-found failure, so callers treat both cases alike.
     */
    fun loadPayPalAccount(id: String): ErrorMappedSource<Result<PayPalAccount>> {
        return payPalApi.toQuery(payPalApi.controller.get().getActualPaypalAccount(id))
            .mapFunction<Result<PayPalAccount>>({
                if (it.onboardingCompleted) {
                    Result.success(it)
                } else {
                    Result.failure(
                        SaldoApiNotFoundException("")
                    )
                }
            })
            .noErrorResolver<Result<PayPalAccount>>({ Result.failure(it) })
    }

}
