/*
 * Client sync endpoints: saveClient posts a SyncPayload of clients and leaves status checks to the
 * caller through Response, while getClients pulls one batch changed since lastUpdated.
 */
package com.mivotor.invoices.data.network.api

import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.network.entities.SyncPayload
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ClientsService {

    @POST("v3/sync/clients")
    fun saveClient(@Body clientSyncPayload: SyncPayload<Client>): Single<Response<ResponseBody?>>

    @GET("v3/sync/clients")
    fun getClients(
        @Query("lastUpdated") lastUpdated: Long?,
        @Query("batchSize") batchSize: Int
    ): Single<SyncPayload<Client>>
}
