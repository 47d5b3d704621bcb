package app.paypal

import dagger.Lazy as a_2
import app.network.rx.ApiCallHelper
import com.mivotor.invoices.data.entities.PayPalAccount
import com.mivotor.invoices.data.network.api.pay_pal.PayPalController
import com.mivotor.invoices.data.network.entities.PayPalLink
import com.mivotor.invoices.data.network.entities.paypal.PayPalOnboardRequest
import com.mivotor.invoices.data.network.entities.paypal.PutPayPalAccountReq
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The legal entity's PayPal calls of the app's backend, each on the IO scheduler with its error as
 * a SaldoException (ApiCallHelper).
 */
class PayPalApi(val controller: a_2<PayPalController>) : ApiCallHelper() {

    /** The account as PayPal has it now (the backend refreshes it first). */
    fun getActualPaypalAccount(legalEntityId: String): Single<PayPalAccount> =
        wrapCall(controller.get().getActualPaypalAccount(legalEntityId))

    /** Starts onboarding; the link opens PayPal's sign-up. */
    fun onboard(legalEntityId: String, request: PayPalOnboardRequest): Single<PayPalLink> =
        wrapCall(controller.get().onboard(legalEntityId, request))

    fun putPayPalAccount(legalEntityId: String, body: PutPayPalAccountReq): Completable =
        wrapCall(controller.get().putPayPalAccount(legalEntityId, body))
}
