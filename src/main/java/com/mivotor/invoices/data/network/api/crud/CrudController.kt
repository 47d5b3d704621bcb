package com.mivotor.invoices.data.network.api.crud

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.network.entities.PagingResponse

import io.reactivex.Single

/**
 * Retrofit service for paged legal-entity lookups; the Single wraps the raw Response so callers can
 * inspect the HTTP status themselves.
 */
interface CrudController {

    /**
     * Null sortBy, sortType or search values are left out of the query string by Retrofit, so the
     * server applies its own defaults.
     */
    @GET("v5/{accountingEntityId}/legal-entities")
    fun getLegalEntities(@Path(value = "accountingEntityId") accountingEntityId: Long,
                         @Query(value = "offset") offset: Int,
                         @Query(value = "limit") limit: Int,
                         @Query(value = "sortBy") sortBy: String?,
                         @Query(value = "sortType") sortType: String?,
                         @Query(value = "search") search: String?): Single<Response<PagingResponse<LegalEntity>>>

}
