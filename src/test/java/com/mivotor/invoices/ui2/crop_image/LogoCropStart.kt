package com.mivotor.invoices.ui2.crop_image

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.Worker
import app.auth.AuthModule
import app.config.TestServer
import app.config.TestWork
import app.config.thisStartsStorage
import app.config.settle
import app.config.shot
import app.config.press
import app.config.settleUntil
import app.config.tap
import app.databinding.EditLegalEntityBinding
import app.di.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.image_store.UploadImageWorker
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
import java.io.File
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import saldo.auth.entities.AuthSession
import storage.StorageHolder

/**
 * A business's logo from the gallery: the business editor's logo opens the logo picker, whose
 * gallery pick (a 60 x 40 image) opens the crop screen; Done opens the crop types, and Square
 * crops the image to its centred 40 x 40 square, which is stored as the business's logo, shown in
 * the business editor, and uploaded to the stand-in server by the image upload work. Runs in the
 * app-starts JVM.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class LogoCropStart {

    private val app = ApplicationProvider.getApplicationContext<BaseApp>()
    private val c = app.generatedComponent() as AppComponent
    private lateinit var host: NavHostFragment

    @Before
    fun storage() = thisStartsStorage()

    /** The session ends with this start, so the JVM's auth state does not carry it to the next. */
    @After
    fun signOut() {
        StorageHolder.localStorage.remove("sso_auth_session")
        AuthModule.updateAuthState()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCroppedGalleryImageBecomesTheBusinessLogoAndIsUploaded() {
        TestServer.signIn("logo@example.com")
        // As the app's e-mail sign-in ends: its session is stored and the auth state updated.
        StorageHolder.localStorage.putString("sso_auth_session", AuthSession.EMAIL.name)
        AuthModule.updateAuthState()
        thread { c.legalEntityDao.get().saveEntity(LegalEntity(id = "le1", accountingEntityId = 1, legalName = "Blue Owl")) }.join()
        val picked = File(app.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle()
        host.navController.navigate(R.id.mainFragment)
        settle()
        val main = top() as MainFragment
        tap(main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById(R.id.bottomnav_menu_more))
        settle()
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        press(tabs.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(R.id.btnBusinessEntities))
        val businesses = top()!!.requireView().findViewById<RecyclerView>(R.id.rvCompanies)
        press((0 until businesses.childCount).map(businesses::getChildAt).first { "Blue Owl" in texts(it) })
        assertEquals(R.id.editLegalEntityFragment, at())

        press(logoView())
        assertEquals(R.id.selectLogoFragment, at())
        press(top()!!.requireView().findViewById(R.id.firstLayout))
        val gallery = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        settle()
        assertEquals(R.id.cropImageFragment, at())
        // The cropper loads the image on a thread of its own.
        settleUntil { top()!!.requireView().findViewById<ImageView>(R.id.cropImageView).drawable != null }
        shot(activity, "crop-image")
        tap(top()!!.requireView().findViewById(R.id.doneIcon))
        settle()
        val sheet = host.childFragmentManager.fragments.filterIsInstance<CropTypesBottomDialog>().single()
        shot(sheet.requireDialog().window!!.decorView, "crop-types")
        tap(sheet.requireView().findViewById(R.id.secondTextView))
        // The crop, the cache file, the logo's save and the business's update each take a thread.
        settleUntil { at() == R.id.editLegalEntityFragment && logoView().drawable?.intrinsicWidth == 40 }

        assertEquals(R.id.editLegalEntityFragment, at())
        var logo: String? = null
        thread { logo = c.legalEntityDao.get().findEntityByName("le1")!!.logo }.join()
        assertNotNull(logo)
        val drawable = logoView().drawable
        assertEquals(40 to 40, drawable.intrinsicWidth to drawable.intrinsicHeight)
        shot(activity, "business-logo")

        // The save scheduled the upload work, which WorkManager starts 30 seconds later on the wall
        // clock: here the scheduled worker is built by the app's worker factory and run on a worker thread.
        assertEquals(WorkInfo.State.ENQUEUED, TestWork.uniqueWork(app, "UploadImageWorker").single().state)
        val upload = app.workManagerConfiguration.workerFactory.createWorker(app, UploadImageWorker::class.java.name, TestWork.params()) as Worker
        var result: ListenableWorker.Result? = null
        thread { result = upload.doWork() }.join()
        assertEquals(ListenableWorker.Result.success(), result)
        assertTrue(TestServer.server.store().file(logo!!)!!.isNotEmpty())
    }

    private fun logoView() = EditLegalEntityBinding.bind(top()!!.requireView()).logo

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun at() = host.navController.currentDestination?.id

    private fun top() = host.childFragmentManager.primaryNavigationFragment
}
