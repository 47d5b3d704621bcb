/*
 * Builds an estimate's HTML on the calling thread: it picks a number formatter from the estimate's
 * format setting and a Mustache template asset by template number, fills one variable map from
 * company, client, items, totals, note, signature and photos, then executes the template against
 * it. Images are fetched synchronously as byte arrays, sized by SmallImageRequest or
 * LargeImageRequest. Any Throwable inside the try yields a message string in place of HTML.
 */
package estimate.html

import app.ext.readAssetText
import app.format.DatePatterns
import app.format.DefaultAmountFormatter
import app.format.EuropeanNumberFormatter
import app.format.GbNumberFormatter
import app.format.UiFormatter
import app.format.UsNumberFormatter
import app.html.escape
import app.di.getEnglishString
import com.samskivert.mustache.Mustache
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.TaxType
import estimate.html.EstimateHtmlProvider.Companion.putIfNotEmpty
import estimate.html.EstimateHtmlProvider.Companion.putMoneyFormatted
import saldo.utils.entities.Money
import java.text.DecimalFormat
import java.util.concurrent.Callable

internal class EstimateHtmlRenderer(
    private val provider: EstimateHtmlProvider,
    private val estimate: Estimate,
) : Callable<String> {
    override fun call(): String {
        val context = provider.context

        // A null format falls back to the US formatter; the when covers every enum constant, so a
        // new constant must be added here.
        val formatter = when (estimate.uiFormatter) {
            UiFormatter.US_FORMAT, null -> UsNumberFormatter()
            UiFormatter.UK_FORMAT -> GbNumberFormatter()
            UiFormatter.EU_FORMAT -> EuropeanNumberFormatter()
            UiFormatter.CANADA_FORMAT -> DefaultAmountFormatter()
        }

        // Numbers 1 to 4 get their own asset; null or any other number uses template 0.
        val templateName = when (estimate.template?.number) {
            1 -> "preview_template_1.html"
            2 -> "preview_template_2.html"
            3 -> "preview_template_3.html"
            4 -> "preview_template_4.html"
            else -> "preview_template_0.html"
        }
        // Read before the try, so a failure here propagates from call() instead of becoming the
        // returned message.
        val html = context.readAssetText(templateName)
        val uriGetter = provider.uriToByteArray

        return try {
            val template = Mustache.compiler().compile(html)

            val vars = mutableMapOf<String, Any?>()

            vars["color"] = estimate.template?.color ?: "#007AFF"

            vars["documentType"] = "Estimate"
            vars["documentNumber"] = estimate.number
            vars["issueDate"] = formatter.formatDate(
                estimate.issueDate.millis,
                DatePatterns.ShortDatePattern,
            )

            // All company keys stay unset when there is no legal entity; the logo uses the small
            // size.
            estimate.documentLegalEntity?.let { company ->
                company.logo?.let {
                    vars["companyLogo"] = uriGetter.toByteArray(provider.getLogoUri.getLogoUri(it), request = SmallImageRequest.small)
                }

                vars.putIfNotEmpty("companyName", company.legalName)
                vars.putIfNotEmpty("companyPhone", company.phone)
                vars.putIfNotEmpty("companyEmail", company.email)
                vars.putIfNotEmpty("companyWebsite", company.website)
                vars.putIfNotEmpty("companyAddress", provider.formatAddressForHtml.formatForHtml(company.address))
                // Only the notes are HTML-escaped; the other company fields go in unchanged.
                vars.putIfNotEmpty("companyNotes", company.noteForClients?.let { escape(it) })
            }

            estimate.documentClient?.let { client ->
                vars.putIfNotEmpty("clientName", client.name)
                vars.putIfNotEmpty("clientPhone", client.phone)
                vars.putIfNotEmpty("clientMobile", client.mobilePhone)
                vars.putIfNotEmpty("clientEmail", client.email)
                vars.putIfNotEmpty("clientBillingAddress", provider.formatAddressForHtml.formatForHtml(client.billingAddress))
            }


            // A column shows when at least one item qualifies, so an empty item list hides both.
            vars["showDiscountColumn"] = estimate.documentItems.any { it.discount?.isNotZero() == true }
            // Needs per-item tax mode too; under any other tax type the column stays hidden even
            // when items carry tax.
            vars["showTaxColumn"] = (estimate.taxType == TaxType.PER_ITEM) && estimate.documentItems.any { it.taxable && it.tax?.isNotZero() == true }
            vars["currency"] = estimate.currency.code
            vars["itemRows"] = estimate.documentItems.map { item ->
                mutableMapOf<String, Any?>().apply {
                    this["itemName"] = item.itemName
                    this["itemDescription"] = item.description
                    // At most two decimals, e.g. 1.256 prints as 1.26 and 3.0 as 3.
                    this["itemCount"] = DecimalFormat("#.##").format(item.qty)
                    this.putMoneyFormatted(formatter, "itemPrice", item.price, allowZero = true)
                    // A zero or missing discount becomes the integer 0, not a percentage.
                    this["itemDiscount"] = if (item.discount?.isNotZero() == true) item.discount?.percentage else 0
                    // A taxable item with a non-zero tax and tax-included pricing gives "incl. "
                    // followed by the rate; untaxed items give "0".
                    this["itemTax"] = buildString {
                        if (item.taxable && item.tax?.isNotZero() == true) {
                            if (estimate.taxIncluded) {
                                append("incl. ")
                            }
                            append(item.tax!!.rate)
                        } else {
                            append(0)
                        }
                    }
                    this.putMoneyFormatted(formatter, "itemTotal", item.total, allowZero = true)
                }
            }

            // Newlines become <br> tags, but unlike note and company notes the text is not
            // escaped.
            vars.putIfNotEmpty("paymentInstructions", estimate.paymentInstructions?.replace("\n", "<br>"))
            vars["showShipping"] = estimate.shipping.address?.isNotEmpty() == true
            vars.putIfNotEmpty("shippingTrackNumber", estimate.shipping.trackNumber)
            vars.putIfNotEmpty("shippingAddress", provider.formatAddressForHtml.formatForHtml(estimate.shipping.address))
            // With no tax, the subtotal shows only when the discount amount or shipping is
            // positive; other tax types always show it.
            vars["showSubtotal"] = when (estimate.taxType) {
                TaxType.NONE -> {
                    val discountAmount = estimate.discount?.amount ?: Money.ZERO
                    discountAmount > 0 || estimate.shipping.amount > 0
                }

                else -> true
            }

            val symbol = estimate.currency.symbol

            vars.putMoneyFormatted(formatter, "subTotalAmount", estimate.subtotal, symbol, allowZero = true)
            vars["discountPercentage"] = estimate.discount?.let { formatter.formatPercent(it.percentage) }
            // A zero or missing amount leaves discountAmount unset, while discountPercentage is
            // set whenever a discount exists.
            vars.putMoneyFormatted(formatter, "discountAmount", estimate.discount?.amount, symbol, allowZero = false)

            when (estimate.taxType) {
                TaxType.PER_ITEM -> vars["taxLabel"] = context.getEnglishString(R.string.tax)
                TaxType.ON_TOTAL -> {
                    val tax = estimate.tax
                    // A null or blank tax name falls back to the generic preview label, followed
                    // by the formatted rate in parentheses.
                    vars["taxLabel"] = "${estimate.tax.name?.takeIf { it.isNotBlank() } ?: context.getEnglishString(R.string.preview_tax)} (${formatter.formatPercent(tax.rate)})"
                }

                else -> {}
            }

            // Unlike the money helpers, a zero tax still produces a value, prefixed with "incl. "
            // when prices include tax.
            vars.putIfNotEmpty("taxAmount", buildString {
                if (estimate.taxIncluded) {
                    append("incl. ")
                }
                append(formatter.formatWithSymbol(estimate.totalTax.dollars, symbol))
            })

            // Default allowZero is false, so zero shipping leaves shippingAmount unset.
            vars.putMoneyFormatted(formatter, "shippingAmount", estimate.shipping.amount, symbol)

            vars.putMoneyFormatted(formatter, "totalAmount", estimate.total, symbol, allowZero = true)

            vars.putIfNotEmpty("note", estimate.note?.let { escape(it) })

            // Uses toByteArray's default sizing, unlike the logo and photos.
            estimate.signature?.let {
                vars["signature"] = uriGetter.toByteArray(provider.getSignatureUri.getSignatureUri(it))
            }

            vars["hasPhotos"] = estimate.photos.isNotEmpty()

            // Photos keep their order and are fetched one after another at the large size.
            vars["photos"] = estimate.photos.map { provider.getPhotoUri.getPhotoUri(it) }
                .map { uriGetter.toByteArray(it, R.drawable.ic_photo_preview, LargeImageRequest.large) }


            template.execute(vars)
        } catch (exc: Throwable) {
            // On failure the error message is returned in place of the document
            exc.message ?: context.getString(R.string.text_something_wrong)
        }
    }
}
