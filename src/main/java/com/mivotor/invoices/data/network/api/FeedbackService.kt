/*
 * Posts a feedback ticket; unlike the other services here its path has an api prefix, and a
 * non-2xx reply errors the Single.
 */
package com.mivotor.invoices.data.network.api

import com.mivotor.invoices.data.network.entities.Feedback
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackService {

    @POST("api/v3/tickets")
    fun sendFeedback(@Body feedback: Feedback): Single<ResponseBody>
}
