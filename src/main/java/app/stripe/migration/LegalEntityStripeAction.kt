/*
 * Exposes a legal entity's Stripe connection calls. Each call takes the entity id, forwards it to
 * the controller and passes the result through wrapCall. Reads return a value, while patch and put
 * only complete.
 */
package app.stripe.migration

import dagger.Lazy as Lazy2
import app.network.rx.ApiCallHelper
import com.mivotor.invoices.data.entities.StripeAccount
import com.mivotor.invoices.data.network.api.stripe.LegalEntityStripeController
import com.mivotor.invoices.data.network.entities.StripeLink
import com.mivotor.invoices.data.network.entities.stripe.PatchStripeConnectionReq
import com.mivotor.invoices.data.network.entities.stripe.PutStripeConnectionReq
import io.reactivex.Completable
import io.reactivex.Single

/**
 * dagger's Lazy obtains the controller on the first get() and returns the same one afterwards.
 */
class LegalEntityStripeAction(
    val controller: Lazy2<LegalEntityStripeController>,
) : ApiCallHelper() {

    /** Starts the legal entity's Stripe connection; the link opens Stripe's onboarding. */
    fun createConnection(legalEntityId: String): Single<StripeLink> =
        wrapCall(controller.get().createConnection(legalEntityId))

    fun getConnection(legalEntityId: String): Single<StripeAccount> =
        wrapCall(controller.get().getConnection(legalEntityId))

    fun patchConnection(legalEntityId: String, body: PatchStripeConnectionReq): Completable =
        wrapCall(controller.get().patchConnection(legalEntityId, body))

    /**
     * Like patchConnection, this emits only completion and no response body.
     */
    fun putConnection(legalEntityId: String, body: PutStripeConnectionReq): Completable =
        wrapCall(controller.get().putConnection(legalEntityId, body))
}
