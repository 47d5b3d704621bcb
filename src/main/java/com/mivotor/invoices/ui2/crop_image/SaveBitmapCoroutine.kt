/*
 * Saves the cropped bitmap to the cache and reports its Uri as UriSelected.
 */
package com.mivotor.invoices.ui2.crop_image

import android.graphics.Bitmap
import com.mivotor.invoices.ui2.crop_image.Event.UriSelected

internal suspend fun saveBitmapCoroutine(viewModel: CropImageViewModel, bitmap: Bitmap) {
    // An exception thrown here skips the event and reaches the launching coroutine's handler.
    val uri = viewModel.saveBitmapImage.saveBitmapToCache(bitmap = bitmap)

    viewModel.events().setValue(UriSelected(uri = uri))
}
