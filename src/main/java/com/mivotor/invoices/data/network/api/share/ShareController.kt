/*
 * Two suspend POSTs take the same ShareBody: shareLink returns a LinkResponse, while sendEmail
 * returns a bodiless Response whose status alone reports the outcome.
 */
package com.mivotor.invoices.data.network.api.share

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.POST

import com.mivotor.invoices.data.network.entities.LinkResponse
import com.mivotor.invoices.data.network.entities.ShareBody

interface ShareController {

    @POST("v5/share/link")
    suspend fun shareLink(@Body shareBody: ShareBody?): Response<LinkResponse>

    @POST("v5/share/mail")
    suspend fun sendEmail(@Body shareBody: ShareBody?): Response<Void>

}
