/*
 * Invoice sync: saveInvoice uploads a SyncPayload and returns the Response untouched, and
 * getInvoices downloads one batch.
 */
package com.mivotor.invoices.data.network.api

import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.network.entities.SyncPayload
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InvoicesService {

    @POST("v3/sync/invoices")
    fun saveInvoice(@Body invoiceSyncPayload: SyncPayload<Invoice>): Single<Response<ResponseBody?>>

    @GET("v3/sync/invoices")
    fun getInvoices(
        @Query("lastUpdated") lastUpdated: Long?,
        @Query("batchSize") batchSize: Int
    ): Single<SyncPayload<Invoice>>
}
