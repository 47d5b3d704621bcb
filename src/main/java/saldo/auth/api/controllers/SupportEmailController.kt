/*
 * Retrofit endpoint that POSTs a SupportEmailRequest body to v1/support-email and emits the
 * bodiless Response through an RxJava Single.
 */
package saldo.auth.api.controllers

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import saldo.auth.entities.api.req.SupportEmailRequest

interface SupportEmailController {

    @POST("v1/support-email")
    fun sendSupportEmail(@Body req: SupportEmailRequest): Single<Response<Void>>

}
