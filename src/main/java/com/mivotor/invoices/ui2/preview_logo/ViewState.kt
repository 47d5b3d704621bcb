/*
 * UI state for the logo preview, where Logo holds an image URI that may be null.
 */
package com.mivotor.invoices.ui2.preview_logo

import android.net.Uri
import app.viewmodel.UiState

sealed class ViewState : UiState() {
    data class Logo(val uri: Uri?) : ViewState()
}
