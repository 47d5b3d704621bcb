/*
 * Uploads one multipart part to v5/im/file as an RxJava Single; the Response body, when present,
 * is a LinkResponse.
 */
package com.mivotor.invoices.data.network.api.file

import retrofit2.Response

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

import com.mivotor.invoices.data.network.entities.LinkResponse

import io.reactivex.Single

import okhttp3.MultipartBody

interface FileController {
    @POST("v5/im/file")
    @Multipart
    fun uploadFile(@Part file: MultipartBody.Part?): Single<Response<LinkResponse?>?>?
}
