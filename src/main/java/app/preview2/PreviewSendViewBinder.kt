package app.preview2

import android.webkit.WebView
import app.databinding.PreviewSendBinding
import app.ext.setOnSafeClick
import app.preview2.SettingsClickLambda as PreviewSendAction
import ui.listeners.FragmentActionHandler
import com.mivotor.invoices.ui.base.editor.send_preview.PreviewSendFragment

/**
 * Binds the preview screen: close re-emits the sent state, edit uses handler kind 1, send uses kind 0, then the web view
 * is set up.
 */
class PreviewSendViewBinder(private val fragment: PreviewSendFragment) : Function1<PreviewSendBinding, Unit> {
  override fun invoke(ui: PreviewSendBinding) {
    ui.btnClose.setOnSafeClick(SendClickListener(fragment)::onClick)
    setOnSafeClick(ui.btnEdit, FragmentActionHandler(fragment, 1))
    ui.btnSend.setOnSafeClick(PreviewSendAction(fragment, 0))
    val webView: WebView = ui.wvPreview
    // Overview mode plus wide viewport fit the page to the view width, and zoom is off, so the
    // preview cannot be zoomed.
    webView.settings.apply {
      loadWithOverviewMode = true
      useWideViewPort = true
      displayZoomControls = false
      setSupportZoom(false)
    }
    webView.setOnTouchListener(WebViewTouchListener())
  }
}
