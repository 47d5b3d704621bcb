package saldo.auth.sso.api.accountings

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import saldo.auth.sso.entities.accountings.AccountingEntity

/**
 * The accounting entities (workspaces) the signed-in user belongs to, with their permissions.
 */
interface AccountingsController {

    @GET("v1/accounting-entities")
    fun getAccountingEntities(): Single<Response<List<AccountingEntity>>>
}
