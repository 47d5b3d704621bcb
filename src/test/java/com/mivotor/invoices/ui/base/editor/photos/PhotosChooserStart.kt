package com.mivotor.invoices.ui.base.editor.photos

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.config.forgetFileRoots
import app.config.settle
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.base.editor.image_dialog.ChooseImageBottomDialog
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui.main.invoice.edit.InvoiceEditEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowActivity

/**
 * The invoice editor's photos in the running app: InvoiceEditEvent.PhotosEvent opens the photos
 * screen with the invoice's photos (an add tile first, then one tile a photo); the add tile opens the
 * image chooser, whose gallery option hands GALLERY_ACTION back to the photos screen, which starts
 * the gallery pick, and its take-photo option the camera, writing to a temp file of the app's file
 * provider; the picked or taken image goes on to the crop screen. Runs in the
 * app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class PhotosChooserStart {

    @Before
    fun fileRoots() = forgetFileRoots()

    @Test
    fun photosOpenFromTheInvoiceEditorAndPickThroughTheChooser() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.editInvoiceFragment)
        settle()
        val editor = host.childFragmentManager.primaryNavigationFragment as EditInvoiceFragment

        editor.viewModel.events.value = InvoiceEditEvent.PhotosEvent(listOf("p1", "p2"), "i1")
        settle()

        assertEquals(R.id.photosFragment, host.navController.currentDestination?.id)
        val photos = host.childFragmentManager.primaryNavigationFragment as PhotosFragment
        val list = photos.requireView().findViewById<RecyclerView>(R.id.list)
        assertEquals(3, list.adapter?.itemCount)

        val capture = choose(host, R.id.tvTakePhoto)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val cameraUri = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        assertEquals("com.mivotor.invoices.fileprovider", cameraUri?.authority)
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        settle()
        assertEquals(R.id.cropImageFragment, host.navController.currentDestination?.id)
        host.navController.popBackStack(R.id.photosFragment, false)
        settle()

        val pick = choose(host, R.id.tvChooseFromGallery)
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.data)
        val picked = Uri.parse("content://media/external/images/media/7")
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        settle()
        assertEquals(R.id.cropImageFragment, host.navController.currentDestination?.id)
        assertEquals(picked, host.navController.currentBackStackEntry?.arguments?.getParcelable<Uri>("Arguments.IMAGE_URI"))
    }

    /** Taps the add tile, then the chooser's option; the chooser hands it back and closes. */
    private fun choose(host: NavHostFragment, option: Int): ShadowActivity.IntentForResult {
        val photos = host.childFragmentManager.primaryNavigationFragment as PhotosFragment
        val list = photos.requireView().findViewById<RecyclerView>(R.id.list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        assertEquals(R.id.chooseImageBottomDialog, host.navController.currentDestination?.id)
        val chooser = host.childFragmentManager.fragments.filterIsInstance<ChooseImageBottomDialog>().single()
        assertEquals(View.GONE, chooser.requireView().findViewById<View>(R.id.tvDelete).visibility)
        chooser.requireView().findViewById<View>(option).performClick()
        settle()
        assertEquals(R.id.photosFragment, host.navController.currentDestination?.id)
        assertFalse(host.childFragmentManager.fragments.any { it is ChooseImageBottomDialog && it.isAdded })
        return shadowOf(host.requireActivity()).nextStartedActivityForResult
    }
}
