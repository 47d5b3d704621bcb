package app.address

import com.mivotor.invoices.data.entities.Address

/**
 * An address as preview HTML: street lines, then postal code and city, state, country, one line
 * each, joined with <br>. Blank parts are left out; an address with no parts gives null.
 */
class AddressFormatter {
    fun formatForHtml(address: Address?): String? {
        address ?: return null
        val cityLine = listOf(address.postalCode, address.city).filterNot { it.isNullOrBlank() }.joinToString(" ")
        return listOf(address.addressLine1, address.addressLine2, cityLine, address.state, address.country)
            .filterNot { it.isNullOrBlank() }
            .map { app.html.escape(it!!) }
            .joinToString("<br>")
            .ifEmpty { null }
    }
}
