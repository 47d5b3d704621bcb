/*
 * Holds the context and the logo, signature, photo, byte and address helpers that the estimate
 * renderer reads from. Rendering is lazy: the returned Single runs the renderer only when
 * subscribed, on whatever scheduler the caller chooses.
 */
package estimate.html

import android.content.Context
import app.address.AddressFormatter
import app.format.BaseNumberFormatter
import app.images.LogoUriProvider
import app.images.PhotoUriProvider
import app.images.SignatureUriProvider
import app.uri.UriToByteArray
import com.mivotor.invoices.data.entities.Estimate
import io.reactivex.rxjava3.core.Single
import saldo.utils.entities.Money

class EstimateHtmlProvider(
    internal val context: Context,
    internal val getLogoUri: LogoUriProvider,
    internal val getSignatureUri: SignatureUriProvider,
    internal val getPhotoUri: PhotoUriProvider,
    internal val uriToByteArray: UriToByteArray,
    internal val formatAddressForHtml: AddressFormatter,
) {

    fun renderHtmlAsync(
        estimate: Estimate,
    ): Single<String> = Single.fromCallable(EstimateHtmlRenderer(this, estimate))

    internal companion object {
        fun MutableMap<String, Any?>.putMoneyFormatted(formatter: BaseNumberFormatter, key: String, value: Money?, symbol: String? = null, allowZero: Boolean = false) {
            // Null and non-positive amounts are skipped unless allowZero is set; with allowZero
            // even a null value writes the key, passing null dollars to the formatter.
            if (allowZero || value != null && value > 0) {
                this[key] = formatter.formatWithSymbol(value?.dollars, symbol)
            }
        }

        fun MutableMap<String, Any?>.putIfNotEmpty(key: String, value: String?) {
            // Null and empty strings leave the key absent rather than storing an empty value.
            if (value != null && value.isNotEmpty()) {
                this[key] = value
            }
        }
    }
}
