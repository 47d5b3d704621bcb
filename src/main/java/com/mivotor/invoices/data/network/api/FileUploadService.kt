/*
 * Uploads a multipart file part to one endpoint, through either an Rx Single or a plain Call, and
 * posts a raw body for recovery.
 */
package com.mivotor.invoices.data.network.api

import com.mivotor.invoices.data.network.entities.LinkResponse
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface FileUploadService {

    @Multipart
    @POST("v3/file")
    fun uploadFileRx(@Part filePart: MultipartBody.Part): Single<LinkResponse>

    /**
     * The Call sends nothing until the caller executes or enqueues it.
     */
    @Multipart
    @POST("v3/file")
    fun uploadFile(@Part filePart: MultipartBody.Part): Call<LinkResponse>

    /**
     * Returns Response, so a non-2xx status does not throw.
     */
    @POST("v3/recovery")
    suspend fun recoveryFile(@Body body: RequestBody): Response<ResponseBody>
}
