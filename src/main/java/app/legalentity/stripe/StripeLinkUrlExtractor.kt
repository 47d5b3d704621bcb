/*
 * Returns the link of a StripeLink, or null when it has none.
 */
package app.legalentity.stripe

import com.mivotor.invoices.data.network.entities.StripeLink

object StripeLinkUrlExtractor : Function1<StripeLink, String?> {
    override fun invoke(link: StripeLink): String? = link.link
}
