package com.mivotor.invoices.ui.base.editor.photos

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.forgetFileRoots
import app.config.settle
import app.config.shot
import app.config.press
import app.config.settleUntil
import app.config.tap
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.base.editor.image_dialog.ChooseImageBottomDialog
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui2.crop_image.CropImageFragment
import com.mivotor.invoices.ui2.crop_image.CropTypesBottomDialog
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import saldo.utils.view.FloatingActionMenu

/**
 * An invoice photo from the gallery: the new invoice's add-photo opens the photos screen, whose add
 * tile and gallery option pick an image; the crop screen's Done and Square crop it, the photos
 * screen stores it in the photo cache and shows its tile, and going back hands it to the invoice.
 * Runs in the app-starts JVM.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class PhotoCropStart {

    private val app = ApplicationProvider.getApplicationContext<BaseApp>()
    private lateinit var host: NavHostFragment

    @Before
    fun fileRoots() = forgetFileRoots()

    @Test
    fun aCroppedGalleryImageBecomesAnInvoicePhoto() {
        val picked = File(app.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle()
        host.navController.navigate(R.id.mainFragment)
        settle()
        val fab = (top() as MainFragment).requireView().findViewById<FloatingActionMenu>(R.id.fabMenu)
        tap(fab.mainFab)
        tap(fab.mainFab)
        settle()
        val editor = top() as EditInvoiceFragment

        press(editor.binding!!.btnAddPhoto)
        val photos = top() as PhotosFragment
        press(photos.requireView().findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(0)!!.itemView)
        val chooser = host.childFragmentManager.fragments.filterIsInstance<ChooseImageBottomDialog>().single()
        press(chooser.requireView().findViewById(R.id.tvChooseFromGallery))
        val gallery = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        settle()
        // The cropper loads the image on a thread of its own.
        settleUntil { (top() as CropImageFragment).requireView().findViewById<ImageView>(R.id.cropImageView).drawable != null }
        tap(top()!!.requireView().findViewById(R.id.doneIcon))
        settle()
        tap(host.childFragmentManager.fragments.filterIsInstance<CropTypesBottomDialog>().single().requireView().findViewById(R.id.secondTextView))
        // The crop, the cache file and the photo's save each take a thread.
        settleUntil { top() === photos && photos.viewModel.photos.isNotEmpty() }

        val photo = photos.viewModel.photos.single()
        assertTrue(File(app.filesDir, "photos/$photo.png").exists())
        assertEquals(2, photos.requireView().findViewById<RecyclerView>(R.id.list).adapter?.itemCount)
        // The tile fades its photo in from its first drawing (the first shot), which the second shows done.
        shot(activity, "invoice-photos")
        settle()
        shot(activity, "invoice-photos")
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(listOf(photo), editor.viewModel.invoice!!.photos)
    }

    private fun top() = host.childFragmentManager.primaryNavigationFragment
}
