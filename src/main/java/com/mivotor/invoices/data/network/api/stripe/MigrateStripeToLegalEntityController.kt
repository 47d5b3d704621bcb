/*
 * Declares two Single calls: one fetches reconnect suggestions for an accounting entity by its
 * Long id, the other disconnects by a Long customerId under a v1 path. Both deliver the raw
 * Response.
 */
package com.mivotor.invoices.data.network.api.stripe

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

import com.mivotor.invoices.data.entities.stripe_migration.SuggestionsForReconnectResponse

import io.reactivex.Single

interface MigrateStripeToLegalEntityController {

    @GET("/v5/stripe/{accountingEntityId}/legal-entity-suggestions")
    fun getSuggestionsForReconnect(
        @Path(value = "accountingEntityId") accountingEntityId: Long,
    ): Single<Response<SuggestionsForReconnectResponse>>

    @PUT("v1/stripe/account/{customerId}/disconnect")
    fun disconnectStripe(
        @Path(value = "customerId") customerId: Long,
    ): Single<Response<Void>>

}
