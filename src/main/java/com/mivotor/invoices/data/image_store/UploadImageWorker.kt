/*
 * WorkManager job that uploads local photo, logo and signature images for file records awaiting
 * sync, and then marks those records synced. If the SSO auth state says sign-in is needed, it
 * stops early and reports success. Otherwise it loads all three image types and the pending
 * records with blocking calls on the worker thread. Each record is matched to the image whose name
 * without extension equals its id, and that image is sent as the multipart field "file". Any
 * exception during an upload is counted and makes the job return retry.
 */
package com.mivotor.invoices.data.image_store

import android.content.Context
import android.net.Uri
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.billing.SsoAuthManager
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.network.entities.LinkResponse
import data.dao.ImagesRepository
import app.files.FileControllerHolder as FileApi
import app.logging.AppLogger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import kotlin.io.nameWithoutExtension

class UploadImageWorker(
    ctx: Context,
    workerParams: WorkerParameters,
    private val fileApi: FileApi,
    private val imagesRepository: ImagesRepository,
    private val database: Database,
    private val authModule: SsoAuthManager
) : Worker(ctx, workerParams) {

    override fun doWork(): Result {
        val authState = authModule.getAuthState()
        // A null auth state does not stop the job, so uploading goes ahead.
        if (authState != null && authState.needAuth) {
            AppLogger.d("UploadImageWorker. User not authorized. Skip sync")
            return Result.success()
        }

        val filesDao = database.fileDao()
        val localImages = ArrayList<File>().apply {
            addAll(imagesRepository.listImages(ImagesRepository.ImageType.PHOTO).blockingGet())
            addAll(imagesRepository.listImages(ImagesRepository.ImageType.LOGO).blockingGet())
            addAll(imagesRepository.listImages(ImagesRepository.ImageType.SIGNATURE).blockingGet())
        }
        val files = filesDao.getFilesForSync().blockingGet()
        var errors = 0
        for (file in files) {
            // Example: a record with id abc matches abc.png or abc.jpg.
            val imageFile = localImages.find { it.nameWithoutExtension == file.id }
            if (imageFile == null) {
                filesDao.update(file)
            } else {
                try {
                    val type = applicationContext.contentResolver.getType(Uri.fromFile(imageFile))
                        ?: "image/*"
                    val requestFile = RequestBody.create(type.toMediaTypeOrNull(), imageFile)
                    val body = MultipartBody.Part.createFormData("file", imageFile.name, requestFile)
                    val response: LinkResponse? = fileApi.uploadFile(body).blockingGet()
                    // A null response leaves the record unsynced without counting an error.
                    if (response != null) {
                        file.synced = true
                        filesDao.insert(file)
                    }
                } catch (e: Throwable) {
                    errors++
                }
            }
        }
        // Example: three records with one failed upload give errors 1, so the result is retry.
        return when (errors) {
            0 -> {
                Result.success()
            }
            else -> {
                Result.retry()
            }

        }
    }
}
