/*
 * Adds a UI state whose only case carries a newly chosen Uri.
 */
package com.mivotor.invoices.ui2.crop_image

import android.net.Uri
import app.viewmodel.UiState

sealed class CropState : UiState() {
    class UriChanged(val uri: Uri) : CropState()
}
