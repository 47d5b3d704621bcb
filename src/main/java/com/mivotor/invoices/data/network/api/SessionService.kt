/*
 * Ends the current session with a DELETE and returns the raw Response for status checks.
 */
package com.mivotor.invoices.data.network.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE

interface SessionService {

    @DELETE("v3/session")
    fun endSession(): Single<Response<ResponseBody?>>
}
