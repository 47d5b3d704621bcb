package saldo.auth.sso

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import saldo.auth.sso.entities.subscription.SubscriptionRequest

/**
 * Reports a Google Play purchase to the subscriptions service, which grants the entitlement.
 */
interface SubscriptionsSsoService {

    @POST("v1/subscriptions")
    fun sendSubscription(@Body request: SubscriptionRequest): Single<Response<Void>>
}
