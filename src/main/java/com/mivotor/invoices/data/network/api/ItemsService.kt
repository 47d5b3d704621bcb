/*
 * Item sync endpoints: a POST of a SyncPayload that returns the raw Response, and a batched GET
 * keyed by lastUpdated whose Single fails on a non-2xx status.
 */
package com.mivotor.invoices.data.network.api

import com.mivotor.invoices.data.entities.Item
import com.mivotor.invoices.data.network.entities.SyncPayload
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ItemsService {

    @POST("v3/sync/items")
    fun saveItem(@Body itemSyncPayload: SyncPayload<Item>): Single<Response<ResponseBody?>>

    @GET("v3/sync/items")
    fun getItems(
        @Query("lastUpdated") lastUpdated: Long?,
        @Query("batchSize") batchSize: Int
    ): Single<SyncPayload<Item>>
}
