/*
 * Declares four RxJava Single calls on one path,
 * v5/legal-entities/{legalEntityId}/stripe-accounts, told apart only by their HTTP verb. POST and
 * GET return a StripeLink or a StripeAccount, while PATCH and PUT send a request body and return a
 * bodiless response. HTTP error statuses arrive as Response values rather than as onError.
 */
package com.mivotor.invoices.data.network.api.stripe

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import com.mivotor.invoices.data.entities.StripeAccount
import com.mivotor.invoices.data.network.entities.StripeLink
import com.mivotor.invoices.data.network.entities.stripe.PatchStripeConnectionReq
import com.mivotor.invoices.data.network.entities.stripe.PutStripeConnectionReq

import io.reactivex.Single

interface LegalEntityStripeController {

    /**
     * Sends no body; the path id is the only input.
     */
    @POST("v5/legal-entities/{legalEntityId}/stripe-accounts")
    fun createConnection(
        @Path("legalEntityId") legalEntityId: String
    ): Single<Response<StripeLink>>

    @GET("v5/legal-entities/{legalEntityId}/stripe-accounts")
    fun getConnection(
        @Path("legalEntityId") legalEntityId: String,
    ): Single<Response<StripeAccount>>

    @PATCH("v5/legal-entities/{legalEntityId}/stripe-accounts")
    fun patchConnection(
        @Path("legalEntityId") legalEntityId: String,
        @Body body: PatchStripeConnectionReq,
    ): Single<Response<Void>>

    @PUT("v5/legal-entities/{legalEntityId}/stripe-accounts")
    fun putConnection(
        @Path("legalEntityId") legalEntityId: String,
        @Body body: PutStripeConnectionReq,
    ): Single<Response<Void>>

}
