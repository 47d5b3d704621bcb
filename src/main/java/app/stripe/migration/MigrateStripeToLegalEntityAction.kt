package app.stripe.migration

import dagger.Lazy as Lazy2
import app.accounting.AccountingPreferences
import app.network.rx.ApiCallHelper
import com.mivotor.invoices.data.network.api.stripe.MigrateStripeToLegalEntityController
import io.reactivex.Single
import retrofit2.Response

/**
 * The controller is lazy; the accounting preferences supply the selected accounting entity id.
 */
class MigrateStripeToLegalEntityAction(
    val controller: Lazy2<MigrateStripeToLegalEntityController>,
    val getSelectedAccountingEntityId: AccountingPreferences,
) : ApiCallHelper() {

    /** The body of one of the controller's calls, or its error as a SaldoException. */
    operator fun <T : Any> invoke(call: Single<Response<T>>): Single<T> = wrapCall(call)
}
