/*
 * A UI state whose only shown variant carries loaded HTML text.
 */
package app.result

import app.viewmodel.UiState

sealed class HtmlPreviewState :UiState(){
    data class HtmlLoadedState(val html: String) : HtmlPreviewState()
}
