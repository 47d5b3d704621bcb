package com.mivotor.invoices.ui2.select_logo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import analytics.AnalyticsHub
import app.ui.support.SyncController2 as SyncController
import com.mivotor.invoices.ui2.select_logo.Event.LogoSavedEvent
import com.mivotor.invoices.ui2.select_logo.Event.ShowErrorEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.viewmodel.SingleLiveEvent
import app.images.ImagesRepositoryWrapper as SaveLogoUseCase
import data.dao.ImagesRepository
import com.mivotor.invoices.ui2.select_logo.SelectLogoEvent2 as ViewState

/**
 * Decodes the cropped image, saves it as the logo and reports the file id or the error as an
 * event.
 */
@HiltViewModel
class SelectLogoViewModel @Inject constructor(
    @ApplicationContext
    private val ctx: Context,
    savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    private val saveLogo: SaveLogoUseCase,
) : SyncController() {

    // Kept in the saved state so the photo target survives process recreation
    var cameraUri: Uri? by SavedStateProperty<Uri>(savedStateHandle)

    private val state by lazy { MutableLiveData<ViewState.DefaultFragmentState>() }

    val viewLiveData: List<MutableLiveData<ViewState.DefaultFragmentState>> = listOf(state)

    val uiEvents by lazy { SingleLiveEvent<Event>() }

    fun saveLogo(uri: Uri) {
        // The state is reset before, on failure and after the save, so observers are refreshed at
        // each step.
        state.setValue(ViewState.DefaultFragmentState())
        launchWithErrorHandler({
            // A URI that cannot be decoded gives null; the non-null parameter of saveBitmap then
            // throws, and the error handler turns that into ShowErrorEvent.
            val bitmap = ctx.contentResolver.openInputStream(uri).use {
                BitmapFactory.decodeStream(it)
            }
            saveBitmap(bitmap)
        }) {
            // The block runs on the IO dispatcher and fails there: the state and event are set on the main thread.
            launchOnMain {
                state.setValue(ViewState.DefaultFragmentState())
                uiEvents.setValue(ShowErrorEvent(error = it))
            }
        }
    }

    private suspend fun saveBitmap(bitmap: Bitmap) {
        // A null file id sends no LogoSavedEvent, so the screen stays open with no error shown.
        val fileId = saveLogo.imagesRepository.saveBitmap(bitmap, ImagesRepository.ImageType.LOGO)
        // Saved on the IO dispatcher; the event and state are set on the main thread.
        withContext(Dispatchers.Main) {
            if (fileId != null) {
                uiEvents.setValue(LogoSavedEvent(fileId))
            }
            state.setValue(ViewState.DefaultFragmentState())
        }
    }
}
