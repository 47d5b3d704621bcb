package accounting.remote

import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response
import saldo.auth.sso.api.accountings.AccountingsController
import saldo.auth.sso.entities.accountings.AccountingEntity

/**
 * The remote side of the accounting entities: the SSO controller that lists them.
 */
class AccountingEntityRemote(val controller: AccountingsController) {

    /**
     * The user's entities as the server lists them; an answer that is not 2xx fails with
     * HttpException.
     */
    fun load(): Single<List<AccountingEntity>> =
        controller.getAccountingEntities().map { response ->
            if (!response.isSuccessful) throw HttpException(response)
            response.body().orEmpty()
        }

    /** The body of a request's answer; an answer that is not 2xx fails with HttpException. */
    fun <T : Any> wrapRequest(request: Single<Response<T>>): Single<T> =
        request.map { response ->
            if (!response.isSuccessful) throw HttpException(response)
            response.body()!!
        }
}
