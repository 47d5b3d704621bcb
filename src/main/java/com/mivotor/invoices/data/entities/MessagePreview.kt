/*
 * Holds the details and editable title, body and signature of a message about an invoice or
 * estimate, and lets it travel between Android components inside a Parcel. writeToParcel and
 * createFromParcel work as a pair: values are read back by position, so both must keep the same
 * field order.
 */
package com.mivotor.invoices.data.entities

import android.os.Parcel
import android.os.Parcelable

data class MessagePreview(
    val invoiceId: String? = null,
    val estimateId: String? = null,

    val docType: String,
    val docNumber: String,
    val docClientName: String?,
    val docClientEmail: String?,

    var title: String,
    var body: String,
    var signature: String,

    val dueDate: String? = null,
    val balanceDue: String? = null,
    val link: String = "",
) : Parcelable {
    /**
     * Writes all twelve properties in constructor order; the nullable ones may go in as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invoiceId)
        parcel.writeString(estimateId)
        parcel.writeString(docType)
        parcel.writeString(docNumber)
        parcel.writeString(docClientName)
        parcel.writeString(docClientEmail)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(signature)
        parcel.writeString(dueDate)
        parcel.writeString(balanceDue)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessagePreview> {
        override fun createFromParcel(parcel: Parcel): MessagePreview {
            // Reads back in write order; the !! on docType, docNumber, title, body, signature and
            // link throws NullPointerException if the parcel holds null in those slots, which
            // writeToParcel cannot produce because those properties are non-null.
            return MessagePreview(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MessagePreview?> {
            return arrayOfNulls(size)
        }
    }
}
