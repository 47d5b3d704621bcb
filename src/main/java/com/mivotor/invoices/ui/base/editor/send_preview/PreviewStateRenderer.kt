/*
 * Applies a Loading or Html state to the preview binding, and other Variant types are ignored.
 * Loading toggles the loading view and sets its title and subtitle text. Html loads the markup
 * into the WebView.
 */
package com.mivotor.invoices.ui.base.editor.send_preview

import androidx.core.view.isVisible
import app.databinding.PreviewSendBinding

internal class PreviewStateRenderer(private val state: Variant) : (PreviewSendBinding) -> Unit {
    override fun invoke(binding: PreviewSendBinding) {
        when (state) {
            is Variant.Loading -> {
                binding.loadingView.isVisible = state.isLoading
                binding.loadingTitle.setText(state.title)
                binding.loadingSubtitle.setText(state.message)
            }
            is Variant.Html -> {
                // The asset-folder base URL makes relative links in the HTML resolve to files
                // bundled in the app's assets. The final null leaves the history URL unset.
                binding.wvPreview.loadDataWithBaseURL(
                    "file:///android_asset/",
                    state.html,
                    "text/HTML",
                    "UTF-8",
                    null
                )
            }
            else -> Unit
        }
    }
}
