/*
 * Sealed UI state with one case, Logo, which holds a signature URI that may be null.
 */
package com.mivotor.invoices.ui.signature_preview

import android.net.Uri
import app.viewmodel.UiState

@Deprecated(
    "ui2",
)
sealed class SignaturePreviewState2 : UiState() {

    data class Logo(
        val uri: Uri?,
    ) : SignaturePreviewState2()
}
