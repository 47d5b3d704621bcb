/*
 * Describes the logo preview screen's state: one optional logo Uri.
 */
package com.mivotor.invoices.ui.logo_preview

import android.net.Uri
import app.viewmodel.UiState

sealed class LogoPreviewState2 : UiState() {

    data class Logo(val uri: Uri?) : LogoPreviewState2()
}
