/*
 * Share calls: shareLink returns the parsed LinkResponse and throws on a non-2xx reply, while
 * sendEmail returns the Response so callers check its status.
 */
package com.mivotor.invoices.data.network.api

import com.mivotor.invoices.data.network.entities.LinkResponse
import com.mivotor.invoices.data.network.entities.ShareBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ShareService {

    @POST("v3/share/link")
    suspend fun shareLink(@Body shareBody: ShareBody): LinkResponse

    @POST("v3/share/mail")
    suspend fun sendEmail(@Body shareBody: ShareBody): Response<ResponseBody>
}
