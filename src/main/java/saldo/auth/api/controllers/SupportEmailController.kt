package saldo.auth.api.controllers

import response.ApiResponse
import http.Body
import http.POST
import reactive.Maybe
import saldo.auth.entities.api.req.SupportEmailRequest

interface SupportEmailController {

    /**
     * Posts the request body to the support-email endpoint; the response carries no payload, so
     * only the envelope status matters.
     */
    @POST("v1/support-email")
    fun sendSupportEmail(@Body req: SupportEmailRequest): Maybe<ApiResponse<Void?>>

}
