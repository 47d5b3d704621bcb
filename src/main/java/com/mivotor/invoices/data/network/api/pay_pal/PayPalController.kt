/*
 * Declares RxJava Single calls against one legal entity's PayPal accounts, keyed by a string
 * legalEntityId in the path. Each Single emits the Response for any HTTP status, so only transport
 * failures reach onError.
 */
package com.mivotor.invoices.data.network.api.pay_pal

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import com.mivotor.invoices.data.entities.PayPalAccount
import com.mivotor.invoices.data.network.entities.PayPalLink
import com.mivotor.invoices.data.network.entities.paypal.PayPalOnboardRequest
import com.mivotor.invoices.data.network.entities.paypal.PutPayPalAccountReq

import io.reactivex.Single

interface PayPalController {

    /**
     * Uses PATCH on the actualize path and returns the resulting PayPalAccount.
     */
    @PATCH("v5/legal-entities/{legalEntityId}/paypal/accounts/actualize")
    fun getActualPaypalAccount(
        @Path("legalEntityId") legalEntityId: String
    ): Single<Response<PayPalAccount>>

    /**
     * Posts the onboarding request and returns a PayPalLink.
     */
    @POST("v5/legal-entities/{legalEntityId}/paypal/accounts/onboard")
    fun onboard(
        @Path("legalEntityId") legalEntityId: String,
        @Body req: PayPalOnboardRequest?
    ): Single<Response<PayPalLink>>

    /**
     * Replaces the account via PUT; Response<Void> has no body, so only its status code tells the
     * outcome.
     */
    @PUT("v5/legal-entities/{legalEntityId}/paypal/accounts")
    fun putPayPalAccount(
        @Path("legalEntityId") legalEntityId: String,
        @Body body: PutPayPalAccountReq?
    ): Single<Response<Void>>
}
