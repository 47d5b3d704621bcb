package app.ui.bindings

import android.webkit.WebViewClient
import com.mivotor.invoices.ui2.select_signature.SelectSignatureFragment

/**
 * Client of the signature screen's web view (the online typed-signature page): pages open inside
 * the web view; the signed image comes back through the download listener.
 */
class SignatureWebViewClient(val fragment: SelectSignatureFragment) : WebViewClient()
