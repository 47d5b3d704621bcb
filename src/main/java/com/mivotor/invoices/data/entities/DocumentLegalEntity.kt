/*
 * Models the business or person named on a document, carrying contact details, a tax number, logo
 * and signature references, an optional address and a payment-link switch. As a Parcelable it
 * writes and reads its fields in one fixed order, with a flag before the optional address.
 */
package com.mivotor.invoices.data.entities

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class DocumentLegalEntity(
    var legalName: String,
    var email: String? = null,
    var taxNumber: String? = null,
    var noteForClients: String? = null,
    var phone: String? = null,
    var website: String? = null,
    var logo: String? = null,
    var signature: String? = null,
    var address: Address? = null,
    val legalEntityId: String? = null,
    val disableStripePaymentLink: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DocumentLegalEntity> {
        override fun createFromParcel(parcel: Parcel): DocumentLegalEntity {
            return DocumentLegalEntity(parcel)
        }

        override fun newArray(size: Int): Array<DocumentLegalEntity?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Must match writeToParcel's order field for field; only legalName is required, so a null
     * there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<Address>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(legalName)
        parcel.writeString(email)
        parcel.writeString(taxNumber)
        parcel.writeString(noteForClients)
        parcel.writeString(phone)
        parcel.writeString(website)
        parcel.writeString(logo)
        parcel.writeString(signature)
        // Writes 0 for no address, else 1 followed by the address's own fields.
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(legalEntityId)
        // Stored as 1 or 0 and read back with != 0.
        parcel.writeInt(if (disableStripePaymentLink) 1 else 0)
    }
}
