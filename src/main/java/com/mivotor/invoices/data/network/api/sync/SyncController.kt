/*
 * Declares paired suspend endpoints for each resource under v5/sync/{accountingEntityId}. A GET
 * fetches a FetchResponse of one entity type filtered by lastUpdated and limited by batchSize, and
 * a POST sends a PushRequest of that same type. The six resources are items, clients, invoices,
 * payment options, estimates and legal entities. Every call returns the raw Response, so checking
 * the status is left to the caller.
 */
package com.mivotor.invoices.data.network.api.sync

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Item
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.PaymentMethod

import saldo.auth.sync.entities.req.PushRequest
import saldo.auth.sync.entities.res.FetchResponse

interface SyncController {

    /**
     * lastUpdated is nullable, and Retrofit leaves a null query parameter out of the URL, so
     * passing null sends the request without that filter; batchSize is always sent. The Response
     * is returned for any HTTP status, so the caller reads the code before using the body.
     */
    @GET("v5/sync/{accountingEntityId}/items")
    suspend fun getItems(@Path(value = "accountingEntityId") accountingEntityId: Long,
                         @Query(value = "lastUpdated") lastUpdated: Long?,
                         @Query(value = "batchSize") batchSize: Int): Response<FetchResponse<Item>>

    /**
     * Posts a PushRequest of items for the same accounting entity; Response<Void> carries no body,
     * so success shows only in the status code.
     */
    @POST("v5/sync/{accountingEntityId}/items")
    suspend fun pushItems(@Path(value = "accountingEntityId") accountingEntityId: Long,
                          @Body pushRequest: PushRequest<Item>?): Response<Void>

    /**
     * Same fetch shape as getItems, returning clients.
     */
    @GET("v5/sync/{accountingEntityId}/clients")
    suspend fun getClients(@Path(value = "accountingEntityId") accountingEntityId: Long,
                           @Query(value = "lastUpdated") lastUpdated: Long?,
                           @Query(value = "batchSize") batchSize: Int): Response<FetchResponse<Client>>

    /**
     * Same push shape as pushItems, sending clients.
     */
    @POST("v5/sync/{accountingEntityId}/clients")
    suspend fun pushClients(@Path(value = "accountingEntityId") accountingEntityId: Long,
                            @Body pushRequest: PushRequest<Client>?): Response<Void>

    /**
     * Same fetch shape as getItems, returning invoices.
     */
    @GET("v5/sync/{accountingEntityId}/invoices")
    suspend fun getInvoices(@Path(value = "accountingEntityId") accountingEntityId: Long,
                            @Query(value = "lastUpdated") lastUpdated: Long?,
                            @Query(value = "batchSize") batchSize: Int): Response<FetchResponse<Invoice>>

    /**
     * Same push shape as pushItems, sending invoices.
     */
    @POST("v5/sync/{accountingEntityId}/invoices")
    suspend fun pushInvoices(@Path(value = "accountingEntityId") accountingEntityId: Long,
                             @Body pushRequest: PushRequest<Invoice>?): Response<Void>

    /**
     * The payment-options path maps to PaymentMethod entities.
     */
    @GET("v5/sync/{accountingEntityId}/payment-options")
    suspend fun getPaymentMethods(@Path(value = "accountingEntityId") accountingEntityId: Long,
                                  @Query(value = "lastUpdated") lastUpdated: Long?,
                                  @Query(value = "batchSize") batchSize: Int): Response<FetchResponse<PaymentMethod>>

    /**
     * Pushes PaymentMethod entities to the payment-options path.
     */
    @POST("v5/sync/{accountingEntityId}/payment-options")
    suspend fun pushPaymentMethods(@Path(value = "accountingEntityId") accountingEntityId: Long,
                                   @Body pushRequest: PushRequest<PaymentMethod>?): Response<Void>

    /**
     * Same fetch shape as getItems, returning estimates.
     */
    @GET("v5/sync/{accountingEntityId}/estimates")
    suspend fun getEstimates(@Path(value = "accountingEntityId") accountingEntityId: Long,
                             @Query(value = "lastUpdated") lastUpdated: Long?,
                             @Query(value = "batchSize") batchSize: Int): Response<FetchResponse<Estimate>>

    /**
     * Same push shape as pushItems, sending estimates.
     */
    @POST("v5/sync/{accountingEntityId}/estimates")
    suspend fun pushEstimates(@Path(value = "accountingEntityId") accountingEntityId: Long,
                              @Body pushRequest: PushRequest<Estimate>?): Response<Void>


    /**
     * Same fetch shape as getItems, returning legal entities.
     */
    @GET("v5/sync/{accountingEntityId}/legal-entities")
    suspend fun getLegalEntities(@Path(value = "accountingEntityId") accountingEntityId: Long,
                                 @Query(value = "lastUpdated") lastUpdated: Long?,
                                 @Query(value = "batchSize") batchSize: Int): Response<FetchResponse<LegalEntity>>

    /**
     * Although named save, it posts a PushRequest exactly like the other push endpoints.
     */
    @POST("v5/sync/{accountingEntityId}/legal-entities")
    suspend fun saveLegalEntities(@Path(value = "accountingEntityId") accountingEntityId: Long,
                                  @Body pushRequest: PushRequest<LegalEntity>?): Response<Void>
}
