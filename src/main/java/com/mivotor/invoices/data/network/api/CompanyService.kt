/*
 * Company sync pair sharing one path: the POST uploads a payload of companies and hands back the
 * raw Response, and the GET downloads up to batchSize companies, erroring the Single on a non-2xx
 * status.
 */
package com.mivotor.invoices.data.network.api

import com.mivotor.invoices.data.entities.Company
import com.mivotor.invoices.data.network.entities.SyncPayload
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CompanyService {

    @POST("v3/sync/companies")
    fun saveCompanies(@Body companySyncPayload: SyncPayload<Company>): Single<Response<ResponseBody?>>

    @GET("v3/sync/companies")
    fun getCompanies(
        @Query("lastUpdated") lastUpdated: Long?,
        @Query("batchSize") batchSize: Int
    ): Single<SyncPayload<Company>>
}
