/*
 * Sealed UI states for the send preview: a loading state with optional title, message and loading
 * flag, rendered HTML, and nullable text parts.
 */
package com.mivotor.invoices.ui.base.editor.send_preview

import app.viewmodel.UiState

sealed class Variant : UiState() {

    class Loading(
        val title: String? = null,
        val message: String? = null,
        val isLoading: Boolean = false
    ) : Variant()

    class Html(val html: String) : Variant()
    class Title(val text: String?) : Variant()
    class Body(val text: String?) : Variant()
    class Signature(val text: String?) : Variant()
}
