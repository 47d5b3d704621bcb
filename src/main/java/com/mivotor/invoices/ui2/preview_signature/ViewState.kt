/*
 * Holds the state the preview draws: a Logo whose URI may be null.
 */
package com.mivotor.invoices.ui2.preview_signature

import android.net.Uri
import app.viewmodel.UiState

sealed class ViewState : UiState() {

  data class Logo(val uri: Uri?) : ViewState()
}
