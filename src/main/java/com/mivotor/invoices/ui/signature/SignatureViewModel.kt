/*
 * View model for the signature pad. It logs signature_shown with the place argument as soon as it
 * is created. It saves the drawn bitmap inside launch through BitmapSignatureLambda and the images
 * repository, handing the returned id to the callback.
 */
package com.mivotor.invoices.ui.signature

import analytics.AnalyticsHub
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.qualifiers.ApplicationContext
import android.graphics.Bitmap
import app.images.BitmapSignatureLambda
import app.images.ImagesRepositoryBearer
import app.ui.support.SyncController2 as SyncController

@Suppress("DEPRECATION")
@Deprecated("ui2")
class SignatureViewModel(
    val analyticsCore: AnalyticsHub,
    @ApplicationContext context: Context,
    val savedStateHandle: SavedStateHandle,
    val saveSignature: ImagesRepositoryBearer
) : SyncController() {
    /**
     * Lazy, so the EventFlow is built on the first read of value, which is the activity's
     * observer.
     */
    val eventChannel = lazy(CHANNEL_FACTORY)

    init {
        analyticsCore.sendEvent(
            event = "signature_shown",
            prop = { put(savedStateHandle.get<String>("place"), "place") }
        )
    }

    /** Stores the drawn signature off the main thread; [onSaved] gets the stored file id (null when saving failed). */
    fun saveSignature(bitmap: Bitmap?, onSaved: (String?, Throwable?) -> Unit) = launch {
        onSaved(BitmapSignatureLambda(bitmap, saveSignature)(), null)
    }
}
