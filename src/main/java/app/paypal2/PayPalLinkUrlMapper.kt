/*
 * Maps a PayPalLink to its link string as a plain Kotlin function object.
 */
package app.paypal2

import com.mivotor.invoices.data.network.entities.PayPalLink

object PayPalLinkUrlMapper : (PayPalLink) -> String {
    override fun invoke(link: PayPalLink): String = link.link
}
