/*
 * Turns one Invoice into an HTML string by filling a Mustache preview template from the app's
 * assets. createHtml first picks a number formatter from the invoice's UiFormatter and reads the
 * template chosen by its template number. It then fills one map with plain strings, booleans, a
 * list of per-item maps and image bytes, and renders the template with that map. putAmount and
 * putNonEmpty decide which keys are written at all. renderHtmlAsync defers the same work to a
 * Single.
 */
package app.invoice.flow

import android.content.Context
import app.address.AddressFormatter
import app.ext.readAssetText
import app.format.BaseNumberFormatter
import app.format.DatePatterns
import app.format.DefaultAmountFormatter
import app.format.EuropeanNumberFormatter
import app.format.GbNumberFormatter
import app.format.UsNumberFormatter
import app.html.escape
import app.images.LogoUriProvider
import app.images.PhotoUriProvider
import app.images.SignatureUriProvider
import app.di.getEnglishString
import app.uri.UriToByteArray
import app.format.AmountFormatter.Companion.formatRate
import app.format.AmountFormatter.Companion.formatWithCurrency
import app.format.UiFormatter
import com.samskivert.mustache.Mustache
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.data.entities.getDueDateByType
import java.text.DecimalFormat
import java.util.concurrent.Callable
import io.reactivex.Single
import saldo.utils.entities.Money

/** A helper class to generate HTML content for an invoice from the preview templates. */
class InvoiceHtmlGenerator(
  private val context: Context,
  private val getLogoUri: LogoUriProvider,
  private val getSignatureUri: SignatureUriProvider,
  private val getPhotoUri: PhotoUriProvider,
  private val uriToByteArray: UriToByteArray,
  private val formatAddressForHtml: AddressFormatter
) {

  /** Renders an HTML [Invoice]; on failure returns the error message instead. */
  fun createHtml(invoice: Invoice): String {
    // This when has no else branch, so it must cover every UiFormatter value; null and
    // CANADA_FORMAT both get DefaultAmountFormatter.
    val formatter: BaseNumberFormatter = when (invoice.uiFormatter) {
      null, UiFormatter.CANADA_FORMAT -> DefaultAmountFormatter()
      UiFormatter.US_FORMAT -> UsNumberFormatter()
      UiFormatter.EU_FORMAT -> EuropeanNumberFormatter()
      UiFormatter.UK_FORMAT -> GbNumberFormatter()
    }
    // A null template or any number outside 1 to 4 falls back to template 0. The asset is read
    // before runCatching, so a failed read is thrown to the caller instead of being returned as
    // text.
    val template = when (invoice.template?.number) {
      1 -> context.readAssetText("preview_template_1.html")
      2 -> context.readAssetText("preview_template_2.html")
      3 -> context.readAssetText("preview_template_3.html")
      4 -> context.readAssetText("preview_template_4.html")
      else -> context.readAssetText("preview_template_0.html")
    }

    // Any exception while compiling, building the map or rendering becomes the returned string:
    // its message, or the text_something_wrong resource when the message is null.
    return runCatching {
      val doc = Mustache.compiler().compile(template)

      val data = mutableMapOf<String, Any?>()
      // The colour falls back to this value when the invoice has no template or its template has
      // no colour.
      val colorTemplate = invoice.template?.color ?: "#007AFF"
      data["color"] = colorTemplate
      data["documentType"] = "Invoice"
      data["documentNumber"] = invoice.number
      data["issueDate"] = formatter.formatDate(invoice.issueDate.millis, DatePatterns.DateTimePattern)

      // When getDueDateByType returns null, the key is still put, with a null value.
      data["dueDate"] = invoice.getDueDateByType()?.millis?.let {
        formatter.formatDate(it, DatePatterns.DateTimePattern)
      }

      // The logo is only added when both the legal entity and its logo bytes exist. The bytes go
      // through a URI and back to bytes, with LOGO_SIZE for both arguments of submit.
      invoice.documentLegalEntity?.logo?.let { bytes ->
        val uri = getLogoUri.getLogoUri(bytes)
        data[DATA_COMPANY_LOGO] = uriToByteArray.toByteArray(uri) {
          submit(LOGO_SIZE, LOGO_SIZE)
        }
      }

      // run brings the entity's fields into scope. putNonEmpty drops null or empty values, so
      // those keys stay unset in the map.
      invoice.documentLegalEntity?.run {
        data.putNonEmpty(DATA_COMPANY_NAME, legalName)
        data.putNonEmpty(DATA_COMPANY_PHONE, phone)
        data.putNonEmpty(DATA_COMPANY_EMAIL, email)
        data.putNonEmpty(DATA_COMPANY_WEBSITE, website)

        data.putNonEmpty(DATA_COMPANY_ADDRESS, formatAddressForHtml.formatForHtml(address))
        data.putNonEmpty(DATA_COMPANY_NOTES, noteForClients?.escape())
      }

      // Client fields follow the same rule: a null or empty value leaves its key unset.
      invoice.documentClient?.run {
        data.putNonEmpty(DATA_CLIENT_NAME, name)
        data.putNonEmpty(DATA_CLIENT_PHONE, phone)
        data.putNonEmpty(DATA_CLIENT_MOBILE_PHONE, mobilePhone)
        data.putNonEmpty(DATA_CLIENT_EMAIL, email)

        data.putNonEmpty(DATA_CLIENT_BILLING_ADDRESS, formatAddressForHtml.formatForHtml(billingAddress))
      }

      invoice.run {
        // This is true only when at least one item has a non-zero discount, so an empty item list
        // gives false.
        val showDiscountColumn = documentItems.any { it.discount?.isNotZero() == true }
        data[DATA_SHOW_DISCOUNT_COLUMN] = showDiscountColumn

        // The tax column needs PER_ITEM tax and at least one taxable item whose tax is non-zero.
        // For ON_TOTAL or NONE it is always false.
        val showTaxColumn = invoice.taxType == TaxType.PER_ITEM &&
          invoice.documentItems.any { it.taxable && it.tax?.isNotZero() == true }
        data[DATA_SHOW_TAX_COLUMN] = showTaxColumn

        // The top level gets the currency code. Totals below use currency.symbol, and item price
        // and total are formatted with no currency.
        data[DATA_CURRENCY] = currency.code

        val items = documentItems.map { item ->
          mutableMapOf<String, Any?>().apply {
            put(DATA_ITEM_NAME, item.itemName)
            put(DATA_ITEM_DESCRIPTION, item.description)
            // A new DecimalFormat is built for each item, using the default locale and not the
            // chosen formatter. A quantity of 2.0 shows as "2" and 1.5 as "1.5".
            put(DATA_ITEM_COUNT, DecimalFormat("#.##").format(item.qty))
            // force = true writes the price even when it is zero or negative.
            putAmount(
              formatter = formatter,
              key = DATA_ITEM_PRICE,
              money = item.price,
              force = true
            )
            // A missing or zero discount is stored as the integer 0, not as null.
            put(
              DATA_ITEM_DISCOUNT,
              if (item.discount?.isNotZero() == true) item.discount?.percentage else 0
            )
            // Taxable items with non-zero tax show their rate as is, with "incl." before it when
            // tax is included in prices. Every other item shows "0".
            put(
              DATA_ITEM_TAX,
              when {
                item.taxable && item.tax?.isNotZero() == true -> buildString {
                  if (invoice.taxIncluded) {
                    append("incl. ")
                  }
                  append(item.tax?.rate)
                }

                else -> buildString {
                  append(0)
                }
              }
            )
            putAmount(
              formatter = formatter,
              key = DATA_ITEM_TOTAL,
              money = item.total,
              force = true
            )
          }
        }
        // The template loops over this list of per-item maps.
        data[DATA_ITEM_ROWS] = items
        // Newlines are turned into <br> before the text is stored. A null or empty value leaves
        // the key unset.
        data.putNonEmpty(
          key = DATA_ITEM_PAYMENT_INSTRUCTIONS,
          value = paymentInstructions?.replace("\n", "<br>")
        )

        // Shipping is shown only when the address is non-null and non-empty. The tracking number
        // and address are still added on their own if present.
        data[DATA_SHIPPING] = shipping.address?.isNotEmpty() == true
        data.putNonEmpty(DATA_SHIPPING_TRACK_NUMBER, shipping.trackNumber)
        data.putNonEmpty(DATA_SHIPPING_ADDRESS, formatAddressForHtml.formatForHtml(shipping.address))

        // The subtotal row is shown if any tax type other than NONE is set, or the invoice
        // discount amount is above 0, or shipping is above 0. With NONE tax, no discount and zero
        // shipping it is false.
        data[DATA_SUBTOTAL] =
          invoice.taxType != TaxType.NONE ||
            (invoice.discount?.amount ?: Money.ZERO).compareTo(0L) > 0 ||
            invoice.shipping.amount.compareTo(0L) > 0

        // The subtotal amount is always written, even when showSubtotal is false.
        data.putAmount(
          formatter = formatter,
          key = DATA_SUBTOTAL_AMOUNT,
          money = subtotal,
          currency = currency.symbol,
          force = true
        )

        // This is null when the invoice has no discount object.
        data[DATA_DISCOUNT_PERCENTAGE] =
          invoice.discount?.let { formatRate(formatter, it.percentage) }

        // Without force, the discount amount is written only when it is non-null and above 0.
        data.putAmount(
          formatter = formatter,
          key = DATA_DISCOUNT_AMOUNT,
          money = invoice.discount?.amount,
          currency = currency.symbol
        )

        // ON_TOTAL uses the custom tax name, or the tax string from getEnglishString when the name
        // is null or blank, followed by the rate in parentheses. Any other tax type sets no label.
        when (invoice.taxType) {
          TaxType.ON_TOTAL -> data[DATA_TAX_LABEL] = (invoice.tax.name?.takeIf { it.isNotBlank() }
            ?: context.getEnglishString(R.string.tax)) +
            " (${formatRate(formatter, invoice.tax.rate)})"

          TaxType.PER_ITEM -> data[DATA_TAX_LABEL] =
            context.getEnglishString(R.string.perItemTax_label)

          else -> Unit
        }
        // Unlike putAmount, this entry does not check whether totalTax is positive, so a zero tax
        // still shows as long as the built string is not empty.
        data.putNonEmpty(
          key = DATA_TAX_AMOUNT,
          value = buildString {
            if (invoice.taxIncluded) {
              append("incl. ")
            }
            append(formatWithCurrency(formatter, invoice.totalTax.dollars, currency.symbol))
          }
        )

        // Shipping amount is written only when it is above 0.
        data.putAmount(
          formatter = formatter,
          key = DATA_SHIPPING_AMOUNT,
          money = shipping.amount,
          currency = currency.symbol
        )

        // The total is forced, so it is written even when it is zero.
        data.putAmount(
          formatter = formatter,
          key = DATA_TOTAL_AMOUNT,
          money = total,
          currency = currency.symbol,
          force = true
        )

        // A zero or missing paid amount leaves paymentsAmount unset.
        data.putAmount(
          formatter = formatter,
          key = DATA_PAYMENTS_AMOUNT,
          money = paid,
          currency = currency.symbol
        )

        data.putAmount(
          formatter = formatter,
          key = DATA_BALANCE_DUE,
          money = balanceDue,
          currency = currency.symbol,
          force = true
        )

        // A null note is stored as a null value.
        data[DATA_NOTE] = note?.escape()

        // The signature is converted with no size block, unlike the logo and photos.
        signature?.let {
          val uri = getSignatureUri.getSignatureUri(it)
          data[DATA_SIGNATURE] = uriToByteArray.toByteArray(uri)
        }

        data[DATA_HAS_PHOTOS] = invoice.photos.isNotEmpty()
        // Each photo's bytes become a URI and then bytes again, with a drawable fallback and
        // PHOTOS_SIZE for both arguments of submit. The list keeps the order of invoice.photos.
        data[DATA_PHOTOS] = photos.map { bytes ->
          getPhotoUri.getPhotoUri(bytes)
        }.map { uri ->
          uriToByteArray.toByteArray(uri, R.drawable.ic_icon_image_multiple) {
            submit(PHOTOS_SIZE, PHOTOS_SIZE)
          }
        }
      }

      // execute returns the rendered HTML, which runCatching passes on as the result.
      doc.execute(data)
    }.getOrElse { e ->
      e.message ?: context.getString(R.string.text_something_wrong)
    }
  }

  /** Wraps [createHtml] for [invoice] in a callable-backed [Single]. */
  fun renderHtmlAsync(invoice: Invoice): Single<String> {
    // fromCallable waits until subscription, so every subscriber renders again on its own
    // subscribing thread. An exception thrown outside createHtml's runCatching, such as a failed
    // asset read, reaches onError.
    return Single.fromCallable(Callable { createHtml(invoice) })
  }

  /**
   * With force, the key is always written, even for null money. Otherwise money must be non-null
   * and greater than 0. For example, a paid amount of 0 leaves the key unset.
   */
  private fun MutableMap<String, Any?>.putAmount(
    formatter: BaseNumberFormatter,
    key: String,
    money: Money?,
    currency: String? = null,
    force: Boolean = false
  ) {
    if (force || force.not() && money != null && money.compareTo(0L) > 0) {
      put(key, formatWithCurrency(formatter, money?.dollars, currency))
    }
  }

  /**
   * Only null and "" are skipped: a blank string such as " " is stored. A skipped value leaves any
   * earlier value for that key in place.
   */
  private fun MutableMap<String, Any?>.putNonEmpty(key: String, value: String?) {
    if (value.isNullOrEmpty().not()) {
      this[key] = value
    }
  }

  private companion object {
    /**
     * These values are passed as both arguments of submit in the logo and photo conversion blocks.
     */
    const val LOGO_SIZE = 94
    const val PHOTOS_SIZE = 250

    /**
     * Each key must match a tag name in the preview templates. A key the code never sets leaves
     * that tag without a value.
     */
    const val DATA_COMPANY_LOGO = "companyLogo"
    const val DATA_COMPANY_NAME = "companyName"
    const val DATA_COMPANY_PHONE = "companyPhone"
    const val DATA_COMPANY_EMAIL = "companyEmail"
    const val DATA_COMPANY_WEBSITE = "companyWebsite"
    const val DATA_COMPANY_ADDRESS = "companyAddress"
    const val DATA_COMPANY_NOTES = "companyNotes"
    const val DATA_CLIENT_NAME = "clientName"
    const val DATA_CLIENT_PHONE = "clientPhone"
    const val DATA_CLIENT_MOBILE_PHONE = "clientMobile"
    const val DATA_CLIENT_EMAIL = "clientEmail"
    const val DATA_CLIENT_BILLING_ADDRESS = "clientBillingAddress"
    const val DATA_SHOW_DISCOUNT_COLUMN = "showDiscountColumn"
    const val DATA_SHOW_TAX_COLUMN = "showTaxColumn"
    const val DATA_CURRENCY = "currency"
    const val DATA_ITEM_NAME = "itemName"
    const val DATA_ITEM_DESCRIPTION = "itemDescription"
    const val DATA_ITEM_COUNT = "itemCount"
    const val DATA_ITEM_PRICE = "itemPrice"
    const val DATA_ITEM_DISCOUNT = "itemDiscount"
    const val DATA_ITEM_TAX = "itemTax"
    const val DATA_ITEM_TOTAL = "itemTotal"
    const val DATA_ITEM_ROWS = "itemRows"
    const val DATA_ITEM_PAYMENT_INSTRUCTIONS = "paymentInstructions"
    const val DATA_SHIPPING = "showShipping"
    const val DATA_SHIPPING_TRACK_NUMBER = "shippingTrackNumber"
    const val DATA_SHIPPING_ADDRESS = "shippingAddress"
    const val DATA_SUBTOTAL = "showSubtotal"
    const val DATA_SUBTOTAL_AMOUNT = "subTotalAmount"
    const val DATA_DISCOUNT_PERCENTAGE = "discountPercentage"
    const val DATA_DISCOUNT_AMOUNT = "discountAmount"
    const val DATA_TAX_LABEL = "taxLabel"
    const val DATA_TAX_AMOUNT = "taxAmount"
    const val DATA_SHIPPING_AMOUNT = "shippingAmount"
    const val DATA_TOTAL_AMOUNT = "totalAmount"
    const val DATA_PAYMENTS_AMOUNT = "paymentsAmount"
    const val DATA_BALANCE_DUE = "balanceDue"
    const val DATA_NOTE = "note"
    const val DATA_SIGNATURE = "signature"
    const val DATA_HAS_PHOTOS = "hasPhotos"
    const val DATA_PHOTOS = "photos"
  }
}
