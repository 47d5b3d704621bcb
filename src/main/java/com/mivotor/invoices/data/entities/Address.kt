/*
 * Parcelable postal address with optional text fields, an emptiness check and a multi-line
 * rendering.
 */
package com.mivotor.invoices.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(var addressLine1: String? = null,
              var addressLine2: String? = null,
              var city: String? = null,
              var countryIsoCode: String? = null,
              var country: String? = null,
              var postalCode: String? = null,
              var state: String? = null,
) : Parcelable {
    /**
     * Null and empty strings count as blank, but countryIsoCode is not checked, so an address
     * holding only an ISO code reports false.
     */
    fun isNotEmpty(): Boolean {
        return (addressLine1?.isNotEmpty() == true || addressLine2?.isNotEmpty() == true || city?.isNotEmpty() == true
                || country?.isNotEmpty() == true || postalCode?.isNotEmpty() == true || state?.isNotEmpty() == true)
    }

    /**
     * Joins the non-null fields with newlines in the order line1, line2, city, country, postal
     * code, state, and leaves out countryIsoCode. For example, a line1 of "1 Main St" with a city
     * of "Paris" gives "1 Main St\nParis".
     */
    override fun toString(): String {
        val sb = StringBuilder()
        if (addressLine1 != null) {
            sb.append(addressLine1)
        }
        if (addressLine2 != null) {
            // A newline is added only after existing text, which prevents a leading newline. An
            // empty-string field adds no text but is still not skipped.
            if (sb.isNotEmpty()) {
                sb.append('\n')
            }
            sb.append(addressLine2)
        }
        if (city != null) {
            if (sb.isNotEmpty()) {
                sb.append('\n')
            }
            sb.append(city)
        }
        if (country != null) {
            if (sb.isNotEmpty()) {
                sb.append('\n')
            }
            sb.append(country)
        }
        if (postalCode != null) {
            if (sb.isNotEmpty()) {
                sb.append('\n')
            }
            sb.append(postalCode)
        }
        if (state != null) {
            if (sb.isNotEmpty()) {
                sb.append('\n')
            }
            sb.append(state)
        }
        return sb.toString()
    }
}
