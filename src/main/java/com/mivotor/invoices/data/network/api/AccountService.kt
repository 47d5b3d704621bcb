/*
 * Declares the Retrofit calls for the user account. Registration and profile fetch return RxJava
 * Singles that wrap the raw Response, while data import, deletion and restore are suspend calls.
 * In every case callers must check the HTTP status themselves.
 */
package com.mivotor.invoices.data.network.api

import com.mivotor.invoices.data.entities.Account
import com.mivotor.invoices.domain.usecases.auth.DataImport
import com.mivotor.invoices.domain.usecases.auth.RegisterSource
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface AccountService {

    /**
     * Only registration sends this fixed platform header.
     */
    @Headers("platform: Android")
    @POST("v3/account/register")
    fun registerAccount(@Body registerSource: RegisterSource): Single<Response<Account>>

    @POST("v3/data/import/email")
    suspend fun sendDataImport(@Body dataImport: DataImport): Response<ResponseBody>

    @GET("v3/account/profile")
    fun getAccount(): Single<Response<Account>>

    @DELETE("v3/account/delete")
    suspend fun deleteAccount(): Response<ResponseBody>

    @POST("v3/account/restore")
    suspend fun restoreAccount(): Response<ResponseBody>
}
