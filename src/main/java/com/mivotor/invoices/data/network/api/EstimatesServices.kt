/*
 * Estimate sync over one path: the POST uploads a SyncPayload and returns the raw Response so
 * callers read the status, and the GET fetches batchSize estimates, omitting lastUpdated from the
 * URL when it is null.
 */
package com.mivotor.invoices.data.network.api

import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.network.entities.SyncPayload
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface EstimatesServices {

    @POST("v3/sync/estimates")
    fun saveEstimate(@Body estimateSyncPayload: SyncPayload<Estimate>): Single<Response<ResponseBody?>>

    @GET("v3/sync/estimates")
    fun getEstimates(
        @Query("lastUpdated") lastUpdated: Long?,
        @Query("batchSize") batchSize: Int
    ): Single<SyncPayload<Estimate>>
}
