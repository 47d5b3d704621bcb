/*
 * Waits 300 ms, reads the clipboard's first item as text and stores it on the view model. It then
 * shows the paste button only when that text passes isSixDigitCode, labelled with the text, or
 * with an empty label when there is none.
 */
package com.mivotor.invoices.ui.main.auth

import authfragment.isSixDigitCode
import kotlinx.coroutines.delay

suspend fun clipboardPasteCoroutine(viewModel: AuthViewModel) {
    delay(300L)

    val clip = viewModel.clipboardManager.primaryClip
    var text: String? = null
    if (clip != null && clip.itemCount > 0) {
        text = clip.getItemAt(0).text?.toString()
    }
    viewModel.clipboardText = text

    val pasteText = viewModel.clipboardText
    val isValidCode = pasteText != null && pasteText.isSixDigitCode()

    viewModel.pasteButtonState.i(
        AuthUiState.PasteButtonState(
            visible = isValidCode,
            text = pasteText ?: ""
        )
    )
}
