/*
 * Parcelable set of optional payment instruction texts, one each for check, PayPal email, bank
 * transfer and other; any of them may be null.
 */
package com.mivotor.invoices.data.entities

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentOptions(val check: String? = null,
                          val paypalEmail: String? = null,
                          val bankTransfer: String? = null,
                          val other: String? = null) : Parcelable
