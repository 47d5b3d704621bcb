/*
 * Holds a document's number, issue and due dates, due type and currency as a Parcelable value.
 * @Parcelize generates its parcel code.
 */
package com.mivotor.invoices.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import saldo.utils.entities.Currency

@Parcelize
data class General(val number: String,
                   val issueDate: DateTime,
                   val dueDate: DateTime?,
                   val dueType: DueType,
                   val currency: Currency
                   ) : Parcelable
