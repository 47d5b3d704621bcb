/*
 * Sends one DataImport as the request body via a suspend POST; the bodiless Response reports only
 * its status.
 */
package com.mivotor.invoices.data.network.api.data_import

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.POST

import com.mivotor.invoices.domain.usecases.auth.DataImport

interface DataImportController {

    @POST("v5/data/import/email")
    suspend fun sendDataImport(@Body data: DataImport?): Response<Void>

}
