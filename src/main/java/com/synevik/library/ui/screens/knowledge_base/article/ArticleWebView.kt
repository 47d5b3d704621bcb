/*
 * Shows knowledge-base article HTML in a transparent WebView with JavaScript enabled. Image
 * requests whose URL matches a regex are fetched through Coil, scaled to the view's width and
 * served as compressed bytes. When a page finishes loading, a javascript: URL is loaded that adds
 * a style element, calls back into the JsBridge and may add a dark-theme class to the body. Link
 * navigation never loads in the view and is handed to the Listener instead. setListener swaps the
 * bridge object, and setTheme only affects pages that finish loading after it is called.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import colors.isLight
import com.synevik.library.core.options.design.HCTheme
import extensions.colorInt
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@SuppressLint("SetJavaScriptEnabled")
class ArticleWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): WebView(context, attrs, defStyleAttr), CoroutineScope {

    /**
     * The getter builds a new Job on each read, always on the main dispatcher, so coroutines
     * launched from the WebViewClient run on the UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Job() + Dispatchers.Main

    /**
     * Used with matches, so the whole URL must fit: an http or https address containing one of the
     * listed image extensions, optionally followed by characters other than comma, semicolon or
     * whitespace.
     */
    private val imageUrlRegex = Regex("(http[s]?:\\/\\/[^\\\\\\n\\s]+(?:(?:\\.png|jpg|jpeg|gif|svg)))[^,;\\s]*\\)?")

    private var bridge: JsBridge? = null
    private var listener: Listener? = null
    /**
     * Read only when the script is built in onPageFinished, so a theme set afterwards has no
     * effect until the next page load.
     */
    private var isLightTheme: Boolean = true

    init {
        setBackgroundColor(Color.TRANSPARENT)
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // sendScript calls loadUrl, so it is launched onto the main dispatcher.
                launch {
                    sendScript()
                }
            }

            // WebView calls this off the UI thread, which is why runBlocking can wait for the Coil
            // request here.
            override fun shouldInterceptRequest(
                view: WebView?,
                url: String?
            ): WebResourceResponse? {
                return if (imageUrlRegex.matches(url ?: "")) {
                    val ctx = context
                    val request = ImageRequest.Builder(ctx).apply {
                        data(url)
                        // Asks Coil for a software-backed drawable rather than a hardware bitmap.
                        allowHardware(false)
                    }.build()
                    val drawable = runBlocking {
                        ctx.imageLoader.execute(request).drawable
                    }
                    if (drawable != null && width > 0) {
                        val drawW = drawable.intrinsicWidth
                        val drawH = drawable.intrinsicHeight
                        // Example: an 800x400 drawable gives a ratio of 2.0, so with a view width
                        // of 1080 the new height is 540.
                        val aspectRatio = drawW.toFloat() / drawH.toFloat()
                        // If the view has not been laid out yet, width is 0 and the request falls
                        // through to the normal load instead.
                        val maxWidth = width
                        val newHeight = (maxWidth / aspectRatio).roundToInt()
                        val resizedBitmap = drawable.toBitmap(maxWidth, newHeight)
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        resizedBitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream)
                        val inputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
                        WebResourceResponse("image/gif", "UTF-8", inputStream)
                    } else {
                        super.shouldInterceptRequest(view, url)
                    }
                } else super.shouldInterceptRequest(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Each navigation goes to the listener, and returning true stops the WebView from
                // loading it; with no listener the click is dropped.
                listener?.onUrlClicked(url.toString())
                return true
            }
        }
        webChromeClient = WebChromeClient()
    }

    /**
     * The old bridge's pending callback is cancelled and its listener cleared so it cannot call
     * the previous listener; passing null leaves no interface registered.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
        removeJavascriptInterface(JsBridge.BRIDGE_NAME)
        this.bridge?.let {
            it.destroy()
            it.listener = null
        }
        this.bridge = if (listener != null) {
            val new = JsBridge(listener)
            addJavascriptInterface(new, JsBridge.BRIDGE_NAME)
            new
        } else null
    }

    fun setTheme(theme: HCTheme) {
        isLightTheme = context.colorInt(theme.messageArea.backgroundColor).isLight()
    }

    private fun sendScript() {
        val css = ""
        val base64Css = Base64.encodeToString(css.toByteArray(), Base64.DEFAULT)
        loadUrl(
            buildScript(this, base64Css, isLightTheme)
        )
    }


    interface Listener {
        fun onUrlClicked(url: String)

        fun onImageClicked(url: String)

        fun onContentLoaded()
    }

    /**
     * Exposed to page JavaScript under BRIDGE_NAME; its JavascriptInterface methods are not called
     * on the UI thread, so the load callback is posted to the main looper.
     */
    private class JsBridge(var listener: Listener?) {

        val handler = Handler(Looper.getMainLooper())
        private val scrollRunnable = Runnable {
            listener?.onContentLoaded()
        }

        fun destroy() {
            handler.removeCallbacks(scrollRunnable)
        }

        @JavascriptInterface
        fun onScriptLoaded() {
            // Reports content loaded 500 ms after the script runs; destroy cancels the report if
            // it has not fired yet.
            handler.postDelayed(scrollRunnable, 500)
        }

        @JavascriptInterface
        fun onImageClicked(src: String) {
            listener?.onImageClicked(src)
        }

        companion object {
            const val BRIDGE_NAME = "AndroidCallback"
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * Builds a single javascript: URL that appends a style to the first head element, decodes
         * the CSS with atob, notifies the bridge, and adds the dark-theme body class when the
         * theme is dark.
         */
        private fun buildScript(
            webView: ArticleWebView,
            base64Css: String,
            isLightTheme: Boolean
        ): String {
            return buildString {
                append("javascript:(function() {")
                append("var parent = document.getElementsByTagName('head').item($DEFAULT_INDEX);")
                append("var style = document.createElement('style');")
                append("style.type = 'text/css';")
                append("style.innerHTML = window.atob('$base64Css');")
                append("parent.appendChild(style);")

                append("${JsBridge.BRIDGE_NAME}.onScriptLoaded();")

                if (!isLightTheme) {
                    append("var body = document.body; ")
                    append("body.classList.add(\"dark-theme\");")
                }

                append("})()")
            }
        }
    }
}
