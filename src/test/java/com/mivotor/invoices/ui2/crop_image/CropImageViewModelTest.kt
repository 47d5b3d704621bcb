/*
 * Builds CropImageViewModel from a SavedStateHandle that holds a content Uri under the literal key
 * "Arguments.IMAGE_URI", together with a BitmapShareHelper on the app context. It checks the
 * single initial state, then passes a 6 x 4 red bitmap to saveBitmapCoroutine. Finally it follows
 * the Uri in the UriSelected event back to a file and decodes that file to confirm the bitmap was
 * written at its size.
 */
package com.mivotor.invoices.ui2.crop_image

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import files.BitmapShareHelper
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CropImageViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun croppedBitmapIsCachedAndItsUriHandedBack() {
        val picked = Uri.parse("content://com.mivotor.invoices.fileprovider/cache/picked.png")
        val viewModel = CropImageViewModel(
            SavedStateHandle(mapOf("Arguments.IMAGE_URI" to picked)),
            BitmapShareHelper(context),
        )
        // The picked image is shown first.
        assertEquals(picked, (viewModel.stateList.single().value as CropState.UriChanged).uri)

        // A 6 x 4 size is used so that a swapped width and height would fail the checks below.
        val cropped = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        runBlocking { saveBitmapCoroutine(viewModel, cropped) }

        val uri = (viewModel.events().value as Event.UriSelected).uri
        assertEquals("com.mivotor.invoices.fileprovider", uri.authority)
        // The test passes only if the file sits directly in cacheDir/cache, named by the Uri's
        // last path segment.
        val file = File(File(context.cacheDir, "cache"), uri.lastPathSegment!!)
        assertTrue(file.exists())
        val saved = BitmapFactory.decodeFile(file.path)
        assertEquals(6, saved.width)
        assertEquals(4, saved.height)
    }
}
