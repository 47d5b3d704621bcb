/*
 * Runs a WorkManager background job that uploads one file, named by the "path" input, as a
 * multipart form part through the Koin-injected RemoteRepository. doWork reads path, chatId and
 * cid from the input data and passes them to uploadFile. uploadFile reads the whole file, wraps it
 * in a progress-reporting body through createFilePart and calls the upload service. Progress is
 * published as WorkManager progress data tagged with fileName and chatId. The result is success
 * data holding the response fields plus chatId and cid, or failure data holding fileName and
 * chatId.
 */
package com.synevik.library.utils.upload_download

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.RemoteRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import files.LinkData
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UploadWorker(
    val context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {
    /**
     * Resolved lazily from Koin on first access, so the repository is looked up only when the
     * upload call runs.
     */
    private val api by inject<RemoteRepository>()

    override suspend fun doWork(): Result {
        val path: String? = inputData.getString("path")
        val data = LinkData(context, path.orEmpty())
        // A missing chatId, or one stored as a non-Int type, becomes -1, and that -1 is echoed in
        // all progress, success and failure data.
        val chatId: Int = inputData.keyValueMap["chatId"] as? Int ?: -1

        return uploadFile(
            link = data,
            cid = inputData.getString("cid"),
            chatId = chatId
        )
    }

    private suspend fun uploadFile(
        link: LinkData,
        cid: String?,
        chatId: Int,
    ): Result = coroutineScope {
        try {
            // A null stream throws IllegalStateException here, which the catch below turns into a
            // failure result.
            val input = context.contentResolver.openInputStream(link.uri)
                ?: error("Can't read file")
            // The entire file is loaded into memory before the request body is built.
            val fileBytes = input.readBytes()

            val part = createFilePart(
                fileName = link.fileName.orEmpty(),
                mimeType = link.mimeType,
                bytes = fileBytes,
                onProgress = {
                    launch {
                        // setProgress suspends but the callback does not, so each update is
                        // launched as a child coroutine; coroutineScope waits for these children
                        // before returning.
                        setProgress(
                            Data.Builder()
                                .putFloat("progress", it)
                                .putString("fileName", link.fileName)
                                .putInt("chatId", chatId)
                                .build()
                        )
                    }
                }
            )

            val response = api.service.uploadFileAsync(file = part)
            return@coroutineScope Result.success(
                Data.Builder()
                    .putInt("chatId", chatId)
                    .putString("cid", cid)
                    .putString("originalFilename", withContext(Dispatchers.IO) {
                        // Falls back to the raw name when it can't be decoded
                        try {
                            URLDecoder.decode(response.originalFilename, "UTF-8")
                        } catch (e: Exception) {
                            response.originalFilename
                        }
                    })
                    .putString("url", response.url)
                    .putString("format", response.format)
                    .putString("cdnName", response.cdnName)
                    .putLong("bytes", response.bytes ?: 0L)
                    .putString("mimeType", link.mimeType)
                    .build()
            )
        } catch (ex: Exception) {
            // Every exception, including read and network errors, ends in a failure result rather
            // than a retry.
            Log.e(
                "HCLog",
                "Upload error: ${ex.localizedMessage}"
            )
            ex.printStackTrace()
            return@coroutineScope Result.failure(
                Data.Builder()
                    .putString("fileName", link.fileName)
                    .putInt("chatId", chatId)
                    .build()
            )
        }
    }

    private fun createFilePart(
        fileName: String,
        mimeType: String,
        bytes: ByteArray,
        onProgress: (Float) -> Unit,
    ): MultipartBody.Part {
        // URLEncoder encodes spaces as '+', so "my file.pdf" is sent as "my+file.pdf"; URLDecoder
        // above turns '+' back into a space.
        val encodedFileName = URLEncoder.encode(
            fileName,
            "utf-8"
        )
        val requestBody = bytes.toRequestBody(mimeType.toMediaTypeOrNull())
        // onProgress is handed to ProgressRequestBody, which wraps requestBody and is the only
        // place the callback is passed.
        val progressRequestBody = ProgressRequestBody(requestBody, onProgress)
        val filePart = MultipartBody.Part.createFormData(
            "file",
            encodedFileName,
            progressRequestBody
        )
        return filePart
    }

    companion object
}
