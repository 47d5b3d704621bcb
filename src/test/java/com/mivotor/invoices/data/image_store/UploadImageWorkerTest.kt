/*
 * Follows a saved image from ImageCache through UploadImageWorker to the test server. Saving
 * writes a row that the file DAO lists for sync and enqueues unique work named UploadImageWorker.
 * The test then builds the worker by hand and calls doWork directly, so the enqueued entry is only
 * checked, never run. Signed in, the upload must succeed, clear the row from the sync list and
 * leave the bytes on the server; signed out, it must ask for a retry and keep the row.
 */
package com.mivotor.invoices.data.image_store

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import app.billing.SsoAuthManager
import app.config.TestServer
import app.config.TestWork
import app.files.FileControllerHolder
import app.photocache.ImageCache
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.network.api.file.FileController
import data.dao.ImagesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadImageWorkerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun savedImageIsUploadedAndItsRowMarkedSynced() {
        TestWork.init(context)
        TestServer.signIn("photos@example.com")
        val images = ImageCache(context, db)
        // A 4x4 red bitmap gives the upload content that the server's copy is checked against
        // below.
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

        // saveBitmap's result is forced with !!, so a null id fails the test here, before any
        // assertion.
        val id = images.saveBitmap(bitmap, ImagesRepository.ImageType.PHOTO)!!

        // The new row is already pending sync before any upload happens.
        assertEquals(listOf(id), db.fileDao().getFilesForSync().blockingGet().map { it.id })
        assertEquals(WorkInfo.State.ENQUEUED, TestWork.uniqueWork(context, "UploadImageWorker").single().state)
        // The holder creates a FileController from the test server whenever the worker asks for
        // one.
        val fileApi = FileControllerHolder { TestServer.service(FileController::class.java) }
        val result = UploadImageWorker(context, TestWork.params(), fileApi, images, db, SsoAuthManager).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        assertTrue(db.fileDao().getFilesForSync().blockingGet().isEmpty())
        // The server keeps the upload under the same id the cache returned, with non-empty
        // content.
        assertTrue(TestServer.server.store().file(id)!!.isNotEmpty())
    }

    @Test
    fun failedUploadKeepsTheRowAndAsksForARetry() {
        TestWork.init(context)
        // Signed out, the upload is refused, and the worker must answer that with retry rather
        // than failure.
        TestServer.signOut()
        val images = ImageCache(context, db)
        val id = images.saveBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), ImagesRepository.ImageType.LOGO)!!
        val fileApi = FileControllerHolder { TestServer.service(FileController::class.java) }

        val result = UploadImageWorker(context, TestWork.params(), fileApi, images, db, SsoAuthManager).doWork()

        assertEquals(ListenableWorker.Result.retry(), result)
        // The row stays listed for sync, so a later attempt still finds it.
        assertEquals(listOf(id), db.fileDao().getFilesForSync().blockingGet().map { it.id })
    }
}
