/*
 * Checks that the signature preview shows the image saved under the file id it was opened with. A
 * bitmap is saved through ImageCache, its id goes into the SavedStateHandle, and the view model
 * looks up the uri through SignatureUriProvider off the main thread. The test polls until that uri
 * is posted and compares it with ImageCache's own uri for the same id.
 */
package com.mivotor.invoices.ui2.preview_signature

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.config.TestWork
import app.images.SignatureUriProvider
import app.photocache.ImageCache
import com.mivotor.invoices.data.db.Database
import data.dao.ImagesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The test uses a real ImageCache on an in-memory database, so the view model's id lookup goes
 * through the same store that saved the bitmap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignaturePreviewViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun savedSignatureIsShownForTheFileIdItWasOpenedWith() {
        // TestWork.init runs before ImageCache is used.
        TestWork.init(context)
        val images = ImageCache(context, db)
        // A 4×4 black bitmap is enough to get a stored id, and !! fails the test if saveBitmap
        // returns null.
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        val id = images.saveBitmap(bitmap, ImagesRepository.ImageType.SIGNATURE)!!

        val viewModel = SignaturePreviewViewModel(
            SignatureUriProvider(images),
            SavedStateHandle(mapOf("Arguments.SIGNATURE_FILE_ID" to id)),
        )

        // The uri is looked up off the main thread and posted back to it.
        val logo = viewModel.logoSources.single()
        // Waits for up to 5 seconds, sleeping and then idling the main looper so that the posted
        // value gets delivered.
        val deadline = System.currentTimeMillis() + 5_000
        while (logo.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(logo.value)
        // The expected uri comes from the cache itself, so the check does not depend on how the
        // uri is formed.
        assertEquals(images.getImage(id, ImagesRepository.ImageType.SIGNATURE), logo.value!!.uri)
    }
}
