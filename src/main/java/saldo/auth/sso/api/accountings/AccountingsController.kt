/*
 * Retrofit endpoints that list the user's accounting entities and create one.
 */
package saldo.auth.sso.api.accountings

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import saldo.auth.sso.entities.accountings.AccountingEntity
import saldo.auth.sso.entities.accountings.req.CreateAccountingEntityRequest

/**
 * The accounting entities (workspaces) the signed-in user belongs to, with their permissions.
 */
interface AccountingsController {

    /**
     * Wrapped in Response: a non-2xx status arrives as a value to check, not as a Single error.
     */
    @GET("v1/accounting-entities")
    fun getAccountingEntities(): Single<Response<List<AccountingEntity>>>

    @POST("v1/accounting-entities")
    fun createAccountingEntity(@Body request: CreateAccountingEntityRequest): Single<Response<AccountingEntity>>
}
