/*
 * Stripe connection calls: one fetches a StripeLink and fails the Single on a non-2xx reply, the
 * other notifies the server and returns the raw Response.
 */
package com.mivotor.invoices.data.network.api

import com.mivotor.invoices.data.network.entities.StripeLink
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET

interface StripeService {

    @GET("v3/stripe/connect")
    fun connectToStripe(): Single<StripeLink>

    @GET("v3/stripe/connected")
    fun notifyConnectedToStripe(): Single<Response<ResponseBody?>>
}
