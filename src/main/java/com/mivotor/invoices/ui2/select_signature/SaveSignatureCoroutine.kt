/*
 * Saves a signature bitmap and, when a value comes back, logs the upload and emits it as the
 * selected file; loading is switched off afterwards in both cases.
 */
package com.mivotor.invoices.ui2.select_signature

import com.mivotor.invoices.ui2.select_signature.Event as SelectSignatureEvent

import android.graphics.Bitmap
import app.images.BitmapSignatureLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SelectSignatureViewModel.saveSignatureCoroutine(bitmap: Bitmap) {
    // Only the bitmap work runs on the IO dispatcher, and the result is handled back on the
    // caller's dispatcher, where setValue is called.
    withContext(Dispatchers.IO) { BitmapSignatureLambda(bitmap, saveSignature)() }?.let { value ->
        analyticsCore.sendEvent("business_addSignature_uploaded") {
            put(savedStateHandle.get<String>("Arguments.PLACE"), "place");
        }
        events.setValue(SelectSignatureEvent.FileSelectedEvent(value))
    }
    loadingLiveData.setValue(SelectSignatureEvent2.Enabled(false))
}
