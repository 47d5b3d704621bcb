/*
 * Carries an invoice's amount values, mostly as display strings with only balanceDue kept as a
 * Double; Parcelize generates the Parcelable code.
 */
package com.mivotor.invoices.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AmountsData(
    val currencySymbol: String = "",
    val balanceDue: Double = 0.0,
    val subtotal: String = "",
    val isTaxInItems: Boolean = false,
    val discount: String = "",
    val tax: String = "",
    val discountInItems: String? = null,
    val taxInItems: String? = null,
    val shipping: String = "",
    val total: String = "",
    val paid: String? = null,
    val balanceDueFormatted: String? = null
) : Parcelable
