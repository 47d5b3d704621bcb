/*
 * Stores images as PNG files in app-private folders under filesDir, one folder per image type, and
 * has a background upload job run for them. saveBitmap writes the file, inserts a DbFile row under
 * the same id and then enqueues the upload work; saveAndUpload wraps this in a Single. getImage
 * returns a local file Uri when the file exists, and otherwise returns the server link while
 * downloading a copy in the background. Every file access goes through useFolder, which maps the
 * type to its folder and creates the folder on demand.
 */
package app.photocache

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import app.config.baseUrl
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.db.entities.DbFile
import com.mivotor.invoices.data.image_store.UploadImageWorker
import app.data.dao.FileDao
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.AppLogger
import data.dao.ImagesRepository
import app.di.AppUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Creating an instance already enqueues the upload job.
 */
class ImageCache(private val context: Context, private val database: Database) :
    ImagesRepository {

    init {
        scheduleUploadWork()
    }

    /**
     * Lazy, so the DAO is first fetched when a save needs it.
     */
    private val fileDao: FileDao by lazy {
        database.fileDao()
    }

    // Uploaded images are served by the app's server under files/.
    private val linkPrefix by lazy {
        baseUrl.value + "files"
    }


    override fun saveBitmap(bitmap: Bitmap, fileType: ImagesRepository.ImageType): String? {
        // An IOException while writing the file becomes null, so no row is inserted and no upload
        // is scheduled.
        val imageId = try {
            useFolder(fileType) { folder ->
                val imageId = UUID.randomUUID().toString()
                AppLogger.log("Save $imageId to cache")
                val imageFile = File(folder, "$imageId.png")
                imageFile.outputStream().use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                imageId
            }
        } catch (e: IOException) {
            AppUtils.logError(e)
            null
        }
        imageId?.let {
            // The row is inserted before the work is scheduled, and the work waits at least 30
            // seconds before it runs.
            fileDao.insert(DbFile(imageId, false))
            scheduleUploadWork()
        }
        return imageId
    }

    /**
     * For example, if abc.png is missing, the call returns linkPrefix + "/abc.png" at once, and
     * later calls return the file Uri once the download has finished.
     */
    override fun getImage(uuid: String, fileType: ImagesRepository.ImageType): Uri {
        return try {
            useFolder(fileType) { folder ->
                val imageFile = File(folder, "$uuid.png")
                if (imageFile.exists()) {
                    Uri.fromFile(imageFile)
                } else {
                    // Throwing sends a missing file to the remote branch below, and the catch
                    // sends any other failure there as well.
                    throw RuntimeException("Local file does not exists")
                }
            }
        } catch (e: Exception) {
            // Not cached locally: hand out the remote link and cache the image in the background
            val imageUrl = "$linkPrefix/$uuid.png"

            // The download is not awaited, so this call returns the remote Uri even if the copy
            // finishes a moment later.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    FirebasePerfUrlConnection.openStream(URL(imageUrl)).use { src ->
                        useFolder(fileType) { folder ->
                            val imageFile = File(folder, "$uuid.png")
                            FileOutputStream(imageFile).use { out ->
                                AppLogger.log("Image $uuid saved to cache")
                                out.write(src.readBytes())
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Download failures are only logged, and the caller keeps the remote link.
                    AppUtils.logError(e)
                }
            }

            Uri.parse(imageUrl)
        }
    }


    /**
     * Emits the new id, or fails with IOException when saveBitmap returned null; the upload itself
     * runs later through WorkManager.
     */
    override fun saveAndUpload(bitmap: Bitmap, fileType: ImagesRepository.ImageType): Single<String> =
        Single.fromCallable { saveBitmap(bitmap, fileType) ?: throw IOException("Image not saved") }


    override fun clear() {
        // Returns before anything is deleted, and the folders are recreated the next time
        // useFolder is called.
        CoroutineScope(Dispatchers.IO).launch {
            useFolder(ImagesRepository.ImageType.LOGO) {
                it.deleteRecursively()
            }
            useFolder(ImagesRepository.ImageType.PHOTO) {
                it.deleteRecursively()
            }
            useFolder(ImagesRepository.ImageType.SIGNATURE) {
                it.deleteRecursively()
            }
        }
    }

    override fun listImages(fileType: ImagesRepository.ImageType): Single<List<File>> {
        // Lists only the direct children of the type's folder, which gives an empty list for an
        // empty folder.
        return Single.fromCallable { mutableListOf<File>().also { useFolder(fileType, FileListCollector(it)) } }
    }

    // Runs the function on the folder of the given image type, creating the folder if needed
    fun <T> useFolder(
        fileType: ImagesRepository.ImageType,
        function: (File) -> T
    ): T {
        val folderName = when (fileType) {
            ImagesRepository.ImageType.PHOTO -> "photos"
            ImagesRepository.ImageType.SIGNATURE -> "signatures"
            ImagesRepository.ImageType.LOGO -> "logos"
        }

        val folder = File(context.filesDir, folderName)
        if (!folder.exists()) {
            // mkdir creates only this single level under filesDir, and its result is ignored.
            folder.mkdir()
        }
        return function(folder)
    }

    fun scheduleUploadWork() {
        // Under a unique name with REPLACE, each call replaces the pending request and restarts
        // the delay: saves at 0 s and 20 s give one run no earlier than 50 s, once a network is
        // connected.
        val uploadRequest = OneTimeWorkRequestBuilder<UploadImageWorker>()
            .setConstraints(
                Constraints(
                    requiredNetworkType =NetworkType.CONNECTED
                )
            )
            .setInitialDelay(30, TimeUnit.SECONDS)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            "UploadImageWorker",
            ExistingWorkPolicy.REPLACE,
            uploadRequest
        )
    }

}
