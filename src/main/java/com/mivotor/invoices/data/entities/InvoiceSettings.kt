/*
 * Mutable Parcelable bundle of currency, an integer currency format, an amount format and an
 * invoiceOpened flag. @Parcelize generates the parcel code.
 */
package com.mivotor.invoices.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import saldo.utils.entities.AmountFormat
import saldo.utils.entities.Currency

@Parcelize
data class InvoiceSettings(var currency: Currency,
                           var currencyFormat: Int,
                           var amountFormat: AmountFormat,
                           var invoiceOpened: Boolean) : Parcelable
