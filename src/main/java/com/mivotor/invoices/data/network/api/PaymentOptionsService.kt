/*
 * Payment option sync: the save method posts a SyncPayload of PaymentOption and returns the
 * Response for status checks, and the get method returns one batch.
 */
package com.mivotor.invoices.data.network.api

import com.mivotor.invoices.data.entities.PaymentOption
import com.mivotor.invoices.data.network.entities.SyncPayload
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PaymentOptionsService {

    @POST("v3/sync/payment-options")
    fun savePaymentMethod(@Body paymentMethodSyncPayload: SyncPayload<PaymentOption>): Single<Response<ResponseBody?>>

    @GET("v3/sync/payment-options")
    fun getPaymentMethods(
        @Query("lastUpdated") lastUpdated: Long?,
        @Query("batchSize") batchSize: Int
    ): Single<SyncPayload<PaymentOption>>
}
